/*
 * Binds live-class rows: a type label and start time, a free tag, a title with a leading status
 * icon in MySpanTextView, and a status button. The button text depends on whether the class is a
 * recording, not yet started, running or ended, and the time checks go through NetworkUtils
 * against the item's start and end times. Taps on the status button are forwarded to the single
 * OnItemCheckListener set through setClickListener. A flag tells the listener whether the tap is a
 * booking action.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.base.OnItemCheckListener;
import com.gartalor.lite.been.LiveListBean;
import com.gartalor.lite.customview.MySpanTextView;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;
import com.gartalor.lite.listener.SafeClickListener;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class LiveAdapter extends CommonAdapter<LiveListBean> {

    /**
     * Receives status-button taps; while it is null, taps do nothing.
     */
    private OnItemCheckListener clickListener;

    public LiveAdapter(Context context, ArrayList<LiveListBean> dataList, int layoutItemId) {
        super(context, dataList, layoutItemId);
    }

    @Override
    public void convert(ViewHolder holder, final LiveListBean item, final int position) {
        final MySpanTextView mySpanView = (MySpanTextView) holder.getView(R.id.zhibo_name);

        //设置直播班级类型标签
        if (item.isRecord()) {
            // Recorded items show their subject name and live time; other items show the exam name
            // and scheduled start time.
            holder.setText(R.id.zhibo_live_type_view, item.getESubjectIdName());
            holder.setText(R.id.zhibo_start_time, NetworkUtils.formatTime(item.getLiveTime()));
        }else {
            holder.setText(R.id.zhibo_live_type_view, item.getExamName());
            holder.setText(R.id.zhibo_start_time, NetworkUtils.formatTime(item.getStartTime()));
        }


        //设置免费标签
        ImageView ivFree=(ImageView) holder.getView(R.id.ivFree);
        // Only the two known type names change the tag; any other value leaves the visibility the
        // recycled view already had.
        if ("免费".equals(item.getLiveTypeName())){
            ivFree.setVisibility(View.VISIBLE);
        }else if ("专属".equals(item.getLiveTypeName())){
            ivFree.setVisibility(View.GONE);
        }


        final TextView liveStatusView = (TextView) holder.getView(R.id.live_status_view);
        // The first time this view is bound, its original text colors are cached in a view tag
        // keyed by its own id. Each later bind restores them, so the white set for a running class
        // does not carry over when the view is reused for another row.
        if (liveStatusView.getTag(R.id.live_status_view) == null) {
            liveStatusView.setTag(R.id.live_status_view, liveStatusView.getTextColors());
        }
        liveStatusView.setTextColor((ColorStateList) liveStatusView.getTag(R.id.live_status_view));
        if(item.isRecord()){
            mySpanView.setSpanText(R.drawable.live_type_record,item.getLessonName());
            liveStatusView.setText("查看回放");
        }else {
            // Before the start time, booking state "1" shows "预约" and "2" shows "取消预约", and any
            // other state leaves the text unchanged. After the start, the end time decides between
            // the expired string and the live string in white.
            if (!NetworkUtils.isTimeStarted(item.getStartTime())){
                if (TextUtils.equals("1",item.getYuYueState())){
                    liveStatusView.setText("预约");
                }else if (TextUtils.equals("2",item.getYuYueState())){
                    liveStatusView.setText("取消预约");
                }
                mySpanView.setSpanText(R.drawable.live_not_start_ic,item.getLiveClassName());
            }else {
                if (NetworkUtils.isTimeExpired(item.getEndTime())){
                    liveStatusView.setText(mContext.getResources().getString(R.string.zhibo_guoqi));
                    mySpanView.setSpanText(0,item.getLiveClassName());
                }else {
                    liveStatusView.setText(R.string.str_living);
                    liveStatusView.setTextColor(Color.WHITE);
                    mySpanView.setSpanText(R.drawable.live_start_ic,item.getLiveClassName());
                }
            }
        }


        liveStatusView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                //判断是否预约
                if (liveStatusView.getText().toString().equals("预约")||liveStatusView.getText().toString().equals("取消预约")){
                    if (!NetworkUtils.isTimeStarted(item.getStartTime())
                            && clickListener != null) {
                        clickListener.onItemCheck(item, true, position);
                    }
                }else if (clickListener != null) {
                    clickListener.onItemCheck(item, false, position);
                }
            }
        });
    }

    public void setClickListener(OnItemCheckListener clickListener) {
        this.clickListener=clickListener;
    }
}
