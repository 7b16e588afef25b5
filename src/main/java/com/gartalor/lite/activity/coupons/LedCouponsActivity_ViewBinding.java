/*
 * Stores the claim-coupons screen's tab strip, pager, back icon and status view in the activity's
 * fields, all found under one root view. No listeners are attached here, so unbind, which may run
 * once, only nulls those four fields.
 */
package com.gartalor.lite.activity.coupons;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class LedCouponsActivity_ViewBinding implements Unbinder {
  private LedCouponsActivity target;

  @UiThread
  public LedCouponsActivity_ViewBinding(LedCouponsActivity target) {
    // The decor view is the lookup root, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedCouponsActivity_ViewBinding(LedCouponsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the given class, naming the field in the
    // message.
    target.daijinquan_indicatorl = Utils.findRequiredViewAsType(source, R.id.daijinquan_indicator, "field 'daijinquan_indicatorl'", SlidingTabLayout.class);
    target.vpMyCoupons = Utils.findRequiredViewAsType(source, R.id.vpMyCoupons, "field 'vpMyCoupons'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedCouponsActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daijinquan_indicatorl = null;
    target.vpMyCoupons = null;
    target.ivBack = null;
    target.multipleStatusView = null;
  }
}
