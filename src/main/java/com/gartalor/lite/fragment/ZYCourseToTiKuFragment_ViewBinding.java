/*
 * Binds the paper list and its no-data layout in the lesson exam paper fragment, and clears them
 * again. The constructor finds each view by id and casts it, throwing if one is absent. unbind
 * nulls both fields and the target, so a second call throws.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;

public class ZYCourseToTiKuFragment_ViewBinding implements Unbinder {
  private ZYCourseToTiKuFragment target;

  @UiThread
  public ZYCourseToTiKuFragment_ViewBinding(ZYCourseToTiKuFragment target, View source) {
    this.target = target;

    // The list is the custom ZYMyRecyclerView, so the layout must use that type for this id or the
    // cast fails.
    target.mList = Utils.findRequiredViewAsType(source, R.id.course_detail_tiku_list, "field 'mList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseToTiKuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.noData = null;
  }
}
