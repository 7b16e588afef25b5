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
 * Connects the fragment's status view, refresh layout and RecyclerView to the views found by id
 * under the source view, and throws as soon as a required view is missing or has another type.
 * unbind clears the three fields and the target, so the fragment must not touch these views
 * afterwards.
 */
public class ModeNoJoinFragment_ViewBinding implements Unbinder {
  private ModeNoJoinFragment target;

  @UiThread
  public ModeNoJoinFragment_ViewBinding(ModeNoJoinFragment target, View source) {
    this.target = target;

    target.multiModeBefore = Utils.findRequiredViewAsType(source, R.id.multiModeBefore, "field 'multiModeBefore'", MultipleStatusView.class);
    target.refreshModeBefore = Utils.findRequiredViewAsType(source, R.id.refreshModeBefore, "field 'refreshModeBefore'", SmartRefreshLayout.class);
    target.rvModeBefore = Utils.findRequiredViewAsType(source, R.id.rvModeBefore, "field 'rvModeBefore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeNoJoinFragment target = this.target;
    // Guards against a double unbind, which would otherwise clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiModeBefore = null;
    target.refreshModeBefore = null;
    target.rvModeBefore = null;
  }
}
