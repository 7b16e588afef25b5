/*
 * Styles the day cells of a live schedule from two bean flags: whether the date was clicked, and
 * whether it has a live class (dateLiveState 1). Clicked dates show the label. Unclicked dates
 * hide it with INVISIBLE, which keeps the cell's size.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.MyLiveDateBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

public class MyLiveDateAdapter extends CommonAdapter<MyLiveDateBean> {
    public MyLiveDateAdapter(Context context, List<MyLiveDateBean> dataList, int layoutItemId) {
        super(context, dataList, layoutItemId);
    }

    @Override
    public void convert(ViewHolder holder, final MyLiveDateBean item, int position) {
        TextView tvDate=(TextView) holder.getView(R.id.tvDate);
        ImageView ivLabel=(ImageView) holder.getView(R.id.ivLabel);
        // Every branch sets the background, text color and label visibility, so a recycled cell
        // keeps no styling from another date.
        if (item.isClickState()){
            //直播日期已经点击
            if (item.getDateLiveState()==1){  //日期有直播(直播背景+白字+标签)
                tvDate.setBackgroundResource(R.drawable.schedule_item_bg);
                tvDate.setTextColor(Color.WHITE);
            }else {                         //日期没有直播(白背景+深色字+标签)
                tvDate.setBackgroundResource(R.color.white);
                tvDate.setTextColor(0xFF222222);
            }
            ivLabel.setVisibility(View.VISIBLE);
        }else {
            //直播日期没有点击
            if (item.getDateLiveState()==1){  //日期有直播(直播背景+白字+无标签)
                tvDate.setBackgroundResource(R.drawable.schedule_item_bg);
                tvDate.setTextColor(Color.WHITE);
                ivLabel.setVisibility(View.INVISIBLE);
            }else {                         //日期没有直播(白背景+无标签)
                tvDate.setBackgroundResource(R.color.white);
                // With no live class and no click, dateState 1 gives dark text and any other value
                // gives light gray, e.g. dateState 0 gives 0xFFA8A5A5.
                if (item.getDateState()==1){  //根据日期状态设置文字颜色
                    tvDate.setTextColor(0xFF222222);
                }else {
                    tvDate.setTextColor(0xFFA8A5A5);
                }
                ivLabel.setVisibility(View.INVISIBLE);
            }
        }
        tvDate.setText(String.valueOf(item.getDate()));
    }
}
