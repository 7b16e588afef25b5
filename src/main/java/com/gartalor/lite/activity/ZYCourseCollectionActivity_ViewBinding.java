/*
 * Binds the tab strip and ViewPager fields of the course collection activity and routes clicks on
 * the back image to onViewClicked through a debounced listener. The lookups throw if a required
 * view is missing or has another type. unbind clears both fields and detaches the back listener,
 * and it throws if called a second time.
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

public class ZYCourseCollectionActivity_ViewBinding implements Unbinder {
  private ZYCourseCollectionActivity target;

  /**
   * Kept only so that unbind can detach its click listener, because the activity has no field for
   * the back image.
   */
  private View viewBack;

  @UiThread
  public ZYCourseCollectionActivity_ViewBinding(ZYCourseCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseCollectionActivity_ViewBinding(final ZYCourseCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseCollectionTab = Utils.findRequiredViewAsType(source, R.id.course_collection_tab, "field 'courseCollectionTab'", SlidingTabLayout.class);
    target.courseCollectionTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_collection_tab_viewpager, "field 'courseCollectionTabViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_collection_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseCollectionActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCollectionTab = null;
    target.courseCollectionTabViewpager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
