/*
 * Binds the pull-to-refresh container, status view and voucher list of ZYMyGuoQiDaiJinQuanFragment
 * from its inflated layout into its fields. unbind() later clears those same fields so the
 * fragment no longer holds the views.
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

public class ZYMyGuoQiDaiJinQuanFragment_ViewBinding implements Unbinder {
  private ZYMyGuoQiDaiJinQuanFragment target;

  @UiThread
  public ZYMyGuoQiDaiJinQuanFragment_ViewBinding(ZYMyGuoQiDaiJinQuanFragment target,
      View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type; if the layout lacks it, the call
    // fails and names the field in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_daijinquan_listview, "field 'mListView'", ZYMyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyGuoQiDaiJinQuanFragment target = this.target;
    // Calling unbind() twice throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment instance lives on.
    target.smartRefreshLayout = null;
    target.multipleStatusView = null;
    target.mListView = null;
  }
}
