/*
 * Binds ZYLiveFragment's views from an inflated layout. The constructor looks up the tab layout,
 * the pager and the choose-like icon, stores the first two in the fragment's fields, and routes
 * the icon's clicks to onClick. unbind reverses all of it so the fragment keeps no stale views.
 */
package com.gartalor.lite.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;

public class ZYLiveFragment_ViewBinding implements Unbinder {
  private ZYLiveFragment target;

  private View chooseLikeView;

  @UiThread
  public ZYLiveFragment_ViewBinding(final ZYLiveFragment target, View source) {
    this.target = target;

    View view;
    target.mGanxinquSlidingLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'mGanxinquSlidingLayout'", GanxinquSlidingLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "method 'onClick'");
    chooseLikeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not start the activity twice.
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
    ZYLiveFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGanxinquSlidingLayout = null;
    target.mViewPager = null;

    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
