// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.order;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OrderManagerDetailsActivity's four text views and its product list, and connects the back
 * icon to onBack. unbind clears all of them.
 */
public class OrderManagerDetailsActivity_ViewBinding implements Unbinder {
  private OrderManagerDetailsActivity target;

  /**
   * Held only so that unbind can remove the back icon's listener.
   */
  private View view7f090b82;

  @UiThread
  public OrderManagerDetailsActivity_ViewBinding(OrderManagerDetailsActivity target) {
    // Lookups start from the decor view, so they only succeed once the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerDetailsActivity_ViewBinding(final OrderManagerDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout mismatch shows up before init fills the views.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_details_id, "field 'tvOrderId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_order_details_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time, "field 'tvTime'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_order_details_cash, "field 'tvCash'", TextView.class);
    // The product list is bound as a RecyclerView, because init sets its layout manager and
    // adapter.
    target.recyProducts = Utils.findRequiredViewAsType(source, R.id.recy_order_details_products, "field 'recyProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_details_back, "method 'onBack'");
    view7f090b82 = view;
    // Debounced so that one tap triggers a single onBack.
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
    OrderManagerDetailsActivity target = this.target;
    // A repeat unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.tvOrderId = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvCash = null;
    target.recyProducts = null;

    // Detaching the listener drops the reference to the activity captured by the anonymous class.
    view7f090b82.setOnClickListener(null);
    view7f090b82 = null;
  }
}
