/*
 * Binds a voucher list fragment's three views (pull-to-refresh container, status view and list)
 * from an inflated layout into its fields, and clears them again on unbind.
 */
package com.gartalor.lite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;

public class ZYMyDaiJinQuanFragment_ViewBinding implements Unbinder {
  private ZYMyDaiJinQuanFragment target;

  @UiThread
  public ZYMyDaiJinQuanFragment_ViewBinding(ZYMyDaiJinQuanFragment target, View source) {
    // The target is kept so that unbind() can null out the same fragment's fields later.
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; a missing view fails
    // here, naming the field in the error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_daijinquan_listview, "field 'mListView'", ZYMyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyDaiJinQuanFragment target = this.target;
    // A second unbind() is rejected rather than silently ignored, because the target reference is
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.multipleStatusView = null;
    target.mListView = null;
  }
}
