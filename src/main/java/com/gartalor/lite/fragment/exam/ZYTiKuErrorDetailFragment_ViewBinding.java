/*
 * Binds the fragment's annotated view fields to views in the inflated layout, and routes clicks on
 * select-all and delete-confirm to onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and it may be called only once.
 */
package com.gartalor.lite.fragment.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners later.
 */
public class ZYTiKuErrorDetailFragment_ViewBinding implements Unbinder {
  private ZYTiKuErrorDetailFragment target;

  private View allSelectView;

  private View deleteConfirmView;

  @UiThread
  public ZYTiKuErrorDetailFragment_ViewBinding(final ZYTiKuErrorDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups throw with the quoted description if the id is absent or has the wrong
    // type.
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_allselete, "field 'tvAllselete' and method 'onViewClicked'");
    target.tvAllselete = Utils.castView(view, R.id.tv_allselete, "field 'tvAllselete'", TextView.class);
    allSelectView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deleteconfirm, "field 'tvDeleteconfirm' and method 'onViewClicked'");
    target.tvDeleteconfirm = Utils.castView(view, R.id.tv_deleteconfirm, "field 'tvDeleteconfirm'", TextView.class);
    deleteConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_tiku_error_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.vDelete = Utils.findRequiredView(source, R.id.view_delete, "field 'vDelete'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rl_course_category_list, "field 'mList'", ZYMyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorDetailFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDelete = null;
    target.tvAllselete = null;
    target.tvDeleteconfirm = null;
    target.smartRefreshLayout = null;
    target.vDelete = null;
    target.multipleStatusView = null;
    target.mList = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteConfirmView.setOnClickListener(null);
    deleteConfirmView = null;
  }
}
