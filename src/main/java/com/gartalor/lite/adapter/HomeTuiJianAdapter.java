/*
 * Binds one course package per list row: the price with a yuan sign, the package name in brackets
 * followed by its direction text, a course-hour badge, a purchase-count label and a nested
 * horizontal list of teachers. CommonAdapter calls convert for each row it shows. Each call builds
 * a new ZYLaoShiAdapter and LinearLayoutManager for the inner teacher RecyclerView, so a recycled
 * row does not keep the previous package's teachers.
 */
package com.gartalor.lite.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.customview.recyclerview.ViewHolder;
import com.gartalor.lite.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTuiJianAdapter extends CommonAdapter<ZYHomeDataBean.ResultDataBean.PackageListBean> {
    public HomeTuiJianAdapter(Context context, List<ZYHomeDataBean.ResultDataBean.PackageListBean> dataList, int layoutItemId) {
        super(context, dataList, layoutItemId);
    }

    @Override
    public void convert(ViewHolder holder, final ZYHomeDataBean.ResultDataBean.PackageListBean item, int position) {
        holder.setText(R.id.price_view, "￥" + item.getPrice());
        holder.setText(R.id.tvCourseTitle, "【" + item.getPackageName() + "】" + item.getFangXiang());
        // Zero or negative hours hide the badge instead of showing "0课时". Visibility is set in
        // both branches, so a recycled row whose badge was hidden shows it again.
        if (item.getCourseHour() <= 0) {
            holder.setVisible(R.id.keshi_view, false);
        } else {
            holder.setVisible(R.id.keshi_view, true);
            try {
                holder.setText(R.id.keshi_view, item.getCourseHour() + "课时");
            } catch (Exception e) {
                holder.setText(R.id.keshi_view, "--" + "课时");
            }
        }
        // Packages with fewer than 100 buyers show "新品" instead of a count. For example, 99 gives
        // "新品" and 100 gives "100人已购买".
        if (item.getBuyCount() < 100) {
            holder.setText(R.id.count_view, "新品");
        } else {
            try {
                holder.setText(R.id.count_view, item.getBuyCount() + "人已购买");
            } catch (Exception e) {
                holder.setText(R.id.count_view, "--" + "人已购买");
            }
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.teacher_list);
        if (item.getTeacher() != null && item.getTeacher().size() >= 0) {
            List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> teacherList = item.getTeacher();
            ZYLaoShiAdapter recyclerViewAdapter = new ZYLaoShiAdapter(mContext, R.layout.laoshi_item, teacherList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(recyclerViewAdapter);
        } else {
            // When the teacher list is null, an empty adapter is still attached. This clears the
            // inner list instead of leaving the teachers a recycled row last showed.
            List<ZYHomeDataBean.ResultDataBean.PackageListBean.TeacherBean> teacherList = new ArrayList<>();
            ZYLaoShiAdapter recyclerViewAdapter = new ZYLaoShiAdapter(mContext, R.layout.laoshi_item, teacherList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(recyclerViewAdapter);
        }

    }
}
