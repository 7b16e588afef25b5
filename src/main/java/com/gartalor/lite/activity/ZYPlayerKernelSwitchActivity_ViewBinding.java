/*
 * Binds the kernel-switch screen: the two option icons are stored in the activity's fields, and
 * six clickable ids (both icons, both rows, the switch button and the back control) forward to
 * onViewClicked(View), whose switch on the id picks the action. Each clickable view is saved
 * privately so that unbind() can remove its listener. Lookups throw when a required id is missing
 * or the view has the wrong class.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYPlayerKernelSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here makes a repeated unbind() throw.
   */
  private ZYPlayerKernelSwitchActivity target;

  private View viewIvSwitchNormal;

  private View viewIvSwitchAli;

  private View viewSwitchBack;

  private View viewTvSwitch;

  private View viewLinNormal;

  private View viewLinAli;

  /**
   * Uses the decor view as the lookup root, so the activity's layout has to be set before this
   * constructor runs.
   */
  @UiThread
  public ZYPlayerKernelSwitchActivity_ViewBinding(ZYPlayerKernelSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYPlayerKernelSwitchActivity_ViewBinding(final ZYPlayerKernelSwitchActivity target,
      View source) {
    this.target = target;

    View view;
    // The icons are both fields and click sources, so the same View instance is cast into the
    // field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_player_kernel_switch_normal, "field 'ivPlayerKernelSwitchNormal' and method 'onViewClicked'");
    target.ivPlayerKernelSwitchNormal = Utils.castView(view, R.id.iv_player_kernel_switch_normal, "field 'ivPlayerKernelSwitchNormal'", ImageView.class);
    viewIvSwitchNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_kernel_switch_ali, "field 'ivPlayerKernelSwitchAli' and method 'onViewClicked'");
    target.ivPlayerKernelSwitchAli = Utils.castView(view, R.id.iv_player_kernel_switch_ali, "field 'ivPlayerKernelSwitchAli'", ImageView.class);
    viewIvSwitchAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back control, the switch button and the two rows are only click sources with no activity
    // field; their ids must match the cases in onViewClicked, or taps on them do nothing.
    view = Utils.findRequiredView(source, R.id.player_kernel_switch_back, "method 'onViewClicked'");
    viewSwitchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_player_kernel_switch, "method 'onViewClicked'");
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_player_kernel_normal, "method 'onViewClicked'");
    viewLinNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_player_kernel_ali, "method 'onViewClicked'");
    viewLinAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the two activity fields first, then detaches all six listeners, each of which holds the
   * activity through its anonymous class.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYPlayerKernelSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayerKernelSwitchNormal = null;
    target.ivPlayerKernelSwitchAli = null;

    viewIvSwitchNormal.setOnClickListener(null);
    viewIvSwitchNormal = null;
    viewIvSwitchAli.setOnClickListener(null);
    viewIvSwitchAli = null;
    viewSwitchBack.setOnClickListener(null);
    viewSwitchBack = null;
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewLinNormal.setOnClickListener(null);
    viewLinNormal = null;
    viewLinAli.setOnClickListener(null);
    viewLinAli = null;
  }
}
