/*
 * Stores the my-coupons screen's tab strip, pager, back icon, claim section and claim link in the
 * activity's fields, all found under a single root view. No listeners are set here. unbind,
 * allowed only once, nulls the same five fields so the activity stops holding its views.
 */
package com.gartalor.lite.activity.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    // The window's decor view is the root, so this constructor must follow setting the content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class throws, naming the field in the message.
    target.daijinquan_indicatorl = Utils.findRequiredViewAsType(source, R.id.daijinquan_indicator, "field 'daijinquan_indicatorl'", SlidingTabLayout.class);
    target.vpMyCoupons = Utils.findRequiredViewAsType(source, R.id.vpMyCoupons, "field 'vpMyCoupons'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llLed = Utils.findRequiredViewAsType(source, R.id.llLed, "field 'llLed'", LinearLayout.class);
    target.tvGoLed = Utils.findRequiredViewAsType(source, R.id.tvGoLed, "field 'tvGoLed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daijinquan_indicatorl = null;
    target.vpMyCoupons = null;
    target.ivBack = null;
    target.llLed = null;
    target.tvGoLed = null;
  }
}
