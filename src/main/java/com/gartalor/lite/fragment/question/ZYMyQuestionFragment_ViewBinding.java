/*
 * Looks up the fragment's five views by id in the given root and assigns them to its fields,
 * failing if a required view is missing or of the wrong type. unbind sets those fields back to
 * null and drops the fragment reference; calling it a second time throws IllegalStateException.
 */
package com.gartalor.lite.fragment.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYMyQuestionFragment_ViewBinding implements Unbinder {
  private ZYMyQuestionFragment target;

  @UiThread
  public ZYMyQuestionFragment_ViewBinding(ZYMyQuestionFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llQuestionSearch = Utils.findRequiredViewAsType(source, R.id.llQuestionSearch, "field 'llQuestionSearch'", LinearLayout.class);
    target.flQuestionSearch = Utils.findRequiredViewAsType(source, R.id.flQuestionSearch, "field 'flQuestionSearch'", FrameLayout.class);
    target.myQuestionListview = Utils.findRequiredViewAsType(source, R.id.avtivity_myquestion_list, "field 'myQuestionListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyQuestionFragment target = this.target;
    // A null target means unbind already ran, so repeated calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.mRefreshLayout = null;
    target.multipleStatusView = null;
    target.llQuestionSearch = null;
    target.flQuestionSearch = null;
    target.myQuestionListview = null;
  }
}
