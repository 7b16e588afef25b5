/*
 * Binds ZYDownloadDoneFragment's list, status view and hint TextView by id, and sends taps on the
 * hint to onViewClicked. unbind clears the fields and removes that listener. The constructor runs
 * inside ButterKnife.bind from onCreateView, and unbind is called from onDestroyView.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYDownloadDoneFragment_ViewBinding implements Unbinder {
  private ZYDownloadDoneFragment target;

  /**
   * Kept separately from target.tvDownMsg so that unbind can still remove the listener after that
   * field has been nulled.
   */
  private View tvDownMsgView;

  @UiThread
  public ZYDownloadDoneFragment_ViewBinding(ZYDownloadDoneFragment target, View source) {
    this.target = target;

    target.downList = Utils.findRequiredViewAsType(source, R.id.down_list, "field 'downList'", ListView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_frag_column_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_down_msg, "field 'tvDownMsg' and method 'onViewClicked'");
    target.tvDownMsg = Utils.castView(view, R.id.tv_down_msg, "field 'tvDownMsg'", TextView.class);
    tvDownMsgView = view;
    // DebouncingOnClickListener drops taps that follow too closely on one already handled, so a
    // quick double tap starts the manager activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownloadDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downList = null;
    target.mMultipleStatusView = null;
    target.tvDownMsg = null;

    // Removing the listener ends the view's reference, through the anonymous class, to the
    // fragment.
    tvDownMsgView.setOnClickListener(null);
    tvDownMsgView = null;
  }
}
