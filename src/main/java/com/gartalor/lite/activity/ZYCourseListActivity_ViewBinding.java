// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.tabview.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the views of ZYCourseListActivity into its fields and routes eight clickable views to
 * its onClick; unbind reverses both. Each View field below keeps one clickable view only so that
 * unbind can take its listener off again.
 */
public class ZYCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ZYCourseListActivity target;

  private View view7f090c89;

  private View view7f090a30;

  private View view7f090a32;

  private View view7f090c8d;

  private View view7f090b48;

  private View view7f090c8f;

  private View view7f090c90;

  private View view7f090a34;

  /**
   * Searches the whole window from its decor view, so it works only once the activity's content
   * view has been set; before that every required lookup fails.
   */
  @UiThread
  public ZYCourseListActivity_ViewBinding(ZYCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseListActivity_ViewBinding(final ZYCourseListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent from source, and the quoted text names
    // the field in the error, so a layout that lacks any of these ids fails at bind time instead
    // of later with a null field.
    target.mMultStatusView = Utils.findRequiredViewAsType(source, R.id.course_type_multipleStatusView, "field 'mMultStatusView'", MultipleStatusView.class);
    target.viewCourseListTop = Utils.findRequiredView(source, R.id.view_course_list_top, "field 'viewCourseListTop'");
    target.vCourseTopGrad = Utils.findRequiredView(source, R.id.v_course_list_top_grad, "field 'vCourseTopGrad'");
    target.vCourseTopLine = Utils.findRequiredView(source, R.id.v_course_list_top_line, "field 'vCourseTopLine'");
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_two_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    // One view serves as both the field and a click target: castView checks that it really is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.course_switch_view, "field 'tvCourseSwitch' and method 'onClick'");
    target.tvCourseSwitch = Utils.castView(view, R.id.course_switch_view, "field 'tvCourseSwitch'", TextView.class);
    view7f090c89 = view;
    // The debouncing listener drops a second click that arrives before the first one's frame has
    // passed, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this same onClick(View), so the activity must tell them
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_two_vp, "field 'courseVp'", ViewPager.class);
    target.tvCourseListTitle = Utils.findRequiredViewAsType(source, R.id.course_list_title, "field 'tvCourseListTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_down_view, "field 'mTvDownSelect' and method 'onClick'");
    target.mTvDownSelect = Utils.castView(view, R.id.course_down_view, "field 'mTvDownSelect'", TextView.class);
    view7f090a30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_view, "field 'mTvDown' and method 'onClick'");
    target.mTvDown = Utils.castView(view, R.id.download_view, "field 'mTvDown'", TextView.class);
    view7f090a32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A constraint layout Group, so visibility set on it applies to every view it references.
    target.GRemindHandout = Utils.findRequiredViewAsType(source, R.id.GRemindHandout, "field 'GRemindHandout'", Group.class);
    // Bound as a plain View, so no type check is made on it.
    view = Utils.findRequiredView(source, R.id.vRemindHandout, "field 'vRemindHandout' and method 'onClick'");
    target.vRemindHandout = view;
    view7f090c8d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onClick'");
    target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    view7f090b48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectDownLayout = Utils.findRequiredViewAsType(source, R.id.download_select_down_layout, "field 'selectDownLayout'", LinearLayout.class);
    target.selectAllImg = Utils.findRequiredViewAsType(source, R.id.course_down_img, "field 'selectAllImg'", ImageView.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    target.tvDownQuality = Utils.findRequiredViewAsType(source, R.id.download_select_quality, "field 'tvDownQuality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_down_select_quality, "field 'relDownQuality' and method 'onClick'");
    target.relDownQuality = Utils.castView(view, R.id.rel_down_select_quality, "field 'relDownQuality'", RelativeLayout.class);
    view7f090c8f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and select-all views get no field in the activity. They are kept here only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.course_list_back, "method 'onClick'");
    view7f090c90 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    view7f090a34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls target first, then the activity's fields, then the listeners. A second call finds target
   * null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultStatusView = null;
    target.viewCourseListTop = null;
    target.vCourseTopGrad = null;
    target.vCourseTopLine = null;
    target.courseTab = null;
    target.tvCourseSwitch = null;
    target.courseVp = null;
    target.tvCourseListTitle = null;
    target.mTvDownSelect = null;
    target.mTvDown = null;
    target.GRemindHandout = null;
    target.vRemindHandout = null;
    target.llRemind = null;
    target.selectDownLayout = null;
    target.selectAllImg = null;
    target.selectAllText = null;
    target.tvDownQuality = null;
    target.relDownQuality = null;

    // Taking the listeners off stops each view from holding an anonymous listener that still
    // captures the activity.
    view7f090c89.setOnClickListener(null);
    view7f090c89 = null;
    view7f090a30.setOnClickListener(null);
    view7f090a30 = null;
    view7f090a32.setOnClickListener(null);
    view7f090a32 = null;
    view7f090c8d.setOnClickListener(null);
    view7f090c8d = null;
    view7f090b48.setOnClickListener(null);
    view7f090b48 = null;
    view7f090c8f.setOnClickListener(null);
    view7f090c8f = null;
    view7f090c90.setOnClickListener(null);
    view7f090c90 = null;
    view7f090a34.setOnClickListener(null);
    view7f090a34 = null;
  }
}
