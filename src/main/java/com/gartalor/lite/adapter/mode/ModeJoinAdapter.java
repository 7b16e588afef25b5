package com.gartalor.lite.adapter.mode;

import android.content.Context;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.base.OnItemClickListener2;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * Contests the user took part in (layout mode_join_item): paper name, time, score and rank; a tap
 * on the row goes to the item listener, the button ("查看报告") to the button listener.
 */
public class ModeJoinAdapter extends CommonAdapter<ModeJoinBean.ResultDataBean.ModeMyJoinBean> {

    private OnItemClickListener2 itemListener;
    private OnItemClickListener2 buttonListener;

    public ModeJoinAdapter(Context context, List<ModeJoinBean.ResultDataBean.ModeMyJoinBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemListener = listener;
    }

    public void setOnButtonClickListener(OnItemClickListener2 listener) {
        this.buttonListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ModeJoinBean.ResultDataBean.ModeMyJoinBean item, final int position) {
        holder.setText(R.id.tv_mode_paper_name, item.getPaperName());
        holder.setText(R.id.tv_mode_time, item.getStratTime() + " - " + item.getEndTime());
        holder.setText(R.id.tv_mode_score, "得分 " + item.getExamScore() + "    排名 " + (item.getPaiMing() == null ? "--" : item.getPaiMing()));
        holder.setText(R.id.tv_mode_button, "查看报告");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(item, position);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_mode_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onItemClick(item, position);
                }
            }
        });
    }
}
