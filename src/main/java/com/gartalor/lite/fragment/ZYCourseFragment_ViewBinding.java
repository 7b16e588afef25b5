/*
 * Stores seven views from the ZYCourseFragment layout into the fragment's fields: the course list,
 * its refresh layout, a status view and the controls for hiding learnt courses. unbind clears them
 * again and throws if it is called a second time. No listeners are attached here.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYCourseFragment_ViewBinding implements Unbinder {
  private ZYCourseFragment target;

  @UiThread
  public ZYCourseFragment_ViewBinding(ZYCourseFragment target, View source) {
    this.target = target;

    target.tvCourseListHideRank = Utils.findRequiredViewAsType(source, R.id.tv_course_list_hide_rank, "field 'tvCourseListHideRank'", TextView.class);
    target.cbCourseListLearntHide = Utils.findRequiredViewAsType(source, R.id.cb_course_list_learnt_hide, "field 'cbCourseListLearntHide'", CheckBox.class);
    target.rlCourseCategoryList = Utils.findRequiredViewAsType(source, R.id.rl_course_category_list, "field 'rlCourseCategoryList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_list, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // A ConstraintLayout Group, so a visibility set on it applies to every view it references.
    target.groupCourseListHideRank = Utils.findRequiredViewAsType(source, R.id.group_course_list_hide_rank, "field 'groupCourseListHideRank'", Group.class);
    // Bound as a plain View because no more specific type is asked for.
    target.vCourseListHideTip = Utils.findRequiredView(source, R.id.v_course_list_hide_tip, "field 'vCourseListHideTip'");
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_list_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseFragment target = this.target;
    // A null target is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseListHideRank = null;
    target.cbCourseListLearntHide = null;
    target.rlCourseCategoryList = null;
    target.mSmartRefreshLayout = null;
    target.groupCourseListHideRank = null;
    target.vCourseListHideTip = null;
    target.mMultipleStatusView = null;
  }
}
