/*
 * Binds the tab strip, pager and status view of the three-level course fragment from its inflated
 * layout, and clears them again. The constructor looks each view up by id and casts it to the
 * field's type, throwing if any is missing. unbind nulls those fields and the stored target, and
 * the fragment calls it from onDestroyView.
 */
package com.gartalor.lite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYCourseThreeLanMuTypeFragment_ViewBinding implements Unbinder {
  private ZYCourseThreeLanMuTypeFragment target;

  @UiThread
  public ZYCourseThreeLanMuTypeFragment_ViewBinding(ZYCourseThreeLanMuTypeFragment target,
      View source) {
    this.target = target;

    target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseThreeLanMuTypeFragment target = this.target;
    // Releasing twice throws, because the first unbind has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTab = null;
    target.courseVp = null;
    target.mMultipleStatusView = null;
  }
}
