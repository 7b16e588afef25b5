/*
 * Binds claimable coupons into a RecyclerView list. Each row gets the coupon's amount, rule, name,
 * range and time texts, and its claim button and backgrounds are then styled by receive status. A
 * tap on the claim button passes the row's coupon and position to the listener registered through
 * setOnClick.
 */
package com.gartalor.lite.adapter.coupons;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.LedCouponsContentBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.listener.SafeClickListener;

import java.util.ArrayList;

public class LedCouponsAdapter extends CommonAdapter<LedCouponsContentBean.DataBean.ListBean> {
    private OnReceiveClickListener clickListener;

    public LedCouponsAdapter(Context context, ArrayList<LedCouponsContentBean.DataBean.ListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final LedCouponsContentBean.DataBean.ListBean data, final int itemPosition) {
        holder.setText(R.id.tvMoney, data.getDiscountAmount());
        holder.setText(R.id.tvMoneyUseTypeName, data.getUseRuleDesc());
        holder.setText(R.id.tvCouponsName, data.getShowName());
        holder.setText(R.id.tvCouponsUseRange, data.getUseRangeDesc());
        holder.setText(R.id.tvCouponsTime, data.getUseTimeDesc());
        TextView tvCouponsUseRange = (TextView) holder.getView(R.id.tvCouponsUseRange);
        LinearLayout llLed = (LinearLayout) holder.getView(R.id.llLed);
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tvLed = (TextView) holder.getView(R.id.tvLed);
        // A fresh listener is attached on every bind, so a recycled row reports the coupon it now
        // shows. clickListener is read at click time, so setOnClick may come after binding. Clicks
        // are forwarded whatever the receive status.
        tvLed.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (clickListener != null)
                    clickListener.onReceiveClick(data, itemPosition);
            }
        });
        // Both branches set the same five properties, so a recycled row never keeps the other
        // state's look.
        if (data.getReceiveStatus().intValue() == 1 || data.getReceiveStatus().intValue() == -1) {//已领取或已领完
            llLed.setBackgroundColor(0xfff3f3f3);
            tvLed.setTextColor(0xffbdbdbd);
            // has takes priority: a status -1 coupon whose has is true still reads 已领取. Only
            // status -1 without has shows 已领完, and status 1 always ends in 已领取.
            if (data.getHas()) {
                tvLed.setText("已领取");
            } else if (data.getReceiveStatus().intValue() == -1) {
                tvLed.setText("已领完");
            } else {
                tvLed.setText("已领取");
            }
            tvCouponsUseRange.setTextColor(0xff999999);
            ll.setBackgroundResource(R.drawable.coupons_overdue_ic);
        } else {
            llLed.setBackgroundColor(0xfff0f7ff);
            tvLed.setTextColor(0xff1191ff);
            tvLed.setText("立即领取");
            tvCouponsUseRange.setTextColor(0xff1191ff);
            ll.setBackgroundResource(R.drawable.coupons_un_use_ic);
        }
    }

    public void setOnClick(OnReceiveClickListener l) {
        this.clickListener = l;
    }

    public interface OnReceiveClickListener {
        void onReceiveClick(LedCouponsContentBean.DataBean.ListBean data, int itemPosition);
    }
}
