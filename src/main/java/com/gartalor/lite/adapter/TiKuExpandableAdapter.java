package com.gartalor.lite.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;

import java.util.List;

/**
 * Paper list of the question bank. For an ordinary exam the groups are paper directories and the
 * children their paper types; for a general-course exam (built with an exam id) the groups are
 * the course's papers and the children its class types with their wrong-question count.
 */
public class TiKuExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final boolean commonClass;
    private List<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList;
    private List<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeList;
    private List<ZYCommonClassBean.ResultDataBean.PaperListBean> classList;
    private List<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeList;

    public TiKuExpandableAdapter(Context context, List<ZYCommonClassBean.ResultDataBean.PaperListBean> classList,
                                 List<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeList, int examId) {
        this.context = context;
        this.commonClass = true;
        this.classList = classList;
        this.classTypeList = classTypeList;
    }

    public TiKuExpandableAdapter(Context context, List<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList,
                                 List<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeList) {
        this.context = context;
        this.commonClass = false;
        this.paperList = paperList;
        this.paperTypeList = paperTypeList;
    }

    public void setClassList(List<ZYCommonClassBean.ResultDataBean.PaperListBean> classList) {
        this.classList = classList;
    }

    public void setClassTypeList(List<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeList) {
        this.classTypeList = classTypeList;
    }

    public void setPaperList(List<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList) {
        this.paperList = paperList;
    }

    public void setPaperTypeList(List<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeList) {
        this.paperTypeList = paperTypeList;
    }

    @Override
    public int getGroupCount() {
        List<?> groups = commonClass ? classList : paperList;
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<? extends List<?>> children = commonClass ? classTypeList : paperTypeList;
        if (children == null || groupPosition >= children.size() || children.get(groupPosition) == null) {
            return 0;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commonClass ? classList.get(groupPosition) : paperList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commonClass ? classTypeList.get(groupPosition).get(childPosition) : paperTypeList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 16, true);
        if (commonClass) {
            ZYCommonClassBean.ResultDataBean.PaperListBean bean = classList.get(groupPosition);
            view.setText(TextUtils.isEmpty(bean.getExamName()) ? bean.getDirectoryName() : bean.getExamName());
        } else {
            ZYChooseTiKu.ResultDataBean.PaperListBean bean = paperList.get(groupPosition);
            view.setText(TextUtils.isEmpty(bean.getDirectoryName()) ? bean.getPaperTypeName() : bean.getDirectoryName());
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView, 32, false);
        if (commonClass) {
            ZYCommonClassBean.ResultDataBean.ClassTypelBean bean = classTypeList.get(groupPosition).get(childPosition);
            String name = TextUtils.isEmpty(bean.getClassTypeName()) ? bean.getDirectoryName() : bean.getClassTypeName();
            view.setText(bean.getExamErrorCount() > 0 ? name + "（错题 " + bean.getExamErrorCount() + "）" : name);
        } else {
            view.setText(paperTypeList.get(groupPosition).get(childPosition).getPaperTypeName());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private TextView row(View convertView, int leftDp, boolean group) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setPadding((int) (leftDp * density), (int) (14 * density), (int) (16 * density), (int) (14 * density));
        view.setTextColor(group ? 0xFF333333 : 0xFF666464);
        view.setTextSize(group ? 16 : 14);
        view.setTypeface(group ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return view;
    }
}
