/*
 * Fills the eight view fields of OrderPayCenterActivity by id from a root view and clears them
 * again on unbind. Each lookup requires the view to exist and to have the TextView type. Binding
 * without a root uses the window's decor view. unbind may run only once, since a second call finds
 * target already null and throws.
 */
package com.gartalor.lite.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class OrderPayCenterActivity_ViewBinding implements Unbinder {
  private OrderPayCenterActivity target;

  @UiThread
  public OrderPayCenterActivity_ViewBinding(OrderPayCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayCenterActivity_ViewBinding(OrderPayCenterActivity target, View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvClassMoney = Utils.findRequiredViewAsType(source, R.id.tvClassMoney, "field 'tvClassMoney'", TextView.class);
    target.tvFangXiang = Utils.findRequiredViewAsType(source, R.id.tvFangXiang, "field 'tvFangXiang'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tvClassType, "field 'tvClassType'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.pay_order_but, "field 'buy'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tvUseCoupons, "field 'tvUseCoupon'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tvActualMoney, "field 'tvActualMoney'", TextView.class);
    target.tvCouponsMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponsMoney, "field 'tvCouponsMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayCenterActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail at once instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassMoney = null;
    target.tvFangXiang = null;
    target.tvClassType = null;
    target.buy = null;
    target.tvUseCoupon = null;
    target.tvActualMoney = null;
    target.tvCouponsMoney = null;
  }
}
