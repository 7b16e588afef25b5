package com.gartalor.lite.adapter.mode;

import android.content.Context;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * Mock contests (layout item_mode): paper name, start and end time and one action button. The
 * paper's Type decides the action: "0" not booked ("预约"), "1" booked ("取消预约"), anything
 * else open, which enters the contest (action ""). The button tells OnClick the action.
 */
public class ModeAdapter extends CommonAdapter<ZYModeBean.ResultDataBean.PaperListBean> {

    /**
     * Told the paper, its position and the action: "", "预约" or "取消预约".
     */
    public interface OnClick {
        void onClick(ZYModeBean.ResultDataBean.PaperListBean paperBean, int position, String type);
    }

    private OnClick onClick;

    public ModeAdapter(Context context, List<ZYModeBean.ResultDataBean.PaperListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void convert(ViewHolder holder, final ZYModeBean.ResultDataBean.PaperListBean item, final int position) {
        holder.setText(R.id.tv_mode_paper_name, item.getPaperName());
        holder.setText(R.id.tv_mode_time, item.getStratTime() + " - " + item.getEndTime());
        final String action;
        final String label;
        if ("0".equals(item.getType())) {
            action = "预约";
            label = "预约";
        } else if ("1".equals(item.getType())) {
            action = "取消预约";
            label = "取消预约";
        } else {
            action = "";
            label = "进入考试";
        }
        holder.setText(R.id.tv_mode_button, label);
        holder.setOnClickListener(R.id.tv_mode_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(item, position, action);
                }
            }
        });
    }
}
