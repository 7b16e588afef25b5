/*
 * Binds ZYLivePageFragment's tab strip and pager from the inflated layout in the constructor and
 * clears both fields in unbind. A missing view id makes the required lookup throw instead of
 * leaving a null field.
 */
package com.gartalor.lite.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYLivePageFragment_ViewBinding implements Unbinder {
  private ZYLivePageFragment target;

  @UiThread
  public ZYLivePageFragment_ViewBinding(ZYLivePageFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tablayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLivePageFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already null
    // without any notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
