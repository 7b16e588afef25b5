/*
 * Binds QuestionAnsterMyFragment's four views from its root view and sends clicks on the close
 * text to onViewClicked; unbind undoes both.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class QuestionAnsterMyFragment_ViewBinding implements Unbinder {
  private QuestionAnsterMyFragment target;

  private View closeView;

  @UiThread
  public QuestionAnsterMyFragment_ViewBinding(final QuestionAnsterMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, so a renamed view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_qa_my_close, "field 'tvQaMyClose' and method 'onViewClicked'");
    target.tvQaMyClose = Utils.castView(view, R.id.tv_qa_my_close, "field 'tvQaMyClose'", TextView.class);
    // Kept so that unbind can remove the click listener.
    closeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyQaMy = Utils.findRequiredViewAsType(source, R.id.recy_qa_my, "field 'recyQaMy'", RecyclerView.class);
    target.viewQaMy = Utils.findRequiredView(source, R.id.view_qa_my, "field 'viewQaMy'");
    target.tvQaEmpty = Utils.findRequiredViewAsType(source, R.id.tv_qa_my_empty, "field 'tvQaEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnsterMyFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQaMyClose = null;
    target.recyQaMy = null;
    target.viewQaMy = null;
    target.tvQaEmpty = null;

    // Removing the listener drops its reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
