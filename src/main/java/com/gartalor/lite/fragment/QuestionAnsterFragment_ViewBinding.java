// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the two Q&A buttons of a QuestionAnsterFragment layout to its onViewClicked method, and
 * removes those connections in unbind.
 */
public class QuestionAnsterFragment_ViewBinding implements Unbinder {
  private QuestionAnsterFragment target;

  /**
   * Kept only so that unbind can detach this button's listener; the fragment gets no field for it.
   */
  private View view7f090d6b;

  private View view7f090d6c;

  @UiThread
  public QuestionAnsterFragment_ViewBinding(final QuestionAnsterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id. The quoted text only names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_question_anster_ask, "method 'onViewClicked'");
    view7f090d6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same handler, which tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_anster_my, "method 'onViewClicked'");
    view7f090d6c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f090d6b.setOnClickListener(null);
    view7f090d6b = null;
    view7f090d6c.setOnClickListener(null);
    view7f090d6c = null;
  }
}
