// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.order;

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

/**
 * Binds OrderInvoiceManagerActivity's tab strip and view pager and sends back-icon clicks to its
 * onBack. The matching unbind clears the fields and the listener.
 */
public class OrderInvoiceManagerActivity_ViewBinding implements Unbinder {
  private OrderInvoiceManagerActivity target;

  /**
   * Held so unbind can remove the back icon's listener.
   */
  private View view7f090b78;

  @UiThread
  public OrderInvoiceManagerActivity_ViewBinding(OrderInvoiceManagerActivity target) {
    // Looks views up from the window's decor view, which needs the activity's content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInvoiceManagerActivity_ViewBinding(final OrderInvoiceManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here instead of
    // failing later in init.
    target.orderInvoiceTab = Utils.findRequiredViewAsType(source, R.id.order_invoice_tab, "field 'orderInvoiceTab'", SlidingTabLayout.class);
    target.orderInvoiceViewPager = Utils.findRequiredViewAsType(source, R.id.order_invoice_viewpager, "field 'orderInvoiceViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_order_invoice_back, "method 'onBack'");
    view7f090b78 = view;
    // Clicks are debounced: a repeat tap before the main thread re-enables clicks is dropped, so
    // onBack runs once.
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
    OrderInvoiceManagerActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInvoiceTab = null;
    target.orderInvoiceViewPager = null;

    // Clearing the listener releases the activity captured by the anonymous listener.
    view7f090b78.setOnClickListener(null);
    view7f090b78 = null;
  }
}
