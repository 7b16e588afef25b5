// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds five view fields of ZYPaperFragment and sets no listeners, so unbind only has to null
 * those fields.
 */
public class ZYPaperFragment_ViewBinding implements Unbinder {
  private ZYPaperFragment target;

  @UiThread
  public ZYPaperFragment_ViewBinding(ZYPaperFragment target, View source) {
    this.target = target;

    // Several field names differ from their ids; for example, freshLayout comes from
    // store_house_ptr_frame_course. Renaming an id in the layout must be matched here, or the
    // lookup throws at bind time.
    target.llTiKuRemind = Utils.findRequiredViewAsType(source, R.id.llTiKuRemind, "field 'llTiKuRemind'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.tiku_list_multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.fragment_course_list, "field 'mCourseList'", RecyclerView.class);
    // The cast to SmartRefreshLayout is checked, so putting a view of another class under this id
    // makes binding throw.
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame_course, "field 'freshLayout'", SmartRefreshLayout.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tvTraffic, "field 'tvTraffic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYPaperFragment target = this.target;
    // A repeat unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not use these five fields until a new binding fills them again.
    target.llTiKuRemind = null;
    target.multipleStatusView = null;
    target.mCourseList = null;
    target.freshLayout = null;
    target.tvTraffic = null;
  }
}
