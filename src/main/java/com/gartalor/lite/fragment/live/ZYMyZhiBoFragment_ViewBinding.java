/*
 * Binds ZYMyZhiBoFragment's refresh layout, recycler list and status view from the inflated
 * layout. Each lookup throws if its id is absent or of another type. unbind clears all three
 * fields so the fragment keeps no views after the binding ends.
 */
package com.gartalor.lite.fragment.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;

public class ZYMyZhiBoFragment_ViewBinding implements Unbinder {
  private ZYMyZhiBoFragment target;

  @UiThread
  public ZYMyZhiBoFragment_ViewBinding(ZYMyZhiBoFragment target, View source) {
    this.target = target;

    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.zhibo_list, "field 'mList'", ZYMyRecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyZhiBoFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshLayout = null;
    target.mList = null;
    target.multipleStatusView = null;
  }
}
