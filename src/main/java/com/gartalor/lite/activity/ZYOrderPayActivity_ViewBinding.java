/*
 * Looks up the order-pay screen's views by resource id and stores them in the activity's fields.
 * Clicks on nine of those views go to the activity's single onClick(View) method, which must tell
 * the sources apart by their id. The constructor does all binding at once, so every id must exist
 * in the given view tree. A missing id, or a view of the wrong class, throws immediately, with the
 * quoted field or method description in the message. Each clickable view is also kept in a private
 * field so that unbind() can detach its listener; unbind() may run once, after which the
 * activity's bound fields are null.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYSmoothCheckBox;

public class ZYOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind() sets it to null, which is how a second unbind() call
   * is detected and rejected.
   */
  private ZYOrderPayActivity target;

  /**
   * Kept only so unbind() can clear this view's listener; tvCancel, like rel_alipay, rel_wechatpay
   * and tvPayCashDetail, has no activity field, so this reference is the only handle on it here.
   */
  private View viewTvCancel;

  private View viewPayOrderBut;

  private View viewTvDaiJinQuanTitle;

  private View viewTvYouHuiQuanTitle;

  private View viewTvUse;

  private View viewRelAliPayHuaBei;

  private View viewRelAliPay;

  private View viewRelWechatPay;

  private View viewTvPayCashDetail;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ZYOrderPayActivity_ViewBinding(ZYOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds each view in turn from source, and the description strings end up in the exception
   * message when an id is absent or the view is not of the requested class; e.g. a missing
   * R.id.tvUse reports field 'tvUse' and method 'onClick'.
   */
  @UiThread
  public ZYOrderPayActivity_ViewBinding(final ZYOrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.pay_order_orderId, "field 'orderIdText'", TextView.class);
    target.orderTimeText = Utils.findRequiredViewAsType(source, R.id.pay_order_orderTime, "field 'orderTimeText'", TextView.class);
    target.payCash = Utils.findRequiredViewAsType(source, R.id.order_payCash, "field 'payCash'", TextView.class);
    target.zHiFuBaoyouhuiText = Utils.findRequiredViewAsType(source, R.id.youhui_text, "field 'zHiFuBaoyouhuiText'", TextView.class);
    target.weiXinCheckBox = Utils.findRequiredViewAsType(source, R.id.weixin_checkBox, "field 'weiXinCheckBox'", ZYSmoothCheckBox.class);
    target.ZhiFuBaoCheckBox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkBox, "field 'ZhiFuBaoCheckBox'", ZYSmoothCheckBox.class);
    // A clickable view that also has a field is fetched once as a plain View, cast for the field,
    // then reused for the listener and the saved reference, so the field, the listener and
    // unbind() all act on the same instance.
    view = Utils.findRequiredView(source, R.id.pay_order_but, "field 'payOrderBut' and method 'onClick'");
    target.payOrderBut = Utils.castView(view, R.id.pay_order_but, "field 'payOrderBut'", TextView.class);
    viewPayOrderBut = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous debounced click. The flag is shared by all such
    // listeners, so a quick double tap on the pay button reaches onClick once, and
    // near-simultaneous taps on two different views are also cut to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.backImage = Utils.findRequiredViewAsType(source, R.id.order_pay__back, "field 'backImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tvUse, "field 'tvUse'", TextView.class);
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvOrderAgreement = Utils.findRequiredViewAsType(source, R.id.rvOrderAgreement, "field 'rvOrderAgreement'", RecyclerView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tvOrderPhone, "field 'tvOrderPhone'", TextView.class);
    target.tvDaiJinQuan = Utils.findRequiredViewAsType(source, R.id.tvDaiJinQuan, "field 'tvDaiJinQuan'", TextView.class);
    target.tvYouHuiQuan = Utils.findRequiredViewAsType(source, R.id.tvYouHuiQuan, "field 'tvYouHuiQuan'", TextView.class);
    target.tvDeductionCash = Utils.findRequiredViewAsType(source, R.id.tvDeductionCash, "field 'tvDeductionCash'", TextView.class);
    target.etDeductionCash = Utils.findRequiredViewAsType(source, R.id.etDeductionCash, "field 'etDeductionCash'", EditText.class);
    target.ntsAll = Utils.findRequiredViewAsType(source, R.id.ntsAll, "field 'ntsAll'", NestedScrollView.class);
    target.rlReduced = Utils.findRequiredViewAsType(source, R.id.rlReduced, "field 'rlReduced'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDaiJinQuanTitle, "field 'tvDaiJinQuanTitle' and method 'onClick'");
    target.tvDaiJinQuanTitle = Utils.castView(view, R.id.tvDaiJinQuanTitle, "field 'tvDaiJinQuanTitle'", TextView.class);
    viewTvDaiJinQuanTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYouHuiQuanTitle, "field 'tvYouHuiQuanTitle' and method 'onClick'");
    target.tvYouHuiQuanTitle = Utils.castView(view, R.id.tvYouHuiQuanTitle, "field 'tvYouHuiQuanTitle'", TextView.class);
    viewTvYouHuiQuanTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPreferential = Utils.findRequiredViewAsType(source, R.id.llPreferential, "field 'llPreferential'", LinearLayout.class);
    target.aliPayHuabeiCheckBox = Utils.findRequiredViewAsType(source, R.id.alipay_huabei_checkBox, "field 'aliPayHuabeiCheckBox'", ZYSmoothCheckBox.class);
    target.aliPayHuaBeiRecy = Utils.findRequiredViewAsType(source, R.id.alipay_huabei_recy, "field 'aliPayHuaBeiRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_alipay_huabei, "field 'relAliPayHuaBeiStage' and method 'onClick'");
    target.relAliPayHuaBeiStage = Utils.castView(view, R.id.rel_alipay_huabei, "field 'relAliPayHuaBeiStage'", RelativeLayout.class);
    viewRelAliPayHuaBei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are only click sources: no activity field is set for them, and onClick must
    // identify them by id alone.
    view = Utils.findRequiredView(source, R.id.rel_alipay, "method 'onClick'");
    viewRelAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_wechatpay, "method 'onClick'");
    viewRelWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayCashDetail, "method 'onClick'");
    viewTvPayCashDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases what the constructor set up; target is cleared first, so a repeated call fails the
   * null check instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.orderIdText = null;
    target.orderTimeText = null;
    target.payCash = null;
    target.zHiFuBaoyouhuiText = null;
    target.weiXinCheckBox = null;
    target.ZhiFuBaoCheckBox = null;
    target.payOrderBut = null;
    target.backImage = null;
    target.tvUse = null;
    target.rvOrderAgreement = null;
    target.tvOrderPhone = null;
    target.tvDaiJinQuan = null;
    target.tvYouHuiQuan = null;
    target.tvDeductionCash = null;
    target.etDeductionCash = null;
    target.ntsAll = null;
    target.rlReduced = null;
    target.tvDaiJinQuanTitle = null;
    target.tvYouHuiQuanTitle = null;
    target.llPreferential = null;
    target.aliPayHuabeiCheckBox = null;
    target.aliPayHuaBeiRecy = null;
    target.relAliPayHuaBeiStage = null;

    // Each listener is an anonymous class holding the activity, so removing it breaks the
    // view-to-activity reference; the saved View fields exist for this step.
    viewPayOrderBut.setOnClickListener(null);
    viewPayOrderBut = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvDaiJinQuanTitle.setOnClickListener(null);
    viewTvDaiJinQuanTitle = null;
    viewTvYouHuiQuanTitle.setOnClickListener(null);
    viewTvYouHuiQuanTitle = null;
    viewRelAliPayHuaBei.setOnClickListener(null);
    viewRelAliPayHuaBei = null;
    viewRelAliPay.setOnClickListener(null);
    viewRelAliPay = null;
    viewRelWechatPay.setOnClickListener(null);
    viewRelWechatPay = null;
    viewTvPayCashDetail.setOnClickListener(null);
    viewTvPayCashDetail = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
