// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the tab strip and pager of ZYCourseTypeAvtivity and wires its back button to onBack.
 * unbind clears both fields and that listener.
 */
public class ZYCourseTypeAvtivity_ViewBinding implements Unbinder {
  private ZYCourseTypeAvtivity target;

  private View view7f090a37;

  @UiThread
  public ZYCourseTypeAvtivity_ViewBinding(ZYCourseTypeAvtivity target) {
    // Searches from the decor view, so it is usable only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseTypeAvtivity_ViewBinding(final ZYCourseTypeAvtivity target, View source) {
    this.target = target;

    View view;
    target.courseTypeTab = Utils.findRequiredViewAsType(source, R.id.course_type_tab, "field 'courseTypeTab'", SlidingTabLayout.class);
    target.courseTypeViewPager = Utils.findRequiredViewAsType(source, R.id.course_type_viewpager, "field 'courseTypeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_type_back, "method 'onBack'");
    view7f090a37 = view;
    // Debounced, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseTypeAvtivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTypeTab = null;
    target.courseTypeViewPager = null;

    // Removing the listener drops the view's reference to the activity.
    view7f090a37.setOnClickListener(null);
    view7f090a37 = null;
  }
}
