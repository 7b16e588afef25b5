/*
 * Binds ZYCourseDetailFragment to its layout in two steps. Ten views are stored into the
 * fragment's fields. Three layouts, the collect button, the download button and the
 * learnt-catalogue row, get click listeners that all call the fragment's single onClick, which
 * must tell them apart by the view it receives. unbind reverses both steps and may run only once.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;

public class ZYCourseDetailFragment_ViewBinding implements Unbinder {
  private ZYCourseDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listeners; the fragment has no field for these
   * three views.
   */
  private View collectLayoutView;
  private View downloadLayoutView;
  private View catalogueLayoutView;

  @UiThread
  public ZYCourseDetailFragment_ViewBinding(final ZYCourseDetailFragment target, View source) {
    this.target = target;

    // Each id is looked up under source, so it must exist in that view tree or binding fails with
    // an exception.
    target.classTypeText = Utils.findRequiredViewAsType(source, R.id.class_type_text, "field 'classTypeText'", TextView.class);
    target.collecImg = Utils.findRequiredViewAsType(source, R.id.kecheng_collec_img, "field 'collecImg'", ImageView.class);
    target.downloadImg = Utils.findRequiredViewAsType(source, R.id.kecheng_download_img, "field 'downloadImg'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.kecheng_download_text, "field 'downloadText'", TextView.class);
    target.courseDetailList = Utils.findRequiredViewAsType(source, R.id.course_detail_list, "field 'courseDetailList'", RecyclerView.class);
    target.lanMuLayout = Utils.findRequiredViewAsType(source, R.id.player_lanmu_layout, "field 'lanMuLayout'", LinearLayout.class);
    target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", LinearLayout.class);
    target.srlCourseDetail = Utils.findRequiredViewAsType(source, R.id.srl_course_detail, "field 'srlCourseDetail'", SmartRefreshLayout.class);
    target.ivCourseCatalogueLearntIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_catalogue_learnt, "field 'ivCourseCatalogueLearntIcon'", ImageView.class);
    target.tvCourseCatalogueLearnt = Utils.findRequiredViewAsType(source, R.id.tv_course_catalogue_learnt, "field 'tvCourseCatalogueLearnt'", TextView.class);
    // One local is reused for all three click targets, and each target is saved to its own field
    // before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.kecheng_collect_layout, "method 'onClick'");
    collectLayoutView = view;
    // DebouncingOnClickListener lets a click through to doClick only when no other debounced click
    // is still waiting to be re-enabled on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_download_layout, "method 'onClick'");
    downloadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_catalogue_learnt, "method 'onClick'");
    catalogueLayoutView = view;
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
    ZYCourseDetailFragment target = this.target;
    // A null target marks that unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTypeText = null;
    target.collecImg = null;
    target.downloadImg = null;
    target.downloadText = null;
    target.courseDetailList = null;
    target.lanMuLayout = null;
    target.recycleLayout = null;
    target.srlCourseDetail = null;
    target.ivCourseCatalogueLearntIcon = null;
    target.tvCourseCatalogueLearnt = null;

    // Removing the listeners drops their reference to the fragment, so these views no longer keep
    // it reachable after unbind.
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    downloadLayoutView.setOnClickListener(null);
    downloadLayoutView = null;
    catalogueLayoutView.setOnClickListener(null);
    catalogueLayoutView = null;
  }
}
