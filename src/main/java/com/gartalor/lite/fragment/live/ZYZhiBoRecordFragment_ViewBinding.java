package com.gartalor.lite.fragment.live;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

/**
 * Connects the fragment's three bound fields to views in the inflated layout. The constructor
 * looks up each id under source and casts it, failing if the view is missing or has the wrong
 * type. unbind sets the fields to null and may be called only once.
 */
public class ZYZhiBoRecordFragment_ViewBinding implements Unbinder {
  private ZYZhiBoRecordFragment target;

  @UiThread
  public ZYZhiBoRecordFragment_ViewBinding(ZYZhiBoRecordFragment target, View source) {
    this.target = target;

    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhiBoRecordFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.freshLayout = null;
    target.multipleStatusView = null;
    target.mListView = null;
  }
}
