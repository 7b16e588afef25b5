/*
 * Shows one line per sub-order, its product name, inside an order row's nested list;
 * ZYOrderManagerRecyAdapter makes a new instance of this adapter on each bind.
 */
package com.gartalor.lite.adapter.order;

import android.content.Context;

import com.gartalor.lite.R;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

public class ZYOrderManagerTitleRecyAdapter extends CommonAdapter<OrderBeen.OrderSubBeen> {

    public ZYOrderManagerTitleRecyAdapter(Context context, ArrayList<OrderBeen.OrderSubBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final ViewHolder holder, final OrderBeen.OrderSubBeen item, int position) {
        // A null sub-order is skipped, so the recycled row keeps the text it had.
        if (item == null)
            return;

        holder.setText(R.id.tv_order_recy_content, item.getProductName());
    }
}
