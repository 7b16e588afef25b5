/*
 * Asks InvoicePresenter3 for the invoice history of the order id from the intent.
 * onInvoiceHistoryLoaded fills the labels from the first record and maps its type and status codes
 * to text. That record is kept in invoice, which the watch button needs. The button stays hidden
 * until a record arrives, and an empty result only shows the no-invoice text. Errors appear as
 * toasts, and an invalid login goes to AppSettings.logoutIfLoggedIn.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.contract.invoice.InvoiceContractView;
import com.gartalor.lite.presenter.InvoicePresenter3;
import com.gartalor.lite.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The invoice of one order ("invoice_detail_order_id"): its date, type, state and amount, and a
 * button that opens its images.
 */
public class ZYInvoiceElecDetailsActivity extends BaseActivity implements InvoiceContractView {

    @BindView(R.id.tv_invoice_details_time)
    TextView tvTime;
    @BindView(R.id.tv_invoice_details_type)
    TextView tvType;
    @BindView(R.id.tv_invoice_details_state)
    TextView tvState;
    @BindView(R.id.tv_invoice_details_money)
    TextView tvMoney;
    @BindView(R.id.tv_invoice_details_watch)
    TextView tvWatch;

    /**
     * Null until a record loads; the watch click checks it before use.
     */
    private ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean invoice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec_details;
    }

    @Override
    public void init() {
        // Hidden until data arrives, so the images cannot be opened before a record exists.
        tvWatch.setVisibility(View.GONE);
        // The order id is passed as read and may be null if the extra is missing.
        new InvoicePresenter3(this).loadInvoiceHistory(getIntent().getStringExtra("invoice_detail_order_id"));
    }

    @Override
    public void onInvoiceHistoryLoaded(ZYInvoiceElecHistoryBean result) {
        // A null result and a null list are both treated as empty.
        List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> list =
                result == null ? null : result.getResultData();
        if (list == null || list.isEmpty()) {
            tvState.setText("暂无发票信息");
            return;
        }
        // Only the first record is shown, even when the list has several.
        invoice = list.get(0);
        tvTime.setText("申请时间：" + textOrDash(invoice.getCreateDate()));
        String type = invoice.getFaPiaoLeiXing();
        // For example, "4" gives the electronic ordinary VAT invoice text. An unknown code or null
        // gives "--".
        tvType.setText("发票类型：" + ("3".equals(type) ? "增值税专用发票（纸质）" : "5".equals(type) ? "增值税普通发票（纸质）"
                : "4".equals(type) ? "增值税普通发票（电子发票）" : "--"));
        String status = invoice.getStatus();
        // "5" and "7" both map to the refunded text. Any code not listed, null included, falls
        // through to the last text, "待开票".
        tvState.setText("发票状态：" + ("2".equals(status) ? "已开票" : "4".equals(status) ? "被驳回"
                : "5".equals(status) || "7".equals(status) ? "已退票" : "6".equals(status) ? "部分冲红" : "待开票"));
        tvMoney.setText("发票金额：" + textOrDash(invoice.getInvoicePrice()));
        tvWatch.setVisibility(View.VISIBLE);
    }

    private static String textOrDash(String text) {
        // Null or empty becomes "--", so a label never ends right after its colon.
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    @OnClick({R.id.iv_invoice_details_back, R.id.tv_invoice_details_watch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_invoice_details_back) {
            onBackPressed();
        } else if (invoice != null) {
            Intent intent = new Intent(this, ZYInvoiceElecImgActivity.class);
            // The casts pick the Serializable overload of putExtra. The keys match the ones the
            // history screen uses for the same screen.
            intent.putExtra("invoice_detail_img", (Serializable) invoice.getFaPiaoImgUrl());
            intent.putExtra("invoice_detail_img_pingzheng", (Serializable) invoice.getFaPiaoPingZhengImgUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onElecInvoicesLoaded(String list) {
    }

    @Override
    public void showError(String message) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getApplicationContext(), message);
        }
    }

    @Override
    public void onLoginInvalid(String errMsg) {
        // The message and 3 are passed on as they are.
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
