/*
 * Looks up the dialog activity's title, tip, list, group and empty-state views in a root view and
 * stores them in the activity's fields. It also sends clicks on the confirm and cancel views to
 * the activity's onViewClicked, and unbind undoes all of this. The two-argument constructor
 * searches the view it is given. The one-argument form searches the window's decor view, so it can
 * only run after the activity's content view exists.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYDialogActivity_ViewBinding implements Unbinder {
  private ZYDialogActivity target;

  /**
   * Holds the confirm view so unbind can remove its listener after the activity's own field for it
   * has been set to null.
   */
  private View verificationSureView;

  /**
   * Holds the cancel view so unbind can remove its listener; this view is only a click target and
   * the activity has no field for it.
   */
  private View verificationCancelView;

  @UiThread
  public ZYDialogActivity_ViewBinding(ZYDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDialogActivity_ViewBinding(final ZYDialogActivity target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogTip = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_tip, "field 'tvDialogTip'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_verification_sure, "field 'tvVerificationSure' and method 'onViewClicked'");
    target.tvVerificationSure = Utils.castView(view, R.id.tv_verification_sure, "field 'tvVerificationSure'", TextView.class);
    verificationSureView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyDialogDeviceList = Utils.findRequiredViewAsType(source, R.id.recy_dialog_device_list, "field 'recyDialogDeviceList'", RecyclerView.class);
    target.deviceGroup = Utils.findRequiredViewAsType(source, R.id.group_dialog_delete_device, "field 'deviceGroup'", Group.class);
    target.tvDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.tv_dialog_device_empty, "field 'tvDeviceEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_cancel, "method 'onViewClicked'");
    verificationCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDialogActivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogTip = null;
    target.tvVerificationSure = null;
    target.recyDialogDeviceList = null;
    target.deviceGroup = null;
    target.tvDeviceEmpty = null;

    // Each anonymous listener holds the activity, so detaching it here stops the views from
    // keeping the activity reachable after unbind.
    verificationSureView.setOnClickListener(null);
    verificationSureView = null;

    verificationCancelView.setOnClickListener(null);
    verificationCancelView = null;
  }
}
