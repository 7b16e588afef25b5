/*
 * Fills a read-only order detail screen, all in init, from a serialized OrderBeen in the intent.
 * It shows the order number, state name and creation date, the paid amount with any arrears, and a
 * list with one row per sub-order product name. If the extra is missing, the text views keep their
 * layout defaults and the list gets no adapter.
 */
package com.gartalor.lite.activity.order;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.been.OrderBeen;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One order from the order list (extra "order_sub_list", an OrderBeen): its number, state, date
 * and amounts, and the products it holds.
 */
public class OrderManagerDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_details_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_details_state)
    TextView tvState;
    @BindView(R.id.tv_order_details_time)
    TextView tvTime;
    @BindView(R.id.tv_order_details_cash)
    TextView tvCash;
    @BindView(R.id.recy_order_details_products)
    RecyclerView recyProducts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manager_details;
    }

    @Override
    public void init() {
        // A Serializable of another type under this key would make the cast throw
        // ClassCastException.
        OrderBeen order = (OrderBeen) getIntent().getSerializableExtra("order_sub_list");
        if (order == null) {
            return;
        }
        tvOrderId.setText("订单号：" + order.getOrderId());
        tvState.setText(order.getOrderStateName());
        tvTime.setText("下单时间：" + order.getCreateDate());
        String cash = "实付金额：" + order.getPayCash();
        // Example: pay cash "99.00" and arrears "10.00" give "实付金额：99.00    欠费金额：10.00"; null or
        // empty arrears leave only the paid part.
        if (!TextUtils.isEmpty(order.getQianFeiCash())) {
            cash += "    欠费金额：" + order.getQianFeiCash();
        }
        tvCash.setText(cash);
        // A null sub-order list becomes an empty list, so the adapter always gets a non-null
        // source and simply shows no rows.
        List<OrderBeen.OrderSubBeen> products = order.getSubOrderList() == null
                ? new ArrayList<OrderBeen.OrderSubBeen>() : order.getSubOrderList();
        recyProducts.setLayoutManager(new LinearLayoutManager(this));
        recyProducts.setAdapter(new CommonAdapter<OrderBeen.OrderSubBeen>(this, R.layout.item_order_details_product, products) {
            @Override
            protected void convert(ViewHolder holder, OrderBeen.OrderSubBeen item, int position) {
                // Each row shows only the product name of its sub-order.
                holder.setText(R.id.tv_order_details_product, item.getProductName());
            }
        });
    }

    @OnClick(R.id.iv_order_details_back)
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
