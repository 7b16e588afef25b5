/*
 * Binds ZYDownTypeFragment's four view fields to the views found by id in the inflated layout and
 * clears them again on unbind; ButterKnife.bind runs the constructor, and the fragment's
 * onDestroyView calls unbind.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYDownTypeFragment_ViewBinding implements Unbinder {
  private ZYDownTypeFragment target;

  @UiThread
  public ZYDownTypeFragment_ViewBinding(ZYDownTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch shows up at bind time.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.down_indicator = Utils.findRequiredViewAsType(source, R.id.down_type_tab, "field 'down_indicator'", SlidingTabLayout.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_type_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownTypeFragment target = this.target;
    // target serves as the bound flag: null means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.down_indicator = null;
    target.down_ViewPager = null;
    target.llRemind = null;
  }
}
