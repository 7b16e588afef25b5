/*
 * Binds ZYTiKuDownLoadManagerActivity's fields to views in its layout. The constructor looks up
 * each required view by id and casts it into the matching field, and unbind clears them. No click
 * listeners are attached here; the activity sets its back listener itself in loadTabs.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYTiKuDownLoadManagerActivity_ViewBinding implements Unbinder {
  private ZYTiKuDownLoadManagerActivity target;

  @UiThread
  public ZYTiKuDownLoadManagerActivity_ViewBinding(ZYTiKuDownLoadManagerActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuDownLoadManagerActivity_ViewBinding(ZYTiKuDownLoadManagerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight views.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.down_title, "field 'title'", TextView.class);
    target.downTab = Utils.findRequiredViewAsType(source, R.id.down_tab, "field 'downTab'", SlidingTabLayout.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.down_back, "field 'ic_back'", ImageView.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_tab_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownLoadManagerActivity target = this.target;
    // One-shot: a second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field of the activity is null.
    target.noDataLayout = null;
    target.noDataText = null;
    target.title = null;
    target.downTab = null;
    target.ic_back = null;
    target.down_ViewPager = null;
    target.progressBar = null;
    target.progressText = null;
  }
}
