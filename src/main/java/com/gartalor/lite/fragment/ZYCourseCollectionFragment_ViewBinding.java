/*
 * Copies the three views with these ids from the inflated layout into the fragment's fields, and
 * fails at once if any view is missing or has another type. unbind sets those fields back to null
 * and may run only once.
 */
package com.gartalor.lite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYCourseCollectionFragment_ViewBinding implements Unbinder {
  private ZYCourseCollectionFragment target;

  @UiThread
  public ZYCourseCollectionFragment_ViewBinding(ZYCourseCollectionFragment target, View source) {
    this.target = target;

    target.rlCourseCollectionList = Utils.findRequiredViewAsType(source, R.id.rl_course_collection_list, "field 'rlCourseCollectionList'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_collection_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.srlCourseCollectionList = Utils.findRequiredViewAsType(source, R.id.srl_course_collection_list, "field 'srlCourseCollectionList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseCollectionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourseCollectionList = null;
    target.mMultipleStatusView = null;
    target.srlCourseCollectionList = null;
  }
}
