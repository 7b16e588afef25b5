/*
 * Binds the fragment's six annotated views by resource id and clears them again. The constructor
 * looks up each id in source and assigns it to the matching field; Utils.findRequiredViewAsType
 * throws when a view is missing or of the wrong type. unbind sets every field back to null and can
 * run only once, because a second call finds the target already cleared and throws.
 */
package com.gartalor.lite.fragment.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;

public class QuestionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private QuestionDetailFragment target;

  @UiThread
  public QuestionDetailFragment_ViewBinding(QuestionDetailFragment target, View source) {
    this.target = target;

    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.avtivity_myquestiondetial_list, "field 'rvQuestionList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'tvShareCount'", TextView.class);
    target.tvGiveLikeCount = Utils.findRequiredViewAsType(source, R.id.tvGiveLikeCount, "field 'tvGiveLikeCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionList = null;
    target.mRefreshLayout = null;
    target.tvBack = null;
    target.tvShareCount = null;
    target.tvGiveLikeCount = null;
    target.tvCollectCount = null;
  }
}
