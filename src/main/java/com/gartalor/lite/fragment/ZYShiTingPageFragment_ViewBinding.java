/*
 * Connects ZYShiTingPageFragment's three bound fields to the views with matching ids under the
 * root view, and clears them on unbind. findRequiredViewAsType fails at once, naming the field,
 * when an id is missing or points to a view of another type, so layout changes surface at bind
 * time.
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

public class ZYShiTingPageFragment_ViewBinding implements Unbinder {
  private ZYShiTingPageFragment target;

  @UiThread
  public ZYShiTingPageFragment_ViewBinding(ZYShiTingPageFragment target, View source) {
    this.target = target;

    target.mShiTingList = Utils.findRequiredViewAsType(source, R.id.shiting_list, "field 'mShiTingList'", ZYMyRecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYShiTingPageFragment target = this.target;
    // A binding can be cleared only once: the second call throws because target is already null.
    // Afterwards the fragment's null checks on these fields are what keep it from crashing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShiTingList = null;
    target.multipleStatusView = null;
    target.freshLayout = null;
  }
}
