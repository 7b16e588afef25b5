package com.gartalor.lite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalor.lite.been.ZYTiKuShouCan;

import java.util.List;

/**
 * Collected papers of the question bank: one group per exam (its name), one child per paper
 * (its name).
 */
public class ExamRecordAdapter extends TextRowExpandableAdapter {

    private List<ZYTiKuShouCan.ResultDataBean> groups;
    private List<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> children;

    public ExamRecordAdapter(Context context, List<ZYTiKuShouCan.ResultDataBean> groups,
                            List<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> children) {
        super(context);
        this.groups = groups;
        this.children = children;
    }

    public void setGroupData(List<ZYTiKuShouCan.ResultDataBean> groups) {
        this.groups = groups;
    }

    public void setChildData(List<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> children) {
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
        ZYTiKuShouCan.ResultDataBean.RecordListBean bean = children.get(groupPosition).get(childPosition);
        view.setText(bean.getPaperName());
        return view;
    }
}
