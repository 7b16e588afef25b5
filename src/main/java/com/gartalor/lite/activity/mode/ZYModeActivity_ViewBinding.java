// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.mode;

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

public class ZYModeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind throws.
   */
  private ZYModeActivity target;

  /**
   * The back icon, kept so unbind can detach its listener.
   */
  private View view7f090b60;

  @UiThread
  public ZYModeActivity_ViewBinding(ZYModeActivity target) {
    // Binds against the window's decor view, so the tab layout, the pager and the back icon must
    // be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYModeActivity_ViewBinding(final ZYModeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if mode_tab is missing or is not a SlidingTabLayout. The string names the field in
    // that error.
    target.modeTab = Utils.findRequiredViewAsType(source, R.id.mode_tab, "field 'modeTab'", SlidingTabLayout.class);
    target.modeViewPager = Utils.findRequiredViewAsType(source, R.id.mode_viewpager, "field 'modeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_mode_back, "method 'onBack'");
    view7f090b60 = view;
    // The debouncing listener drops repeated rapid taps before calling onBack.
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
    ZYModeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views are no longer reachable through it.
    target.modeTab = null;
    target.modeViewPager = null;

    view7f090b60.setOnClickListener(null);
    view7f090b60 = null;
  }
}
