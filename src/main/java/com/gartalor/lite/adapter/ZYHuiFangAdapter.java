package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalor.lite.been.ZYHuiFang;

import java.util.List;

/**
 * Live replays: one group per exam (its name), one child per class type (its name, or the
 * directory name, and its lesson count). The class types come from each group's own list.
 */
public class ZYHuiFangAdapter extends TextRowExpandableAdapter {

    private List<ZYHuiFang.ClassListBean> groups;

    public ZYHuiFangAdapter(Context context, List<ZYHuiFang.ClassListBean> groups) {
        super(context);
        this.groups = groups;
    }

    public void setData(List<ZYHuiFang.ClassListBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ZYHuiFang.ClassListBean.ClassTypeListBean> children = groups.get(groupPosition).getClassTypeList();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getClassTypeList().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 16, true);
        view.setText(groups.get(groupPosition).getExamName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 32, false);
        ZYHuiFang.ClassListBean.ClassTypeListBean bean = groups.get(groupPosition).getClassTypeList().get(childPosition);
        String name = TextUtils.isEmpty(bean.getClassTypeName()) ? bean.getDirectoryName() : bean.getClassTypeName();
        view.setText(TextUtils.isEmpty(bean.getLessonCount()) ? name : name + "（" + bean.getLessonCount() + "讲）");
        return view;
    }
}
