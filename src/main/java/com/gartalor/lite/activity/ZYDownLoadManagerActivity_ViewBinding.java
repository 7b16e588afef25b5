package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.tabview.SlidingTabLayout;

/**
 * Binds six views into ZYDownLoadManagerActivity fields. No listeners are set, so unbind only
 * clears the fields.
 */
public class ZYDownLoadManagerActivity_ViewBinding implements Unbinder {
  private ZYDownLoadManagerActivity target;

  @UiThread
  public ZYDownLoadManagerActivity_ViewBinding(ZYDownLoadManagerActivity target) {
    // Lookups run against the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDownLoadManagerActivity_ViewBinding(ZYDownLoadManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.downTab = Utils.findRequiredViewAsType(source, R.id.down_tab, "field 'downTab'", SlidingTabLayout.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.down_back, "field 'ic_back'", ImageView.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_tab_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownLoadManagerActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downTab = null;
    target.ic_back = null;
    target.down_ViewPager = null;
    target.progressBar = null;
    target.progressText = null;
    target.mMultipleStatusView = null;
  }
}
