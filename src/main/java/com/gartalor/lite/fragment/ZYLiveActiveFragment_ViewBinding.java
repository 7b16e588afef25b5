/*
 * Assigns ZYLiveActiveFragment's five annotated views from the inflated layout and wires the
 * live_layout tap to the fragment's onClick. unbind reverses both steps. ButterKnife.bind creates
 * this object in the fragment's onCreateView.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.loadingIndicator.AVLoadingIndicatorView;

public class ZYLiveActiveFragment_ViewBinding implements Unbinder {
  private ZYLiveActiveFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View layoutView;

  @UiThread
  public ZYLiveActiveFragment_ViewBinding(final ZYLiveActiveFragment target, View source) {
    this.target = target;

    target.handImg = Utils.findRequiredViewAsType(source, R.id.live_hand_img, "field 'handImg'", ImageView.class);
    target.liveCount = Utils.findRequiredViewAsType(source, R.id.live_count, "field 'liveCount'", TextView.class);
    target.liveBgImg = Utils.findRequiredViewAsType(source, R.id.live_bg_img, "field 'liveBgImg'", ImageView.class);
    target.liveDoingImg = Utils.findRequiredViewAsType(source, R.id.live_doing_img, "field 'liveDoingImg'", AVLoadingIndicatorView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    // findRequiredView throws when live_layout is missing. Taps go through ButterKnife's
    // DebouncingOnClickListener, which filters rapid repeat clicks on top of the one-second check
    // inside onClick.
    View view = Utils.findRequiredView(source, R.id.live_layout, "method 'onClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLiveActiveFragment target = this.target;
    // A second unbind throws. Nulling target first drops the binder's reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handImg = null;
    target.liveCount = null;
    target.liveBgImg = null;
    target.liveDoingImg = null;
    target.liveTitle = null;

    // Removing the listener stops the view from holding the fragment through the anonymous
    // listener.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
