// Generated code from Butter Knife. Do not modify!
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
import com.gartalor.lite.tabview.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the activity's three view fields and routes the back button's clicks to onBack. unbind
 * clears all of it, and calling unbind a second time throws.
 */
public class ZYDaiJinQuanManagerActivity_ViewBinding implements Unbinder {
  private ZYDaiJinQuanManagerActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view7f090a3b;

  @UiThread
  public ZYDaiJinQuanManagerActivity_ViewBinding(ZYDaiJinQuanManagerActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDaiJinQuanManagerActivity_ViewBinding(final ZYDaiJinQuanManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here, at bind time.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_daijinquan_total, "field 'tvTotal'", TextView.class);
    target.daiJinQuanTab = Utils.findRequiredViewAsType(source, R.id.daijinquan_tab, "field 'daiJinQuanTab'", SlidingTabLayout.class);
    target.daiJinQuanViewPager = Utils.findRequiredViewAsType(source, R.id.daijinquan_viewpager, "field 'daiJinQuanViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_daijinquan_back, "method 'onBack'");
    view7f090a3b = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // calls onBack only once.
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
    ZYDaiJinQuanManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the check above and throw,
    // instead of clearing twice.
    this.target = null;

    target.tvTotal = null;
    target.daiJinQuanTab = null;
    target.daiJinQuanViewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f090a3b.setOnClickListener(null);
    view7f090a3b = null;
  }
}
