/*
 * Connects ZYCourseHomeItemFragment's annotated fields to views in the inflated layout and routes
 * taps on five views to its onViewClicked. The constructor looks up each view by id, assigns it to
 * the fragment's field, and keeps the clickable views in fields of its own. unbind clears the
 * fragment's fields and removes the listeners, and it can run only once per binding.
 */
package com.gartalor.lite.fragment.revision;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.MyExpandableListView;
import com.gartalor.lite.customview.cardview.ZYCustomCardView;

public class ZYCourseHomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which uses the null value to detect a second call.
   */
  private ZYCourseHomeItemFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View rlCourseLiveView;

  private View offlineView;

  private View listenRecordView;

  private View collectionView;

  private View lasttimeContinueView;

  @UiThread
  public ZYCourseHomeItemFragment_ViewBinding(final ZYCourseHomeItemFragment target, View source) {
    this.target = target;

    // Reused for each clickable view before that view is stored in its own field.
    View view;
    // Each lookup is required: the library's Utils throws when the id is missing from source or
    // the view has the wrong type, naming the field in the message.
    target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
    target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
    target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", MyExpandableListView.class);
    target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", ZYCustomCardView.class);
    // Bound as a plain View, with no cast to a narrower type.
    target.viewListenTime = Utils.findRequiredView(source, R.id.view_course_home_item_listen_time, "field 'viewListenTime'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_course_home_live = Utils.findRequiredViewAsType(source, R.id.tv_course_home_live, "field 'tv_course_home_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCourseLive, "field 'rlCourseLive' and method 'onViewClicked'");
    target.rlCourseLive = Utils.castView(view, R.id.rlCourseLive, "field 'rlCourseLive'", RelativeLayout.class);
    rlCourseLiveView = view;
    // DebouncingOnClickListener drops a click that follows too soon after a previous one, then
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivMsgNotice = Utils.findRequiredViewAsType(source, R.id.ivMsgNotice, "field 'ivMsgNotice'", ImageView.class);
    // These four views have no fragment field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
    listenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
    lasttimeContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseHomeItemFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released; fragment code that touches
    // them afterwards sees null.
    target.tvCourseHomeItemListenTime = null;
    target.tvCourseHomeLasttimeContent = null;
    target.elvCourseHomeList = null;
    target.multCourseHomeList = null;
    target.cardView = null;
    target.viewListenTime = null;
    target.mSmartRefreshLayout = null;
    target.tv_course_home_live = null;
    target.rlCourseLive = null;
    target.ivMsgNotice = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous handlers.
    rlCourseLiveView.setOnClickListener(null);
    rlCourseLiveView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    listenRecordView.setOnClickListener(null);
    listenRecordView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    lasttimeContinueView.setOnClickListener(null);
    lasttimeContinueView = null;
  }
}
