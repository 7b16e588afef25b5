package com.gartalor.lite.fragment.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

/**
 * Connects the fragment's status view, refresh layout and RecyclerView to views found under source
 * by id, failing at once if any of them is missing or has the wrong type. unbind clears the fields
 * and the target, so the fragment must not touch these views after unbind, and a second unbind
 * throws IllegalStateException.
 */
public class ModeJoinFragment_ViewBinding implements Unbinder {
  private ModeJoinFragment target;

  @UiThread
  public ModeJoinFragment_ViewBinding(ModeJoinFragment target, View source) {
    this.target = target;

    target.multiModeBefore = Utils.findRequiredViewAsType(source, R.id.multiModeBefore, "field 'multiModeBefore'", MultipleStatusView.class);
    target.refreshModeBefore = Utils.findRequiredViewAsType(source, R.id.refreshModeBefore, "field 'refreshModeBefore'", SmartRefreshLayout.class);
    target.rvModeBefore = Utils.findRequiredViewAsType(source, R.id.rvModeBefore, "field 'rvModeBefore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeJoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiModeBefore = null;
    target.refreshModeBefore = null;
    target.rvModeBefore = null;
  }
}
