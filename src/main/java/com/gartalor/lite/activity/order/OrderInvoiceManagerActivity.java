/*
 * Builds a two-tab invoice screen. init creates one OrderInvoiceManagerFragment per type, passing
 * the type through the "order_invoice_type" argument, hands the list and matching titles to a
 * ZYTabVpAdapter on the pager, and then links the tab strip to that pager.
 */
package com.gartalor.lite.activity.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.order.OrderInvoiceManagerFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My invoices: the orders that can still be invoiced (type 0, selectable) and the invoiced ones
 * (type 1), each an OrderInvoiceManagerFragment.
 */
public class OrderInvoiceManagerActivity extends BaseActivity {

    @BindView(R.id.order_invoice_tab)
    SlidingTabLayout orderInvoiceTab;
    @BindView(R.id.order_invoice_viewpager)
    ViewPager orderInvoiceViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_invoice_manager;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        // The loop index is both the type argument and the fragment's position in titles, so
        // adding a third type means changing the loop bound and the titles array together.
        for (int type = 0; type < 2; type++) {
            OrderInvoiceManagerFragment fragment = new OrderInvoiceManagerFragment();
            Bundle args = new Bundle();
            // Passing the type as an argument rather than through a setter keeps it when the
            // system recreates the fragment.
            args.putInt("order_invoice_type", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // titles[i] labels fragments.get(i), so the two must stay in the same order.
        String[] titles = {"可开发票", "已开发票"};
        orderInvoiceViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        orderInvoiceTab.setViewPager(orderInvoiceViewPager, 0);
    }

    @OnClick(R.id.iv_order_invoice_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below for Umeng's page timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
