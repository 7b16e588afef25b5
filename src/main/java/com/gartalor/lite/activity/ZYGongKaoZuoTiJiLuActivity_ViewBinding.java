/*
 * Binds ZYGongKaoZuoTiJiLuActivity's tab layout and pager fields by id, and forwards clicks on the
 * back view to its onClick; unbind releases them once.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYGongKaoZuoTiJiLuActivity_ViewBinding implements Unbinder {
  private ZYGongKaoZuoTiJiLuActivity target;

  /**
   * Kept so unbind can remove the listener; the activity has no field for the back view.
   */
  private View backView;

  @UiThread
  public ZYGongKaoZuoTiJiLuActivity_ViewBinding(ZYGongKaoZuoTiJiLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGongKaoZuoTiJiLuActivity_ViewBinding(final ZYGongKaoZuoTiJiLuActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or wrong view class throws, with the quoted field name in the
    // message.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.record_manager_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_manager_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.record_manager_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYGongKaoZuoTiJiLuActivity target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener removes the listener's captured reference from the back view to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
