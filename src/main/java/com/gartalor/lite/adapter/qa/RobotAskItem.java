package com.gartalor.lite.adapter.qa;

import android.content.Context;
import android.view.View;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.baseadapter.BaseAdapterItem;
import com.gartalor.lite.customview.baseadapter.BaseViewHolder;
import com.gartalor.lite.customview.face.FaceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The assistant's row in the question chat (layout recy_qa_muti_robot): its text, the time it was
 * shown (time only, or date and time when showDate is set) and an optional hint line below.
 */
public class RobotAskItem implements BaseAdapterItem {

    private final Context context;
    private final String content;
    private final String time;
    private boolean bottomVisible;

    public RobotAskItem(Context context, String content, boolean showDate) {
        this.context = context;
        this.content = content;
        this.time = new SimpleDateFormat(showDate ? "yyyy-MM-dd HH:mm" : "HH:mm", Locale.CHINA).format(new Date());
    }

    public void setBottomVisible(boolean visible) {
        this.bottomVisible = visible;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_robot;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        holder.findText(R.id.tv_qa_robot_c).setText(FaceManager.getInstance().parseFace(context, content));
        holder.findText(R.id.tv_qa_t_time).setText(time);
        holder.findView(R.id.tv_qa_ask_bottom).setVisibility(bottomVisible ? View.VISIBLE : View.GONE);
    }
}
