package com.gartalor.lite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;

import java.util.List;

/**
 * Paper list of the question bank. For an ordinary exam the groups are paper directories and the
 * children their paper types; for a general-course exam (built with an exam id) the groups are
 * the course's papers and the children its class types with their wrong-question count.
 */
public class TiKuExpandableAdapter extends TextRowExpandableAdapter {

    private final boolean commonClass;
    private List<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList;
    private List<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeList;
    private List<ZYCommonClassBean.ResultDataBean.PaperListBean> classList;
    private List<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeList;

    public TiKuExpandableAdapter(Context context, List<ZYCommonClassBean.ResultDataBean.PaperListBean> classList,
                                 List<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classTypeList, int examId) {
        super(context);
        this.commonClass = true;
        this.classList = classList;
        this.classTypeList = classTypeList;
    }

    public TiKuExpandableAdapter(Context context, List<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList,
                                 List<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperTypeList) {
        super(context);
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
}
