// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.question;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYQuestionManagerActivity_ViewBinding implements Unbinder {
  private ZYQuestionManagerActivity target;

  private View view7f090baa;

  @UiThread
  public ZYQuestionManagerActivity_ViewBinding(ZYQuestionManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYQuestionManagerActivity_ViewBinding(final ZYQuestionManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.questionManagerTab = Utils.findRequiredViewAsType(source, R.id.question_manager_tab, "field 'questionManagerTab'", SlidingTabLayout.class);
    target.questionManagerViewPager = Utils.findRequiredViewAsType(source, R.id.question_manager_viewpager, "field 'questionManagerViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_question_manager_back, "method 'onBack'");
    view7f090baa = view;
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
    ZYQuestionManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionManagerTab = null;
    target.questionManagerViewPager = null;

    view7f090baa.setOnClickListener(null);
    view7f090baa = null;
  }
}
