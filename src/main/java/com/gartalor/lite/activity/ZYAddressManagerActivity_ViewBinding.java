// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYAddressManagerActivity_ViewBinding implements Unbinder {
  private ZYAddressManagerActivity target;

  /**
   * Holds the back icon so unbind can clear its listener; view7f090a0b holds the add button.
   */
  private View view7f090a0a;

  private View view7f090a0b;

  @UiThread
  public ZYAddressManagerActivity_ViewBinding(ZYAddressManagerActivity target) {
    // Looks up views from the window's decor view, after BaseActivity has set the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAddressManagerActivity_ViewBinding(final ZYAddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks tv_address_manager_list or it is not a TextView, naming the field
    // in the message.
    target.tvAddressList = Utils.findRequiredViewAsType(source, R.id.tv_address_manager_list, "field 'tvAddressList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_manager_back, "method 'onViewClicked'");
    view7f090a0a = view;
    // Back and add share onViewClicked, which checks the id and treats any id but back as add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manager_add, "method 'onViewClicked'");
    view7f090a0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYAddressManagerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressList = null;

    // Listeners are taken off before the references are dropped, so the views no longer call into
    // the activity.
    view7f090a0a.setOnClickListener(null);
    view7f090a0a = null;
    view7f090a0b.setOnClickListener(null);
    view7f090a0b = null;
  }
}
