/*
 * Builds a three-tab order screen with an invoice toggle that acts only on the first tab. init
 * makes one OrderManagerFragment per type through the "order_type" argument, keeps a reference to
 * the type-0 fragment, and wires up the pager, the tab strip and a page listener. The listener
 * shows the invoice button only on page 0. Each tap on that button flips invoiceMode, relabels the
 * button and passes the new mode to the kept fragment.
 */
package com.gartalor.lite.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.order.OrderManagerFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: one OrderManagerFragment per order type (0 paid, 1 unpaid, 2 closed) as tabs. The
 * invoice button puts the paid list into selection mode for an invoice. Opened with
 * isSuccess=1 after a payment, which shows the paid list.
 */
public class OrderManagerActivity extends BaseActivity {

    @BindView(R.id.order_manager_tab)
    SlidingTabLayout orderManagerTab;
    @BindView(R.id.order_manager_viewpager)
    ViewPager orderManagerViewPager;
    @BindView(R.id.tv_order_manager_invoice)
    TextView tvInvoice;

    /**
     * Points at fragments.get(0), the first tab; every invoice toggle talks to this one instance.
     */
    private OrderManagerFragment paidFragment;
    /**
     * Starts false and is not reset when the user leaves the first tab, where the button is only
     * hidden.
     */
    private boolean invoiceMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        for (int type = 0; type < 3; type++) {
            OrderManagerFragment fragment = new OrderManagerFragment();
            Bundle args = new Bundle();
            args.putInt("order_type", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        paidFragment = (OrderManagerFragment) fragments.get(0);
        String[] titles = {"已支付", "待支付", "已关闭"};
        // With three pages, a limit of 2 keeps every page within reach of the current one. All
        // three fragments, paidFragment included, therefore keep their views while the user
        // switches tabs.
        orderManagerViewPager.setOffscreenPageLimit(2);
        orderManagerViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        orderManagerTab.setViewPager(orderManagerViewPager, 0);
        // The listener is added after setup, so it only reacts to later page changes. The button's
        // visibility on the starting page comes from the layout.
        orderManagerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvInvoice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.iv_order_manager_back, R.id.tv_order_manager_invoice})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_order_manager_back) {
            onBackPressed();
            // Returning here keeps a back press from also toggling invoice mode.
            return;
        }
        invoiceMode = !invoiceMode;
        // Example: the first tap sets invoiceMode to true and the label to "取消"; a second tap sets
        // it back to false and "开发票".
        tvInvoice.setText(invoiceMode ? "取消" : "开发票");
        paidFragment.setEditable(invoiceMode, 0);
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
