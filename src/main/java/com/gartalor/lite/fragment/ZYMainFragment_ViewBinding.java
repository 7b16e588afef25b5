/*
 * Wires ZYMainFragment's views for ButterKnife. The constructor looks up the tab strip and pager
 * by ID, storing them in the fragment's fields, and routes clicks on the choose-like icon to its
 * onClick. unbind nulls those fields and detaches the click listener; it works only once.
 */
package com.gartalor.lite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;

public class ZYMainFragment_ViewBinding implements Unbinder {
  private ZYMainFragment target;

  private View chooseLikeView;

  @UiThread
  public ZYMainFragment_ViewBinding(final ZYMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'mSlidingTabLayout'", GanxinquSlidingLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "method 'onClick'");
    chooseLikeView = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a double
    // tap opens the interest screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMainFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
