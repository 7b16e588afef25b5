/*
 * Connects ZYTiKuErrorActivity's layout to its fields and sends back-button clicks to its
 * no-argument onClick. unbind undoes both. The two-argument constructor searches a given root
 * view. The one-argument form uses the activity window's decor view, so it needs the content view
 * to be set already.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYTiKuErrorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ZYTiKuErrorActivity target;

  /**
   * Kept only so that unbind can remove the click listener it attached.
   */
  private View backView;

  @UiThread
  public ZYTiKuErrorActivity_ViewBinding(ZYTiKuErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuErrorActivity_ViewBinding(final ZYTiKuErrorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_tiku_error_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.errorTab = Utils.findRequiredViewAsType(source, R.id.tiku_error_tab, "field 'errorTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tiku_error_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tiku_error_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorActivity target = this.target;
    // target is cleared before anything else, so calling unbind twice always fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.errorTab = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
