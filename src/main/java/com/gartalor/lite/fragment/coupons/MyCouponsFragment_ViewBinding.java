/*
 * Finds the coupon list, status view and refresh layout by id in the given root view, assigns them
 * to the fragment's fields, and nulls them on unbind.
 */
package com.gartalor.lite.fragment.coupons;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value means the bindings have been cleared.
   */
  private MyCouponsFragment fragment;

  @UiThread
  public MyCouponsFragment_ViewBinding(MyCouponsFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view is of another type, so a layout without
    // these ids fails here rather than later.
    fragment.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rvCoupons, "field 'rvCoupons'", RecyclerView.class);
    fragment.couponsMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.couponsMultipleStatusView, "field 'couponsMultipleStatusView'", MultipleStatusView.class);
    fragment.srlMyCoupons = Utils.findRequiredViewAsType(source, R.id.srlMyCoupons, "field 'srlMyCoupons'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsFragment fragment = this.fragment;
    // Calling unbind twice throws instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvCoupons = null;
    fragment.couponsMultipleStatusView = null;
    fragment.srlMyCoupons = null;
  }
}
