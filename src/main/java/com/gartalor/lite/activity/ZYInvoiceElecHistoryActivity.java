/*
 * Shows invoice records in a RecyclerView backed by items. init wires the adapter and asks
 * InvoicePresenter3 for the history. onInvoiceHistoryLoaded replaces the list contents and
 * refreshes the view, showing the empty text when no records come back. A row click from the
 * adapter opens ZYInvoiceElecImgActivity with that record's two image lists. Errors show as
 * toasts, and an invalid login goes to AppSettings.logoutIfLoggedIn.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYInvoiceElecHistoryAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYInvoiceElecHistoryBean;
import com.gartalor.lite.contract.invoice.InvoiceContractView;
import com.gartalor.lite.presenter.InvoicePresenter3;
import com.gartalor.lite.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoice history: every invoice of the user, or of the order in "invoice_detail_order_id" when
 * one is given. A row's button opens its invoice and voucher images.
 */
public class ZYInvoiceElecHistoryActivity extends BaseActivity implements InvoiceContractView,
        ZYInvoiceElecHistoryAdapter.InvoiceClickListener {

    @BindView(R.id.recy_invoice_history)
    RecyclerView recyInvoiceHistory;
    @BindView(R.id.tv_invoice_history_empty)
    TextView tvEmpty;

    /**
     * Final, and only ever cleared and refilled in place, never replaced.
     */
    private final List<ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean> items = new ArrayList<>();
    private ZYInvoiceElecHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_elec_history;
    }

    @Override
    public void init() {
        // The adapter is built before the load starts, so the result callback always has an
        // adapter to notify.
        adapter = new ZYInvoiceElecHistoryAdapter(this, items);
        adapter.setOnClickListener(this);
        recyInvoiceHistory.setLayoutManager(new LinearLayoutManager(this));
        recyInvoiceHistory.setAdapter(adapter);
        // The extra is passed as read, null included.
        new InvoicePresenter3(this).loadInvoiceHistory(getIntent().getStringExtra("invoice_detail_order_id"));
    }

    @Override
    public void onInvoiceHistoryLoaded(ZYInvoiceElecHistoryBean result) {
        // Clearing first makes a reload replace the rows instead of appending. A null result
        // leaves the list empty; for example, zero records shows tvEmpty.
        items.clear();
        if (result != null && result.getResultData() != null) {
            items.addAll(result.getResultData());
        }
        // A full refresh, because the whole contents were replaced.
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvoiceClick(ZYInvoiceElecHistoryBean.InvoiceResultData.ZYInvoiceElecHistoryItemBean item) {
        Intent intent = new Intent(this, ZYInvoiceElecImgActivity.class);
        // These keys match the ones the detail screen uses when it opens the same image screen.
        intent.putExtra("invoice_detail_img", (Serializable) item.getFaPiaoImgUrl());
        intent.putExtra("invoice_detail_img_pingzheng", (Serializable) item.getFaPiaoPingZhengImgUrl());
        startActivity(intent);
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

    @OnClick(R.id.iv_invoice_history_back)
    public void onBack() {
        onBackPressed();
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
