/*
 * Binds the tab layout, the image button and the pager of ZYTiKuFragment by id, and routes button
 * clicks to its onClick. unbind clears the fields and removes the listener so the view no longer
 * holds the fragment.
 */
package com.gartalor.lite.fragment.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.IsSlideViewPager;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;

public class ZYTiKuFragment_ViewBinding implements Unbinder {
  private ZYTiKuFragment target;

  /**
   * Kept so that unbind can detach the click listener after target is cleared.
   */
  private View chooseLikeView;

  @UiThread
  public ZYTiKuFragment_ViewBinding(final ZYTiKuFragment target, View source) {
    this.target = target;

    View view;
    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", GanxinquSlidingLayout.class);
    // A single lookup serves both the field and the listener. The description names both uses for
    // the error message thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onClick'");
    target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
    chooseLikeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so rapid taps open the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);;
      }
    });
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", IsSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCourseHome = null;
    target.ivCourseHomeChooseLike = null;
    target.vpCourseHomeContainer = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    chooseLikeView.setOnClickListener(null);
    chooseLikeView = null;
  }
}
