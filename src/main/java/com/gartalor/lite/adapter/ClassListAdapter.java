package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalor.lite.been.ZYChooseClass;

import java.util.List;

/**
 * Course list of the courses tab: one group per exam (its name), one child per class type (its
 * name, or the directory name when it has none).
 */
public class ClassListAdapter extends TextRowExpandableAdapter {

    private List<ZYChooseClass.ResultDataBean.ClassListBean> groups;
    private List<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> children;

    public ClassListAdapter(Context context, List<ZYChooseClass.ResultDataBean.ClassListBean> groups,
                            List<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> children) {
        super(context);
        this.groups = groups;
        this.children = children;
    }

    public void setGroupData(List<ZYChooseClass.ResultDataBean.ClassListBean> groups) {
        this.groups = groups;
    }

    public void setChildData(List<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> children) {
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (children == null || groupPosition >= children.size() || children.get(groupPosition) == null) {
            return 0;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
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
        ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean bean = children.get(groupPosition).get(childPosition);
        view.setText(TextUtils.isEmpty(bean.getClassTypeName()) ? bean.getDirectoryName() : bean.getClassTypeName());
        return view;
    }
}
