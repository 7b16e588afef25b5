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
 * Contests the user missed (layout mode_no_join_item): paper name and time; a tap on the row goes
 * to the item listener, the button ("排行榜") to the button listener.
 */
public class ModeNoJoinAdapter extends CommonAdapter<ModeJoinBean.ResultDataBean.ModeMyJoinBean> {

    private OnItemClickListener2 itemListener;
    private OnItemClickListener2 buttonListener;

    public ModeNoJoinAdapter(Context context, List<ModeJoinBean.ResultDataBean.ModeMyJoinBean> datas, int layoutId) {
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
        holder.setText(R.id.tv_mode_button, "排行榜");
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
