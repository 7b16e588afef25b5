/*
 * Looks up ZYTingKeRecordFragment's list, empty-state layout and refresh frame by id under the
 * given root view, and stores them in its fields; unbind sets them back to null. A missing id, or
 * a view of the wrong type, makes the lookup fail at once with the field's name.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZYTingKeRecordFragment_ViewBinding implements Unbinder {
  private ZYTingKeRecordFragment target;

  @UiThread
  public ZYTingKeRecordFragment_ViewBinding(ZYTingKeRecordFragment target, View source) {
    this.target = target;

    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.fragment_course_list, "field 'mCourseList'", ZYMyRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_course_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame_course, "field 'freshLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTingKeRecordFragment target = this.target;
    // The fragment calls unbind from onDestroyView, once for each bind done in createContentView.
    // A second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.noDataLayout = null;
    target.freshLayout = null;
  }
}
