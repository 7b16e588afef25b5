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

/**
 * Sets the five label fields and sends both clickable views to onViewClicked, which tells them
 * apart by id.
 */
public class ZYInvoiceElecDetailsActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecDetailsActivity target;

  /**
   * Holds the watch view so unbind can detach its listener.
   */
  private View view7f090aa5;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f090aa6;

  @UiThread
  public ZYInvoiceElecDetailsActivity_ViewBinding(ZYInvoiceElecDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecDetailsActivity_ViewBinding(final ZYInvoiceElecDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_details_time, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_details_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_invoice_details_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_details_money, "field 'tvMoney'", TextView.class);
    // The watch view is looked up once and used as both the tvWatch field and a click target.
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_invoice_details_watch, "field 'tvWatch' and method 'onViewClicked'");
    target.tvWatch = Utils.castView(view, R.id.tv_invoice_details_watch, "field 'tvWatch'", TextView.class);
    view7f090aa5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only as a click target and has no field.
    view = Utils.findRequiredView(source, R.id.iv_invoice_details_back, "method 'onViewClicked'");
    view7f090aa6 = view;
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
    ZYInvoiceElecDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.tvTime = null;
    target.tvType = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvWatch = null;

    // Removing both listeners drops their references to the activity.
    view7f090aa5.setOnClickListener(null);
    view7f090aa5 = null;
    view7f090aa6.setOnClickListener(null);
    view7f090aa6 = null;
  }
}
