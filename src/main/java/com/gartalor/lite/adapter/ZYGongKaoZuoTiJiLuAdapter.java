/*
 * Binds one exam-practice record row in a fixed order: the getIsTrue() check sets the failure
 * badge and text colors, then the getIsGuoQi() check can override them for expired records. After
 * that it fills the name and start time, shows the score only in some states, and styles the
 * status label. Holders are reused, so every branch sets both the shown and the hidden state of
 * each view it touches.
 */
package com.gartalor.lite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

public class ZYGongKaoZuoTiJiLuAdapter  extends CommonAdapter<ZYAllPaperRecord.ResultDataBean.RecordListBean> {
    public ZYGongKaoZuoTiJiLuAdapter(Context context, List<ZYAllPaperRecord.ResultDataBean.RecordListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder view, ZYAllPaperRecord.ResultDataBean.RecordListBean t, int position) {
        TextView textView = (TextView) view.getView(R.id.tiku_record_state);
        // A positive getIsTrue() shows the failure badge and gives the name, score and status
        // texts #a8a5a5. Otherwise the badge is hidden and the texts get #666666 and #f20011.
        if(t.getIsTrue()>0){ //判断练习是否错题
            view.setVisible(R.id.iamge_test_failure,true);
            view.setTextColor(R.id.tiku_record_name,Color.parseColor("#a8a5a5"));
            view.setTextColor(R.id.tiku_record_defen,Color.parseColor("#a8a5a5"));
            view.setTextColor(R.id.tiku_record_state,Color.parseColor("#a8a5a5"));
        }else {
            view.setVisible(R.id.iamge_test_failure,false);
            view.setTextColor(R.id.tiku_record_name,Color.parseColor("#666666"));
            view.setTextColor(R.id.tiku_record_defen,Color.parseColor("#f20011"));
            view.setTextColor(R.id.tiku_record_state,Color.parseColor("#f20011"));
        }

        // This check runs after the getIsTrue() block, so an expired record ("0") wins. Its
        // failure badge is hidden and all three texts are #a8a5a5 even when getIsTrue() was
        // positive.
        if (TextUtils.equals(t.getIsGuoQi(), "0")) {
            view.setVisible(R.id.iv_paper_record_expire, true);
            view.setVisible(R.id.iamge_test_failure, false);
            view.setTextColor(R.id.tiku_record_name, Color.parseColor("#a8a5a5"));
            view.setTextColor(R.id.tiku_record_defen, Color.parseColor("#a8a5a5"));
            view.setTextColor(R.id.tiku_record_state, Color.parseColor("#a8a5a5"));
        } else {
            view.setVisible(R.id.iv_paper_record_expire, false);
        }

        view.setText(R.id.tiku_record_name,t.getPaperName());

        view.setText(R.id.tiku_record_time,t.getStartTime());

        // The score appears only when it is non-empty and the status is not "继续答题". For example,
        // score "80" with status "已完成" shows "得分:80", while the same score with "继续答题" hides the
        // score view.
        if (!TextUtils.isEmpty(t.getScore())&&!TextUtils.equals(t.getStaue(),"继续答题")){
            view.setVisible(R.id.tiku_record_defen,true);
            view.setText(R.id.tiku_record_defen,"得分:"+t.getScore());
        } else
            view.setVisible(R.id.tiku_record_defen,false);

        view.setText(R.id.tiku_record_state,t.getStaue());
        // "已完成" is drawn as plain text with no background. Any other status gets the outlined
        // background and, for an expired record, is made INVISIBLE, which keeps its layout space.
        if ("已完成".equals(t.getStaue())) {
            textView.setBackground(null);
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setBackgroundResource(R.drawable.bg_circle_stroke_f85959_90);
            if (TextUtils.equals(t.getIsGuoQi(), "0")) {
                textView.setVisibility(View.INVISIBLE);
            }else {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
