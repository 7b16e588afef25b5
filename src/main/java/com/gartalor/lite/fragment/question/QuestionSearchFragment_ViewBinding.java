// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment.question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class QuestionSearchFragment_ViewBinding implements Unbinder {
  private QuestionSearchFragment target;

  /**
   * The two clickable labels are kept only so unbind can remove their listeners; the fragment has
   * no fields for them.
   */
  private View view7f090d88;

  private View view7f090d89;

  @UiThread
  public QuestionSearchFragment_ViewBinding(final QuestionSearchFragment target, View source) {
    this.target = target;

    View view;
    // etSearch, tvResult and rvResult are required. A layout without one of these ids, or with
    // another view type there, makes binding throw.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_question_search, "field 'etSearch'", EditText.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_question_search_result, "field 'tvResult'", TextView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_question_search, "field 'rvResult'", RecyclerView.class);
    // The search label only routes clicks to onViewClicked, which tells it from cancel by view id.
    view = Utils.findRequiredView(source, R.id.tv_question_search, "method 'onViewClicked'");
    view7f090d88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both labels share onViewClicked, each through its own debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_question_search_cancel, "method 'onViewClicked'");
    view7f090d89 = view;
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
    QuestionSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvResult = null;
    target.rvResult = null;

    // Removing these listeners means a later tap on a view that outlives the binding cannot call
    // onViewClicked on the fragment, whose etSearch is null by then.
    view7f090d88.setOnClickListener(null);
    view7f090d88 = null;
    view7f090d89.setOnClickListener(null);
    view7f090d89 = null;
  }
}
