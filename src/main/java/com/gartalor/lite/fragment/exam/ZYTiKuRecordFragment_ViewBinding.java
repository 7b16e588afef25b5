/*
 * Binds the fragment's four annotated views: the constructor finds each one by id in the inflated
 * layout and assigns it to the matching field, failing if a view is missing or has the wrong type.
 * unbind sets those fields back to null and drops the target reference.
 */
package com.gartalor.lite.fragment.exam;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;

public class ZYTiKuRecordFragment_ViewBinding implements Unbinder {
  private ZYTiKuRecordFragment target;

  @UiThread
  public ZYTiKuRecordFragment_ViewBinding(ZYTiKuRecordFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", ExpandableListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_jilu_data_layout, "field 'noData'", RelativeLayout.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuRecordFragment target = this.target;
    // Clearing target makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noData = null;
    target.freshLayout = null;
    target.noDataTextView = null;
  }
}
