package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYOrderAliPayHuaBeiStageBeen;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

/**
 * Huabei instalment choices of the pay screen (layout order_alipay_huabei_recy_item): per choice
 * the number of instalments and the amount of each; one can be picked at a time.
 */
public class ZYOrderAliPayHuaBeiStageRecyAdapter extends CommonAdapter<ZYOrderAliPayHuaBeiStageBeen> {

    private int selectedPosition = -1;

    public ZYOrderAliPayHuaBeiStageRecyAdapter(Context context, ArrayList<ZYOrderAliPayHuaBeiStageBeen> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * The picked choice, or null while none is picked (or the picked one is gone).
     */
    public ZYOrderAliPayHuaBeiStageBeen getSelectedStage() {
        if (selectedPosition < 0 || selectedPosition >= getItemCount()) {
            return null;
        }
        return mDatas.get(selectedPosition);
    }

    @Override
    protected void convert(final ViewHolder holder, ZYOrderAliPayHuaBeiStageBeen item, final int position) {
        String count = item.getFenQiShu();
        holder.setText(R.id.tv_huabei_stage_count, TextUtils.isEmpty(count) ? "" : count + "期");
        String money = item.getMeiQiJinE();
        holder.setText(R.id.tv_huabei_stage_money, TextUtils.isEmpty(money) ? "" : "¥" + money + "/期");
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // placeholders without a count cannot be picked
                if (TextUtils.isEmpty(mDatas.get(position).getFenQiShu())) {
                    return;
                }
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }
}
