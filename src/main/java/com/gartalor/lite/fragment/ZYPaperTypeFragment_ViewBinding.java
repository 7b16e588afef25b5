// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the list, the empty-data layout and its text for ZYPaperTypeFragment. It handles no
 * clicks.
 */
public class ZYPaperTypeFragment_ViewBinding implements Unbinder {
  private ZYPaperTypeFragment target;

  @UiThread
  public ZYPaperTypeFragment_ViewBinding(ZYPaperTypeFragment target, View source) {
    this.target = target;

    // Uses the same course_type_list id as ZYCourseTypeFragment's binding, so both layouts must
    // keep a RecyclerView under that id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.course_type_list, "field 'mListView'", RecyclerView.class);
    // The view is checked as a RelativeLayout, so any other class under no_classtype_data_layout
    // makes binding throw.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.no_classtype_data_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYPaperTypeFragment target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.emptyLayout = null;
    target.tvNoData = null;
  }
}
