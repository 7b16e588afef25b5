// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.order;

import android.view.View;
import android.widget.TextView;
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
 * Binds OrderManagerActivity's tab strip, view pager and invoice button, and routes clicks on the
 * invoice button and the back icon to its onViewClicked. unbind undoes each step.
 */
public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  /**
   * The invoice button's view, kept so unbind can detach its listener.
   */
  private View view7f090b7b;

  private View view7f090b7c;

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // Searches the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    target.orderManagerTab = Utils.findRequiredViewAsType(source, R.id.order_manager_tab, "field 'orderManagerTab'", SlidingTabLayout.class);
    target.orderManagerViewPager = Utils.findRequiredViewAsType(source, R.id.order_manager_viewpager, "field 'orderManagerViewPager'", ViewPager.class);
    // One lookup serves both the tvInvoice field and the click listener; the description string
    // names both so that an error message can point to them.
    view = Utils.findRequiredView(source, R.id.tv_order_manager_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not a TextView.
    target.tvInvoice = Utils.castView(view, R.id.tv_order_manager_invoice, "field 'tvInvoice'", TextView.class);
    view7f090b7b = view;
    // Debounced: a second tap before clicks are re-enabled is dropped, so invoice mode flips only
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon shares onViewClicked, which tells it apart by id and returns before the
    // toggle.
    view = Utils.findRequiredView(source, R.id.iv_order_manager_back, "method 'onViewClicked'");
    view7f090b7c = view;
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
    OrderManagerActivity target = this.target;
    // The target is set to null on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderManagerTab = null;
    target.orderManagerViewPager = null;
    target.tvInvoice = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    view7f090b7b.setOnClickListener(null);
    view7f090b7b = null;
    view7f090b7c.setOnClickListener(null);
    view7f090b7c = null;
  }
}
