/*
 * Binds ZYGanXinQuCourseActivity to its layout. The constructor fills five view fields (the
 * purchased list, its title and container, the tab strip and the pager) and routes clicks on
 * select_commit and close_ganxinqu to onClick. The two clickable views are kept so unbind can
 * remove their listeners, and unbind also nulls the five fields.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.AutoHeightViewPager;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYGanXinQuCourseActivity_ViewBinding implements Unbinder {
  private ZYGanXinQuCourseActivity target;

  private View viewSelectCommit;

  private View viewCloseGanxinqu;

  @UiThread
  public ZYGanXinQuCourseActivity_ViewBinding(ZYGanXinQuCourseActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGanXinQuCourseActivity_ViewBinding(final ZYGanXinQuCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // message.
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
    target.tvBuyCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyCourseTitle, "field 'tvBuyCourseTitle'", TextView.class);
    target.slCourse = Utils.findRequiredViewAsType(source, R.id.slCourse, "field 'slCourse'", SlidingTabLayout.class);
    target.vpSelect = Utils.findRequiredViewAsType(source, R.id.vpSelect, "field 'vpSelect'", AutoHeightViewPager.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_commit, "method 'onClick'");
    viewSelectCommit = view;
    // The debouncing listener drops rapid repeat taps rather than letting each one call onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_ganxinqu, "method 'onClick'");
    viewCloseGanxinqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYGanXinQuCourseActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBuy = null;
    target.tvBuyCourseTitle = null;
    target.slCourse = null;
    target.vpSelect = null;
    target.rlBuy = null;

    viewSelectCommit.setOnClickListener(null);
    viewSelectCommit = null;
    viewCloseGanxinqu.setOnClickListener(null);
    viewCloseGanxinqu = null;
  }
}
