package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

/**
 * Binds the tab layout, pager and download label of the exam-type screen into the activity's
 * fields. It also sends clicks on the back view to the activity's onClick, and unbind reverses
 * both. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set.
 */
public class ZYExamTypeTwoAvtivity_ViewBinding implements Unbinder {
  private ZYExamTypeTwoAvtivity target;

  /**
   * Holds the back view so unbind can detach its listener; the activity keeps no field for it.
   */
  private View backView;

  @UiThread
  public ZYExamTypeTwoAvtivity_ViewBinding(ZYExamTypeTwoAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYExamTypeTwoAvtivity_ViewBinding(final ZYExamTypeTwoAvtivity target, View source) {
    this.target = target;

    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.course_down_view, "field 'downImg'", TextView.class);
    View view;
    // Fails with a message naming onClick if the layout has no back view.
    view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYExamTypeTwoAvtivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTab = null;
    target.courseVp = null;
    target.downImg = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
