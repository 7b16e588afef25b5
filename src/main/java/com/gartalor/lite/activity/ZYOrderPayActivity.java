/*
 * Pays the rest of an order along one of two paths, chosen by which check box is ticked.
 * PaymentPresenter fetches an Alipay order string that goes to the Alipay SDK; WxPayPresenter
 * fetches WeChat pay info. OrderPresenter2 loads the order at start and is told through
 * applyAlipay when the choice moves to or from Alipay; it answers in showAlipayToggleResult with
 * the discount and the amount to show. The typed voucher amount reaches daiJinQuan only when tvUse
 * is pressed, and is sent with whichever payment request follows. The Alipay result returns from a
 * worker thread through payHandler, which shows it on the main thread.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.OrderAgreementBean;
import com.gartalor.lite.been.OrderNewPayBeen;
import com.gartalor.lite.been.PayResult;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.been.ZYOrderPayAliInfo;
import com.gartalor.lite.been.ZYOrderPayWxInfo;
import com.gartalor.lite.been.ZYZhiFuBaoYouHui;
import com.gartalor.lite.contract.OrderService;
import com.gartalor.lite.contract.PaymentContract;
import com.gartalor.lite.contract.WxPayContract;
import com.gartalor.lite.customview.ZYSmoothCheckBox;
import com.gartalor.lite.presenter.OrderPresenter2;
import com.gartalor.lite.presenter.PaymentPresenter;
import com.gartalor.lite.presenter.WxPayPresenter;
import com.gartalor.lite.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Pays what is still owed on an order from the order list (extras oid, title, time, cash) with
 * Alipay or WeChat, optionally using voucher money (DaiJinQuan). Choosing Alipay asks the server
 * for the Alipay discount; a paid order opens the order list with isSuccess=1.
 */
