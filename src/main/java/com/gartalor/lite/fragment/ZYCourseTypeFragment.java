/*
 * Shows the class-type entries of one course group and, on tap, opens either a nested type screen
 * or the course list. initContent reads the GroupList and ChildList arguments, and a missing or
 * empty child list shows the empty state. Type 2 items open ZYCourseTypeAvtivity with a directory
 * id. Other items rebuild every group into ZYChooseClass beans, may store a sort order in
 * AppSettings, and open ZYCourseListActivity with the bean for the selected group. The group index
 * comes from the host activity when it is a ZYCourseTypeAvtivity, and is 0 otherwise.
 */
package com.gartalor.lite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYCourseTypeAvtivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.been.ZYClass;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.fragment.revision.BaseImmerseFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表Fragment
 *
 */
public class ZYCourseTypeFragment extends BaseImmerseFragment {

    @BindView(R.id.course_type_list)
    RecyclerView mListView;

    @BindView(R.id.course_type_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * The bundle should carry GroupList and ChildList as Serializable lists of ZYClass beans.
     */
    public static ZYCourseTypeFragment newInstance(Bundle bundle) {
        ZYCourseTypeFragment fragment = new ZYCourseTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initContent(View contentView) {
        // Without arguments no adapter is set and the status view is left as it is.
        if (getArguments() == null)
            return;

        // These casts are unchecked, so a list holding other element types fails only when its
        // items are used.
        final List<ZYClass.ResultDataBean> groupList = (List<ZYClass.ResultDataBean>) getArguments().getSerializable("GroupList");
        final List<ZYClass.ResultDataBean.ClassTypeListBean> childList = (List<ZYClass.ResultDataBean.ClassTypeListBean>) getArguments().getSerializable(
                "ChildList");

        // A null or empty child list shows the empty state and attaches no adapter, so there is
        // nothing to click.
        if (childList == null || childList.size() <= 0) {
            mMultipleStatusView.showEmpty();
            return;
        }
        mMultipleStatusView.showContent();
        com.zhy.adapter.recyclerview.MultiItemTypeAdapter<ZYClass.ResultDataBean.ClassTypeListBean> adapter = new com.zhy.adapter.recyclerview.CommonAdapter<ZYClass.ResultDataBean.ClassTypeListBean>(context, R.layout.course_column_type_recy_item_layout, childList) {
            @Override
            protected void convert(ViewHolder holder, ZYClass.ResultDataBean.ClassTypeListBean classTypeItem, int position) {
                // The class type name is preferred; when it is empty the directory name is shown
                // instead.
                holder.setText(R.id.tv_course_item_content, TextUtils.isEmpty(classTypeItem.getClassTypeName()) ? classTypeItem.getDirectoryName() :
                        classTypeItem.getClassTypeName());
                // The "节" count label is shown only when the server sends a non-empty lesson count.
                if (!TextUtils.isEmpty(classTypeItem.getLessonCount())) {
                    holder.setText(R.id.tv_course_item_arrow, classTypeItem.getLessonCount() + "节");
                } else {
                    holder.setText(R.id.tv_course_item_arrow, "");
                }
            }
        };
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks that arrive after detachment are ignored, since there is no activity to
                // start from.
                if (!isAdded()) {
                    return;
                }
                // The position is checked against childList, the same list the adapter was built
                // from.
                if (position < 0 || position >= childList.size()) {
                    return;
                }
                final ZYClass.ResultDataBean.ClassTypeListBean item = childList.get(position);

                if (item.getType() == 2) {
                    Intent intent2 = new Intent(context, ZYCourseTypeAvtivity.class);
                    // The group index defaults to 0 when the host is not a ZYCourseTypeAvtivity.
                    int positon = 0;

                    if (getActivity() instanceof ZYCourseTypeAvtivity) {
                        positon = ((ZYCourseTypeAvtivity) getActivity()).getGroupPosition();
                    }

                    // Example: with classType 0 and group position 1, DirectoryId is the examId of
                    // groupList.get(1). With a positive classType, that value is used directly,
                    // and a null groupList opens nothing.
                    if (item.getClassType() <= 0) {
                        if (groupList == null) {
                            return;
                        }
                        intent2.putExtra("DirectoryId", groupList.get(positon).getExamId());
                    } else {
                        intent2.putExtra("DirectoryId", item.getClassType());
                    }

                    // ChildPosition passes the tapped row index to the next screen.
                    intent2.putExtra("ChildPosition", position);
                    startActivity(intent2);
                } else {
                    ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> classList = new ArrayList<>();

                    // When groupList is null, this branch builds nothing and starts no activity.
                    if (groupList != null) {
                        for (ZYClass.ResultDataBean group : groupList) {
                            List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean> classTypeList = new ArrayList<>();
                            ZYChooseClass.ResultDataBean.ClassListBean classListBean = new ZYChooseClass.ResultDataBean.ClassListBean();
                            classListBean.setExamId(group.getExamId());
                            classListBean.setExamName(group.getExamName());

                            // Only type, class type, class type name, directory id and directory
                            // name are copied into each new child bean.
                            for (ZYClass.ResultDataBean.ClassTypeListBean itemChlid : group.getClassTypeList()) {
                                ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean newBean = new ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean();
                                newBean.setType(itemChlid.getType());
                                newBean.setClassType(itemChlid.getClassType());
                                newBean.setClassTypeName(itemChlid.getClassTypeName());
                                newBean.setDirectoryId(itemChlid.getDirectoryId());
                                newBean.setDirectoryName(itemChlid.getDirectoryName());
                                classTypeList.add(newBean);
                            }
                            classListBean.setClassTypeList(classTypeList);
                            classList.add(classListBean);
                        }

                        int positon = 0;

                        if (getActivity() instanceof ZYCourseTypeAvtivity) {
                            positon = ((ZYCourseTypeAvtivity) getActivity()).getGroupPosition();
                        }

                        //修改科目的排序方式
                        if (item.getClassShowType() == 1 && AppSettings.isShowTypeOneSortEnabled()) {
                            AppSettings.setShowTypeOneSortOrder(item.getPaiXuOrder());
                        } else if (item.getClassShowType() == 2 && AppSettings.isShowTypeTwoSortEnabled()) {
                            AppSettings.setShowTypeTwoSortOrder(item.getPaiXuOrder());
                        }

                        Intent intent2 = new Intent(context, ZYCourseListActivity.class);
                        intent2.putExtra("ClassType", item.getClassType());
                        intent2.putExtra("Type", 0);
                        intent2.putExtra("ClassTypeName", item.getClassTypeName());
                        intent2.putExtra("ChildPosition", position);
                        intent2.putExtra("GroupPosition", positon);
                        // The group position must be within groupList. Otherwise get throws
                        // IndexOutOfBoundsException before the activity starts.
                        intent2.putExtra("SubjectId", groupList.get(positon).getExamId());
                        Bundle bundle = new Bundle();
                        // classList was filled in the same order as groupList, so the same index
                        // picks the bean for the selected group.
                        bundle.putSerializable("ResultDataBean", (Serializable) classList.get(positon));
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_type_fragment_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计页面结束
        MobclickAgent.onPageEnd("ZYClassFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计page
        MobclickAgent.onPageStart("ZYClassFragment");
    }

    @Override
    public void onStop() {

        super.onStop();
    }


}
