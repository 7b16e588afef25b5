/*
 * Connects a ZYFapiaoDetailActivity to its layout. The constructor finds the imageview and back
 * views under the source root, stores the first in the activity's mImageView, and sends clicks on
 * both to the activity's onClick. unbind reverses this and may run only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYFapiaoDetailActivity_ViewBinding implements Unbinder {
  private ZYFapiaoDetailActivity target;

  private View viewImageview;

  private View viewBack;

  @UiThread
  public ZYFapiaoDetailActivity_ViewBinding(ZYFapiaoDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFapiaoDetailActivity_ViewBinding(final ZYFapiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageview, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.imageview, "field 'mImageView'", ImageView.class);
    // Kept so unbind can detach the listener later.
    viewImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYFapiaoDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    viewImageview.setOnClickListener(null);
    viewImageview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