public class ZYOrderPayActivity extends BaseActivity implements OrderService.OrderView, WxPayContract.View,
        PaymentContract.PaymentView {

    /**
     * The message code for the Alipay result; handleMessage ignores any other code.
     */
    private static final int PAY_RESULT_WHAT = 1;

    @BindView(R.id.pay_order_orderId)
    TextView orderIdText;
    @BindView(R.id.pay_order_orderTime)
    TextView orderTimeText;
    @BindView(R.id.order_payCash)
    TextView payCash;
    @BindView(R.id.youhui_text)
    TextView zHiFuBaoyouhuiText;
    @BindView(R.id.weixin_checkBox)
    ZYSmoothCheckBox weiXinCheckBox;
    @BindView(R.id.zhifubao_checkBox)
    ZYSmoothCheckBox ZhiFuBaoCheckBox;
    @BindView(R.id.pay_order_but)
    TextView payOrderBut;
    @BindView(R.id.order_pay__back)
    ImageView backImage;
    @BindView(R.id.tvUse)
    TextView tvUse;
    @BindView(R.id.rvOrderAgreement)
    RecyclerView rvOrderAgreement;
    @BindView(R.id.tvOrderPhone)
    TextView tvOrderPhone;
    @BindView(R.id.tvDaiJinQuan)
    TextView tvDaiJinQuan;
    @BindView(R.id.tvYouHuiQuan)
    TextView tvYouHuiQuan;
    @BindView(R.id.tvDeductionCash)
    TextView tvDeductionCash;
    @BindView(R.id.etDeductionCash)
    EditText etDeductionCash;
    @BindView(R.id.ntsAll)
    NestedScrollView ntsAll;
    @BindView(R.id.rlReduced)
    RelativeLayout rlReduced;
    @BindView(R.id.tvDaiJinQuanTitle)
    TextView tvDaiJinQuanTitle;
    @BindView(R.id.tvYouHuiQuanTitle)
    TextView tvYouHuiQuanTitle;
    @BindView(R.id.llPreferential)
    LinearLayout llPreferential;
    @BindView(R.id.alipay_huabei_checkBox)
    ZYSmoothCheckBox aliPayHuabeiCheckBox;
    @BindView(R.id.alipay_huabei_recy)
    RecyclerView aliPayHuaBeiRecy;
    @BindView(R.id.rel_alipay_huabei)
    RelativeLayout relAliPayHuaBeiStage;

    /**
     * The order id from the oid extra, passed to all three presenters.
     */
    private String orderId;
    /**
     * The amount owed from the cash extra. It is shown again whenever an Alipay reply carries no
     * payCash.
     */
    private String owedCash;
    /**
     * The voucher amount as text. It is "0" until tvUse applies a value, and it is sent with each
     * payment request.
     */
    private String daiJinQuan = "0";
    /**
     * Kept for the whole screen so every Alipay toggle goes to the same order.
     */
    private OrderPresenter2 orderPresenter;

    @Override
    public int getLayoutId() {
        // Registers this screen with ZYApplication as a side step of supplying the layout.
        ZYApplication.getInstance().addActivity(this);
        return R.layout.activity_order_pay;
    }

    @Override
    public void init() {
        orderId = getIntent().getStringExtra("oid");
        owedCash = getIntent().getStringExtra("cash");
        orderIdText.setText(getIntent().getStringExtra("title"));
        orderTimeText.setText(getIntent().getStringExtra("time"));
        payCash.setText(owedCash);
        tvOrderPhone.setText(AppSettings.getMobile());
        // Starts with no deduction; tvUse updates this text.
        tvDeductionCash.setText("-0");
        // Alipay instalments are paid on the new pay screen only.
        relAliPayHuaBeiStage.setVisibility(View.GONE);
        aliPayHuaBeiRecy.setVisibility(View.GONE);
        llPreferential.setVisibility(View.GONE);
        // WeChat is the default method, so no Alipay discount is requested until the user
        // switches.
        ZhiFuBaoCheckBox.setChecked(false);
        weiXinCheckBox.setChecked(true);
        // The back arrow finishes directly instead of going through the @OnClick handler.
        backImage.setOnClickListener(v -> finish());
        orderPresenter = new OrderPresenter2(orderId, this);
        orderPresenter.loadOrderDetails(orderId);
    }

    @OnClick({R.id.pay_order_but, R.id.tvUse, R.id.tvDaiJinQuanTitle, R.id.tvYouHuiQuanTitle, R.id.rel_alipay_huabei,
            R.id.rel_alipay, R.id.rel_wechatpay, R.id.tvPayCashDetail, R.id.tvCancel})
    public void onClick(View v) {
        int id = v.getId();
        // Each method branch acts only when its box is not already checked, so tapping the current
        // method again sends nothing.
        if (id == R.id.rel_alipay) {
            if (!ZhiFuBaoCheckBox.isChecked()) {
                ZhiFuBaoCheckBox.setChecked(true);
                weiXinCheckBox.setChecked(false);
                // Switching to Alipay asks the server for the discount; the reply arrives in
                // showAlipayToggleResult.
                orderPresenter.applyAlipay(1, true);
            }
        } else if (id == R.id.rel_wechatpay) {
            if (!weiXinCheckBox.isChecked()) {
                // Read before the boxes flip, so the code knows whether an Alipay discount must be
                // withdrawn.
                boolean wasAlipay = ZhiFuBaoCheckBox.isChecked();
                weiXinCheckBox.setChecked(true);
                ZhiFuBaoCheckBox.setChecked(false);
                if (wasAlipay) {
                    // Only when leaving Alipay is the server told to drop the discount, so the
                    // shown amount reverts.
                    orderPresenter.applyAlipay(0, false);
                }
            }
        } else if (id == R.id.tvDaiJinQuanTitle) {
            // Shows or hides the voucher entry panel.
            llPreferential.setVisibility(llPreferential.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tvUse) {
            String cash = etDeductionCash.getText().toString().trim();
            // The text is stored as typed after trimming. For example, "15" shows 15 and -15, and
            // a blank field gives 0 and -0.
            daiJinQuan = TextUtils.isEmpty(cash) ? "0" : cash;
            tvDaiJinQuan.setText(daiJinQuan);
            tvDeductionCash.setText("-" + daiJinQuan);
        } else if (id == R.id.tvPayCashDetail) {
            // Shows or hides the breakdown of the reduced amount.
            rlReduced.setVisibility(rlReduced.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.pay_order_but) {
            // The Alipay box picks the path; when it is unchecked, WeChat is used. Each tap
            // creates a new presenter.
            if (ZhiFuBaoCheckBox.isChecked()) {
                new PaymentPresenter(this, orderId).loadAliPayInfo(daiJinQuan, "", "1", "0");
            } else {
                new WxPayPresenter(this, orderId).getWxPayInfo(daiJinQuan, "");
            }
        }
    }

    @Override
    public void showOrderDetails(OrderAgreementBean result) {
    }

    @Override
    public void showAlipayToggleResult(ZYZhiFuBaoYouHui result) {
        showAlipayResult(result);
    }

    // The Alipay discount: the text and the amount left to pay.
    @Override
    public void showAlipayResult(ZYZhiFuBaoYouHui result) {
        // The discount text shows only while Alipay is still checked, so a reply that arrives
        // after switching to WeChat shows no discount.
        if (ZhiFuBaoCheckBox.isChecked() && !TextUtils.isEmpty(result.getYouHuiCash())) {
            zHiFuBaoyouhuiText.setText("支付宝优惠" + result.getYouHuiCash() + "元");
        } else {
            zHiFuBaoyouhuiText.setText("");
        }
        // An empty payCash from the server falls back to the owed amount from the intent.
        payCash.setText(TextUtils.isEmpty(result.getPayCash()) ? owedCash : result.getPayCash());
    }

    @Override
    public void onAliPayInfo(final ZYOrderPayAliInfo data) {
        // An empty order string launches nothing and shows nothing.
        if (TextUtils.isEmpty(data.getResult())) {
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on a worker thread.
        new Thread(() -> {
            // With true, the SDK shows its own loading view. The result map is forwarded
            // unchanged.
            Map<String, String> result = new PayTask(ZYOrderPayActivity.this).payV2(data.getResult(), true);
            Message msg = new Message();
            msg.what = PAY_RESULT_WHAT;
            msg.obj = result;
            // Sending to payHandler moves the UI work back to the main thread.
            payHandler.sendMessage(msg);
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what != PAY_RESULT_WHAT) {
                return;
            }
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // Only status "9000" is treated as paid. Any other status shows the failure toast and
            // leaves the screen open.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ToastUtils.show(getApplicationContext(), "支付成功");
                // Closes the screens handled by finishSideActivities, opens the order list with
                // isSuccess=1, then finishes this screen.
                ZYApplication.getInstance().finishSideActivities();
                Intent intent = new Intent(ZYOrderPayActivity.this, OrderManagerActivity.class);
                intent.putExtra("isSuccess", 1);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.show(getApplicationContext(), "支付失败");
            }
        }
    };

    @Override
    public void onWxPayInfo(ZYOrderPayWxInfo data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(getApplicationContext(), "您还未安装微信，下载后即可使用");
        }
    }

    @Override
    public void showError(String message) {
        // Errors and messages share one toast path; empty text shows nothing.
        showMessage(message);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    @Override
    public void onAuthExpired(String errMsg) {
        // An expired login logs out through AppSettings with flag 3, the same call the other
        // screens make.
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onErrCode100(String errMsg) {
        // Error code 100 is handled as an expired login.
        onAuthExpired(errMsg);
    }

    @Override
    public void startPay(OrderNewPayBeen resultData) {
    }

    @Override
    public void onHuaBeiStagesLoaded(List<ZYOrderAliPayHuaBeiStageBeen> resultData) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the MobclickAgent session, which onPause closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
