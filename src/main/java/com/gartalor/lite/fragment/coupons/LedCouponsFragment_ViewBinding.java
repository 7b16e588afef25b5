/*
 * Finds the fragment's three views by id in the given root view and assigns them to its fields,
 * then nulls those fields on unbind.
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

public class LedCouponsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null value marks the bindings as already cleared.
   */
  private LedCouponsFragment fragment;

  @UiThread
  public LedCouponsFragment_ViewBinding(LedCouponsFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws if the id is missing or the view is not of the expected type, so the
    // fragment fields are never left as null or the wrong type here.
    fragment.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rvCoupons, "field 'rvCoupons'", RecyclerView.class);
    fragment.srlLedCoupons = Utils.findRequiredViewAsType(source, R.id.srlLedCoupons, "field 'srlLedCoupons'", SmartRefreshLayout.class);
    fragment.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedCouponsFragment fragment = this.fragment;
    // A second unbind call throws instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvCoupons = null;
    fragment.srlLedCoupons = null;
    fragment.multipleStatusView = null;
  }
}
