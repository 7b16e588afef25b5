/*
 * Binds the user's own coupons into a RecyclerView list. It fills the shared text fields from each
 * CouponsBaseBean, then restyles the row by one list-wide status that the caller sets with
 * setStatus. Statuses 2, 1 and 5 each get their own look. Any other value, including the default
 * 0, changes only the texts.
 */
package com.gartalor.lite.adapter.coupons;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.CouponsBaseBean;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class MyCouponsAdapter extends CommonAdapter<CouponsBaseBean> {
    /**
     * List-wide display mode read by convert for every row; it starts at 0, which matches no
     * branch.
     */
    private int status;
    private OnCouponClickListener clickListener;

    public MyCouponsAdapter(Context context, ArrayList<CouponsBaseBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CouponsBaseBean data, int itemPosition) {


        holder.setText(R.id.tvMoney, data.getDiscountAmount());
        holder.setText(R.id.tvMoneyUseTypeName, data.getUseRuleDesc());
        holder.setText(R.id.tvCouponsName, data.getShowName());
        holder.setText(R.id.tvCouponsTime, data.getUseTimeDesc());
        holder.setText(R.id.tvCouponsUseRange, data.getUseRangeDesc());
        // No branch undoes what another sets, so ivCoType visibility, the ll background and
        // tvUnUseReasons keep the layout's state or whatever an earlier bind left, except that
        // status 5 restores the ll background and hides tvUnUseReasons on rows without reasons.
        if (status == 2) {
            // Status 2 shows ivCoType with the coupons_overdue_ic2 image, swaps in the overdue
            // background and greys the range text.
            ImageView ivCoType = (ImageView) holder.getView(R.id.ivCoType);
            ivCoType.setVisibility(View.VISIBLE);
            ivCoType.setImageResource(R.drawable.coupons_overdue_ic2);
            LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
            ll.setBackgroundResource(R.drawable.coupons_overdue_ic);
            TextView tvCouponsUseRange = (TextView) holder.getView(R.id.tvCouponsUseRange);
            tvCouponsUseRange.setTextColor(0xff999999);
        } else if (status == 1) {
            // Status 1 only reveals ivCoType, so it shows whatever image the layout or an earlier
            // status-2 bind gave it.
            ImageView ivCoType = (ImageView) holder.getView(R.id.ivCoType);
            ivCoType.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
            // Only the first unuse reason is shown; e.g. reasons ["A", "B"] put just "A" in
            // tvUnUseReasons.
            if(NetworkUtils.isNotEmpty(data.getUnUseReasons())){
                ll.setBackgroundResource(R.drawable.coupons_overdue_ic);
                holder.setVisible(R.id.tvUnUseReasons, true);
                holder.setText(R.id.tvUnUseReasons, data.getUnUseReasons().get(0));
            } else {
                // The item layout gives ll no background of its own.
                ll.setBackground(null);
                holder.setVisible(R.id.tvUnUseReasons, false);
            }
        }
    }

    /**
     * Changing the status affects only rows bound afterwards, so the caller has to trigger a
     * rebind for rows already on screen.
     */
    public void setStatus(int s) {
        this.status = s;
    }

    public void setOnClick(OnCouponClickListener l) {
        this.clickListener = l;
    }

    public void setType(OnCouponClickListener l) {
        this.clickListener = l;
    }

    public interface OnCouponClickListener {
        void onCouponClick(ZYModeBean.ResultDataBean.PaperListBean data, int itemPosition, String buyZS);
    }


}
