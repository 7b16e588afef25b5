package com.gartalor.lite.adapter;

import android.content.Context;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYClassShouCan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Collected lessons: per lesson its name, its class type and the date it was learnt (same row
 * layout as the lecture records).
 */
public class ZYCourseCollectionAdapter extends CommonAdapter<ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean> {

    public ZYCourseCollectionAdapter(Context context, int layoutId, List<ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean item, int position) {
        holder.setText(R.id.tv_record_lesson_name, item.getLessonName());
        holder.setText(R.id.tv_record_class_type, item.getClassTypeName());
        holder.setText(R.id.tv_record_learn_date, item.getLearnDate());
    }
}
