/*
 * Binds the share icon for the activity: the one-argument constructor searches the window's decor
 * view, findRequiredViewAsType sets ivShare, and unbind clears it again.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYGuangGaoActivity_ViewBinding implements Unbinder {
  private ZYGuangGaoActivity target;

  @UiThread
  public ZYGuangGaoActivity_ViewBinding(ZYGuangGaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGuangGaoActivity_ViewBinding(ZYGuangGaoActivity target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYGuangGaoActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
  }
}
