/*
 * Binds the permission-list RecyclerView of ZYSystemPermissionActivity and wires its back icon to
 * onViewClicked. unbind nulls the field, then detaches the listener it kept in viewIvLvBack.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYSystemPermissionActivity_ViewBinding implements Unbinder {
  private ZYSystemPermissionActivity target;

  private View viewIvLvBack;

  @UiThread
  public ZYSystemPermissionActivity_ViewBinding(ZYSystemPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSystemPermissionActivity_ViewBinding(final ZYSystemPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    target.recySystemPermissionContent = Utils.findRequiredViewAsType(source, R.id.recy_system_permission_content, "field 'recySystemPermissionContent'", RecyclerView.class);
    // The back icon has no field on the activity, so it is fetched only as a View; the stored
    // reference exists just so unbind can remove this listener.
    view = Utils.findRequiredView(source, R.id.iv_lv_back, "method 'onViewClicked'");
    viewIvLvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSystemPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recySystemPermissionContent = null;

    // Removing the listener stops the view from holding the activity through the anonymous class
    // once the bindings are cleared.
    viewIvLvBack.setOnClickListener(null);
    viewIvLvBack = null;
  }
}
