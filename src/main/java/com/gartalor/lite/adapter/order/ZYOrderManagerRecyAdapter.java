/*
 * Binds each order to a list row and runs an optional multi-select mode for picking orders that
 * may get an invoice. convert picks the amount, state icon and colour, and the visibility of the
 * pay button, invoice button, group badge and check view from the order's string state codes, and
 * fills a nested list of sub-orders. Taps on the check view go through onCheckClick, which asks
 * updateCheckState whether the order may be selected and then spreads the new flag to the rows
 * listed in the order's TGOrderId through selectByIds. Selection lives in each OrderBeen's
 * selected flag, which getSelectedOrders reads back, and user actions are forwarded to an
 * OrderActionListener when one is set.
 */
package com.gartalor.lite.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.OrderBeen;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYOrderManagerRecyAdapter extends CommonAdapter<OrderBeen> {

    /**
     * Callbacks the host receives; each call site skips them while no listener is set.
     */
    public interface OrderActionListener {
        void onPayClick(OrderBeen item);

        void onInvoiceClick(OrderBeen item);

        void onItemClick(OrderBeen item);

        void onSelectionChanged(OrderBeen item);
    }

    /**
     * Set through setmOnOrderManagerRecyPayClickListener and may stay null, so every callback site
     * checks it first.
     */
    protected OrderActionListener listener;
    /**
     * Read on each bind and on each row tap.
     */
    protected boolean selectionMode;

    public ZYOrderManagerRecyAdapter(Context context, ArrayList<OrderBeen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Same rule updateCheckState uses when selecting: not "True" group order, not "1" course card,
     * isFaPiao 0, order state 3, 4 or 6.
     */
    private boolean isSelectable(OrderBeen item) {
        int isFaPiao = item.getIsFaPiao();
        return !TextUtils.equals(item.getIsTuanBao(), "True") &&
                !TextUtils.equals(item.getIsKeChengKa(), "1") &&
                isFaPiao == 0 &&
                (TextUtils.equals(item.getOrderState(), "3") ||
                        TextUtils.equals(item.getOrderState(), "4") ||
                        TextUtils.equals(item.getOrderState(), "6"));
    }

    private void onPayClick(OrderBeen item, View view) {
        if (listener != null) {
            listener.onPayClick(item);
        }
    }

    private void onInvoiceClick(OrderBeen item, View view) {
        if (listener != null) {
            listener.onInvoiceClick(item);
        }
    }

    /**
     * In selection mode a tap on a sub-order row becomes a click on the check view, so it goes
     * through onCheckClick and its state filter; outside selection mode the tap is reported as a
     * click on the whole order.
     */
    private void onChildItemClick(ViewHolder holder, OrderBeen item, Object model, int position) {
        if (selectionMode) {
            holder.getView(R.id.ck_order_item_bg).performClick();
        } else {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Same routing as onChildItemClick, for taps on the row background, so the whole row toggles
     * selection while selection mode is on.
     */
    private void onItemBackgroundClick(ViewHolder holder, OrderBeen item, View view) {
        if (selectionMode) {
            holder.getView(R.id.ck_order_item_bg).performClick();
        } else {
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }

    /**
     * Only states 3, 4 and 6 can toggle. chooseState is the flag before the tap, and
     * updateCheckState gets the wanted flag; when selecting it returns false for a group order,
     * course card or invoiced order, which ends the tap with the flag cleared.
     */
    private void onCheckClick(OrderBeen item, ViewHolder holder, View view) {
        if (!TextUtils.equals(item.getOrderState(), "3")
                && !TextUtils.equals(item.getOrderState(), "4")
                && !TextUtils.equals(item.getOrderState(), "6")) {
            return;
        }
        boolean chooseState = item.isSelected();
        Boolean judgeStatus = updateCheckState(item, (ImageView) holder.getView(R.id.ck_order_item_bg), !chooseState);
        if (judgeStatus) {
            // Example: an unselected order whose TGOrderId is "A,B" passes chooseState false, so
            // rows A and B that pass isSelectable become selected; deselecting passes true and
            // clears them. The tapped row's own flag is then set directly, so it changes even when
            // its id is not in that list.
            selectByIds(item.getTGOrderId(), chooseState);
            item.setSelected(!chooseState);
            if (listener != null) {
                listener.onSelectionChanged(item);
            }
        }
    }

    @Override
    public void convert(final ViewHolder holder, final OrderBeen item, int position) {
        // Rows are recycled, so each step below sets both the shown and the hidden case; later
        // steps can overwrite visibility set earlier, and the last write to a view is what shows.
        if (item == null)
            return;
        // States 1 and 2 show the pay button and hide the invoice button; other states make the
        // pay button INVISIBLE, which keeps its space in the layout.
        if (TextUtils.equals(item.getOrderState(), "1") ||
                TextUtils.equals(item.getOrderState(), "2")) {
            holder.getView(R.id.btn_order_item_pay).setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.btn_order_item_pay).setVisibility(View.INVISIBLE);
        }
        // The check view appears only in selection mode and only for states 3, 4 and 6, the same
        // states onCheckClick accepts.
        if (selectionMode) {
            if (TextUtils.equals(item.getOrderState(), "3") ||
                    TextUtils.equals(item.getOrderState(), "4") ||
                    TextUtils.equals(item.getOrderState(), "6")) {
                holder.getView(R.id.ck_order_item_bg).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        }

        // Amount shown: states 1 and 2 show getSplitCash when the pay type is "2", else
        // getQianFeiCash; state 5 shows the sale amount; every other state shows the paid amount.
        if (TextUtils.equals(item.getOrderState(), "1") ||
                TextUtils.equals(item.getOrderState(), "2")) {
            if (TextUtils.equals(item.getPayType(), "2")) {
                holder.setText(R.id.tv_order_item_money, item.getSplitCash());
            } else {
                holder.setText(R.id.tv_order_item_money, item.getQianFeiCash());
            }
        } else {
            if (TextUtils.equals(item.getOrderState(), "5")) {
                //销售金额
                holder.setText(R.id.tv_order_item_money, item.getSaleCash());
            } else {
                //实际金额
                holder.setText(R.id.tv_order_item_money, item.getPayCash());
            }
        }

        holder.setText(R.id.tv_order_item_number, item.getOrderId());
        holder.setText(R.id.tv_order_item_type, item.getOrderStateName());
        holder.setText(R.id.tv_order_item_time, item.getCreateDate());

        // A new layout manager and sub-order adapter are made on every bind, so the nested list
        // always shows this order's sub-orders; the cast needs getSubOrderList to return an
        // ArrayList.
        RecyclerView mRecyclerView = ((RecyclerView) holder.getView(R.id.recy_order_item_content));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter cAdapter = new ZYOrderManagerTitleRecyAdapter(mContext, (ArrayList<OrderBeen.OrderSubBeen>) item.getSubOrderList(),
                R.layout.order_manager_title_recy_item_layout);
        mRecyclerView.setAdapter(cAdapter);

        //团报单
        if (!TextUtils.equals(item.getIsTuanBao(), "1")) {
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(item.getIsTuanBao(), "1")) {
                holder.getView(R.id.tv_order_item_group).setVisibility(View.VISIBLE);
                holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
            }
        }

        //存在老订单
        holder.setVisible(R.id.iv_order_item_type_tip, TextUtils.equals(item.getOldOrder(), "1"));

        // States 1, 2 and 6 use the red 0xFFF85959 and states 3, 4 and 5 the grey 0xFF666464; any
        // other state leaves the icon and colour the recycled views last held.
        if (TextUtils.equals(item.getOrderState(), "1")) {
            //未缴费
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_unpay_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        } else if (TextUtils.equals(item.getOrderState(), "2")) {
            //缴费中
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_pay_half_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        } else if (TextUtils.equals(item.getOrderState(), "3")) {
            //完成缴费
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_pay_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(item.getOrderState(), "5")) {
            //关闭
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_close_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(item.getOrderState(), "4")) {
            //完成
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_finish_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFF666464);
        } else if (TextUtils.equals(item.getOrderState(), "6")) {
            //退费部分
            holder.setImageResource(R.id.iv_order_item_type_tip, R.mipmap.order_state_refund_half_ic);
            holder.setTextColor(R.id.tv_order_item_type, 0xFFF85959);
        }

        //是否有发票
        if (item.getIsFaPiao() == 0 || TextUtils.equals(item.getOrderState(), "1")) {
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.GONE);
        } else {
            //显示申请发票按钮
            holder.getView(R.id.btn_order_item_invoice).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_item_group).setVisibility(View.GONE);
            holder.getView(R.id.ck_order_item_bg).setVisibility(View.GONE);
        }

        //原始订单号
        if (TextUtils.isEmpty(item.getOriginalOrderId()) || TextUtils.equals(item.getOriginalOrderId(), "0")) {
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.GONE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_order_item_original_tip).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_order_item_original).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_original, item.getOriginalOrderId());
        }

        //退费信息
        if (TextUtils.isEmpty(item.getTuiFeiName())) {
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_order_item_refund).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_order_item_refund, item.getTuiFeiName());
        }

        //缴费
        holder.getView(R.id.btn_order_item_pay).setOnClickListener(view -> {
            onPayClick(item, view);
        });

        //发票
        holder.getView(R.id.btn_order_item_invoice).setOnClickListener(view -> {
            onInvoiceClick(item, view);
        });

        // Runs after the branches above, so in selection mode it makes the last visibility and
        // selected-look write to the check view, based on the stored flag; with the flag true it
        // also re-checks eligibility and may clear the flag.
        if (selectionMode) {
            updateCheckState(item, (ImageView) holder.getView(R.id.ck_order_item_bg), item.isSelected());
        }
        // Sub-order taps are handled with the outer holder and order, not the tapped sub-order.
        cAdapter.setOnItemClickListener((o, i) -> {
            onChildItemClick(holder, item, o, i);
        });

        holder.getView(R.id.view_order_item_bg).setOnClickListener(view -> {
            onItemBackgroundClick(holder, item, view);
        });

        holder.getView(R.id.ck_order_item_bg).setOnClickListener(view -> {
            onCheckClick(item, holder, view);
        });
    }

    /**
     * Walks the rows in list order and returns a new list of those whose flag is set; it is empty
     * when nothing is selected.
     */
    public List<OrderBeen> getSelectedOrders() {
        List<OrderBeen> items = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelected()) {
                items.add(mDatas.get(i));
            }
        }
        return items;
    }

    /**
     * Passing null turns every callback off.
     */
    public void setmOnOrderManagerRecyPayClickListener(OrderActionListener mOnOrderManagerRecyPayClickListener) {
        listener = mOnOrderManagerRecyPayClickListener;
    }

    /**
     * Only stores the flag; rows already bound keep their check views as they were until they are
     * bound again.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Applies the wanted state to the check view and reports whether it took. Selecting
     * (chooseState true) hides the view and returns false for a "True" group order, a "1" course
     * card, a non-zero isFaPiao or a state outside 3, 4 and 6, and writes the result into both the
     * view and the order's flag; deselecting sets visibility by the same rules but leaves the
     * order's flag alone.
     */
    protected Boolean updateCheckState(OrderBeen been, ImageView imageView, boolean chooseState) {
        int isFaPiao = been.getIsFaPiao();
        boolean judgeStatus = true;

        //添加选中：团报单和课程卡不能选择
        if (chooseState) {
            if (TextUtils.equals(been.getIsTuanBao(), "True") || TextUtils.equals(been.getIsKeChengKa(), "1")) {
                imageView.setVisibility(View.GONE);
                judgeStatus = false;
            } else {
                //已开发票
                if (isFaPiao != 0) {
                    judgeStatus = false;
                    imageView.setVisibility(View.GONE);
                } else if (TextUtils.equals(been.getOrderState(), "3") ||
                        TextUtils.equals(been.getOrderState(), "4") ||
                        TextUtils.equals(been.getOrderState(), "6")) {
                    //标记是否选中可申请发票成功
                    judgeStatus = true;
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                    judgeStatus = false;
                }
            }
            //改变选择状态
            imageView.setSelected(judgeStatus);
            been.setSelected(judgeStatus);
            //显示提示信息
            String content = "";
            if (!TextUtils.isEmpty(content)) {
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Deselecting only updates the check view; the result stays true
            if (TextUtils.equals(been.getIsTuanBao(), "True") || TextUtils.equals(been.getIsKeChengKa(), "1")) {
                imageView.setVisibility(View.GONE);
            } else {
                //已开发票
                if (isFaPiao != 0) {
                    imageView.setVisibility(View.GONE);
                } else if (TextUtils.equals(been.getOrderState(), "3") ||
                        TextUtils.equals(been.getOrderState(), "4") ||
                        TextUtils.equals(been.getOrderState(), "6")) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            imageView.setSelected(false);
        }

        return judgeStatus;
    }

    /**
     * ids is split on commas and matched against each row's getOrderId; matching rows that pass
     * isSelectable get the opposite of chooseState, and others are left as they are. An empty
     * split returns before any refresh; otherwise the whole list is redrawn.
     */
    protected void selectByIds(String ids, boolean chooseState) {
        List<String> idList = StringUtils.split(ids, ",");
        if (idList.size() <= 0) return;
        for (int i = 0; i < mDatas.size(); i++) {
            if (idList.contains(mDatas.get(i).getOrderId())) {
                //只有支持的单子可以选择。
                //可以选中的：与是否可以选中，判断逻辑相同
                if (isSelectable(mDatas.get(i))) {
                    mDatas.get(i).setSelected(!chooseState);
                }
            }
        }
        notifyDataSetChanged();
    }

}
