package com.gartalor.lite.adapter.order;

import android.content.Context;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.customview.recyclerview.ViewHolder;

import java.util.ArrayList;

/**
 * Order rows of the invoice manager. They are the order manager's rows, except that for the
 * default invoice type the orders are invoiced together by selecting them, so a row shows no
 * invoice button of its own.
 */
public class OrderInvoiceManagerAdapter extends ZYOrderManagerRecyAdapter {

    private boolean defaultInvoiceType;

    public OrderInvoiceManagerAdapter(Context context, ArrayList<OrderBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public void setDefaultInvoiceType(boolean defaultInvoiceType) {
        this.defaultInvoiceType = defaultInvoiceType;
    }

    @Override
    public void convert(ViewHolder holder, OrderBeen item, int position) {
        super.convert(holder, item, position);
        if (item != null && defaultInvoiceType) {
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);
        }
    }
}
