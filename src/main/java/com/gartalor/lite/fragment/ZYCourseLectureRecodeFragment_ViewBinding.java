/*
 * Binds three views of a course lecture record list fragment from its inflated layout, and clears
 * them again. The constructor looks each view up by id in the source view and casts it to the
 * field's type. unbind nulls the fields and the stored target, so a binding can be released only
 * once.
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

public class ZYCourseLectureRecodeFragment_ViewBinding implements Unbinder {
  private ZYCourseLectureRecodeFragment target;

  @UiThread
  public ZYCourseLectureRecodeFragment_ViewBinding(ZYCourseLectureRecodeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails here.
    target.rlCourseLectureRecodeList = Utils.findRequiredViewAsType(source, R.id.rl_course_lecture_recode_list, "field 'rlCourseLectureRecodeList'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.srlCourseLectureRecodeList = Utils.findRequiredViewAsType(source, R.id.srl_course_lecture_recode_list, "field 'srlCourseLectureRecodeList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseLectureRecodeFragment target = this.target;
    // A second unbind finds the target already null and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCourseLectureRecodeList = null;
    target.mMultipleStatusView = null;
    target.srlCourseLectureRecodeList = null;
  }
}
