package com.gartalor.lite.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.List;

/**
 * Teachers of a recommended course: head picture and name (layout laoshi_item).
 */
public class ZYLaoShiAdapter extends CommonAdapter<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> {

    public ZYLaoShiAdapter(Context context, int layoutId, List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean item, int position) {
        holder.setText(R.id.tv_laoshi_name, item.getTeacherName());
        ImageView head = holder.getView(R.id.iv_laoshi_head);
        Glide.with(mContext).load(item.getTeacherImage()).placeholder(R.drawable.person_center_face_default).into(head);
    }
}
