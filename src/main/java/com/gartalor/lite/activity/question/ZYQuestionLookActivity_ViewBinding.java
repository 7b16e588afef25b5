// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.question;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYQuestionLookActivity_ViewBinding implements Unbinder {
  private ZYQuestionLookActivity target;

  private View view7f090ba7;

  @UiThread
  public ZYQuestionLookActivity_ViewBinding(ZYQuestionLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYQuestionLookActivity_ViewBinding(final ZYQuestionLookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_container_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_question_container_back, "method 'onBack'");
    view7f090ba7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYQuestionLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f090ba7.setOnClickListener(null);
    view7f090ba7 = null;
  }
}
