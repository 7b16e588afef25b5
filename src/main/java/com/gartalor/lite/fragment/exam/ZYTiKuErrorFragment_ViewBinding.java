/*
 * Connects the three view fields of ZYTiKuErrorFragment to views found by id when ButterKnife.bind
 * creates it. unbind sets those fields back to null.
 */
package com.gartalor.lite.fragment.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;

public class ZYTiKuErrorFragment_ViewBinding implements Unbinder {
  private ZYTiKuErrorFragment target;

  @UiThread
  public ZYTiKuErrorFragment_ViewBinding(ZYTiKuErrorFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, so layout and field types must match.
    target.errorList = Utils.findRequiredViewAsType(source, R.id.error_list, "field 'errorList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group_gongkao, "field 'group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorList = null;
    target.noData = null;
    target.group = null;
  }
}
