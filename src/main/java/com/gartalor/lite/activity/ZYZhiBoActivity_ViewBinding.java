/*
 * Looks up the live screen's tab indicator, pager and subject-name text, stores them in the
 * activity's fields, and sends clicks on its back and switch views to the activity's single
 * onClick. The constructor does all lookups and listener setup against one root view. unbind
 * undoes this once, nulling the fields and removing both listeners so the views are no longer
 * held.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.TabIndicator;

public class ZYZhiBoActivity_ViewBinding implements Unbinder {
  private ZYZhiBoActivity target;

  private View backView;

  private View switchView;

  @UiThread
  public ZYZhiBoActivity_ViewBinding(ZYZhiBoActivity target) {
    // The decor view only holds the layout's ids after the content view is set, so this form must
    // run after that or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZhiBoActivity_ViewBinding(final ZYZhiBoActivity target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.zhibo_indicator, "field 'mIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zhibo_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    target.subjectNameText = Utils.findRequiredViewAsType(source, R.id.zhibo_subject_name, "field 'subjectNameText'", TextView.class);
    // Stored so unbind can detach the listener. Both views call the same onClick, which has to
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.zhibo_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhibo_qiehuan, "method 'onClick'");
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhiBoActivity target = this.target;
    // A second unbind throws, so each binding may be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.subjectNameText = null;

    backView.setOnClickListener(null);
    backView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
