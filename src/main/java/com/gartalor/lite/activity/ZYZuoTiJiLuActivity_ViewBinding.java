/*
 * Stores the records screen's tab strip and pager in the activity's fields and routes clicks on
 * its back view to the activity's onClick through a debouncing listener. unbind can run once; it
 * nulls both fields and removes the listener.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYZuoTiJiLuActivity_ViewBinding implements Unbinder {
  private ZYZuoTiJiLuActivity target;

  private View backView;

  @UiThread
  public ZYZuoTiJiLuActivity_ViewBinding(ZYZuoTiJiLuActivity target) {
    // The decor view is used as the lookup root, so this form only works after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZuoTiJiLuActivity_ViewBinding(final ZYZuoTiJiLuActivity target, View source) {
    this.target = target;

    View view;
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.record_manager_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.record_manager_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    // A missing id throws, naming the onClick method in the message. The view is kept so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.record_manager_back, "method 'onClick'");
    backView = view;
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
    ZYZuoTiJiLuActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
