package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalor.lite.been.ZYAllPaperRecord;

import java.util.List;

/**
 * Answer records of the question bank: one group per exam (its name), one child per record
 * (paper name, score and start time).
 */
public class ExamRecordAdapter2 extends TextRowExpandableAdapter {

    private List<ZYAllPaperRecord.ResultDataBean> groups;
    private List<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> children;

    public ExamRecordAdapter2(Context context, List<ZYAllPaperRecord.ResultDataBean> groups,
                            List<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> children) {
        super(context);
        this.groups = groups;
        this.children = children;
    }

    public void setGroupData(List<ZYAllPaperRecord.ResultDataBean> groups) {
        this.groups = groups;
    }

    public void setChildData(List<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> children) {
        this.children = children;
    }

    public void setGroupList(List<ZYAllPaperRecord.ResultDataBean> groups) {
        setGroupData(groups);
    }

    public void setChildList(List<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> children) {
        setChildData(children);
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
        ZYAllPaperRecord.ResultDataBean.RecordListBean bean = children.get(groupPosition).get(childPosition);
        view.setText(bean.getPaperName() + "\n" + (TextUtils.isEmpty(bean.getScore()) ? "" : "得分 " + bean.getScore() + "    ") + (bean.getStartTime() == null ? "" : bean.getStartTime()));
        return view;
    }
}
