package com.gartalor.lite.adapter;

import android.content.Context;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYHistory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Lecture (listening) records: per lesson its name, its class type and the date it was last
 * learnt (layout course_lecture_recode_recy_item).
 */
public class ZYCourseLectureRecordAdapter extends CommonAdapter<ZYHistory.ResultDataBean.LessonListBean> {

    public ZYCourseLectureRecordAdapter(Context context, int layoutId, List<ZYHistory.ResultDataBean.LessonListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ZYHistory.ResultDataBean.LessonListBean item, int position) {
        holder.setText(R.id.tv_record_lesson_name, item.getLessonName());
        holder.setText(R.id.tv_record_class_type, item.getClassTypeName());
        holder.setText(R.id.tv_record_learn_date, item.getLearnDate());
    }
}
