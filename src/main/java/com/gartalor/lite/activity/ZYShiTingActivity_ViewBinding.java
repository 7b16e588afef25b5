/*
 * Binds ZYShiTingActivity's back image, pager and title views, and routes back-image clicks to its
 * onClick. The constructor keeps the clicked view in viewShitingBack, so that unbind can remove
 * the listener it installed after nulling the three fields.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYShiTingActivity_ViewBinding implements Unbinder {
  private ZYShiTingActivity target;

  /**
   * Kept only so unbind can detach the listener; otherwise the anonymous listener would keep
   * holding the activity through the view.
   */
  private View viewShitingBack;

  @UiThread
  public ZYShiTingActivity_ViewBinding(ZYShiTingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYShiTingActivity_ViewBinding(final ZYShiTingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the backImage field and as the click source, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.shiting_back, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.shiting_back, "field 'backImage'", ImageView.class);
    viewShitingBack = view;
    // The debouncing listener filters rapid repeated clicks before passing the clicked view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shiting_viewpager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYShiTingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.mViewPager = null;
    target.tvTitle = null;

    // The listener is removed before the reference is dropped; a second unbind never gets here,
    // because the target check above throws first.
    viewShitingBack.setOnClickListener(null);
    viewShitingBack = null;
  }
}
