// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
 * Connects the activity's five view fields and two click targets. Both clicks are forwarded to the
 * same onViewClicked(View), which tells them apart by id.
 */
public class ZYInvoiceElecNewActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecNewActivity target;

  /**
   * Back-arrow view, kept only so unbind can remove its listener.
   */
  private View view7f090ab3;

  /**
   * Submit view, kept for the same reason.
   */
  private View view7f090ab4;

  @UiThread
  public ZYInvoiceElecNewActivity_ViewBinding(ZYInvoiceElecNewActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecNewActivity_ViewBinding(final ZYInvoiceElecNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another type; the quoted text names the field in that message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_new_money, "field 'tvMoney'", TextView.class);
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_invoice_new_company, "field 'rbCompany'", RadioButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_new_title, "field 'etTitle'", EditText.class);
    target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_invoice_new_tax, "field 'etTaxNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_new_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_invoice_new_back, "method 'onViewClicked'");
    view7f090ab3 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_new_submit, "method 'onViewClicked'");
    view7f090ab4 = view;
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
    ZYInvoiceElecNewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rbCompany = null;
    target.etTitle = null;
    target.etTaxNumber = null;
    target.etEmail = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view7f090ab3.setOnClickListener(null);
    view7f090ab3 = null;
    view7f090ab4.setOnClickListener(null);
    view7f090ab4 = null;
  }
}
