/*
 * Shows the replay list for one exam id as a two-level expandable list. The data comes from a
 * presenter and is drawn by an adapter. The exam id is written into the arguments by newInstance
 * and read back in onCreate. loadData runs on the first onResume after each onStop and on every
 * pull-to-refresh. The presenter reports back through showLoading, hideLoading, onReplayLoaded and
 * onLoginInvalid, and onReplayLoaded keeps the response in huiFangData. A child click converts
 * that response into the choose-class bean shape, saves the item's ordering setting, and opens
 * either the course-type screen or the course-list screen.
 */
package com.gartalor.lite.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYCourseTypeAvtivity;
import com.gartalor.lite.adapter.ZYHuiFangAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.been.ZYHuiFang;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.RecordContract2;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.LiveReplayPresenter;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放记录
 */

public class ZYZhiBoRecordFragment extends BaseFragment implements RecordContract2.RecordView{

    /**
     * Filled by ButterKnife from the layout; its pull gesture triggers loadData, and hideLoading
     * closes it again.
     */
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.listview)
    ExpandableListView mListView;

    /**
     * Last non-null response; it stays null until the first load succeeds, and child clicks do
     * nothing while it is null.
     */
    private ZYHuiFang huiFangData;

    private int selectedGroup, selectedChild, selectedIndex;

    /**
     * Bundle key written by newInstance and read by onCreate.
     */
    private static final String ARG_EXAM_ID = "arg_examid";
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    private int examId;

    private LoadingDialog2 loadingDialog;

    private ZYHuiFangAdapter adapter;

    /**
     * Stops a reload on every onResume. onStop clears it, so coming back after the fragment
     * stopped loads again, while a pause and resume without a stop does not.
     */
    private boolean dataRequested;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhibo_record;
    }

    /**
     * A pull-to-refresh runs the same load path as the first resume.
     */
    private void setupRefresh() {
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    public static ZYZhiBoRecordFragment newInstance(int examId) {
        ZYZhiBoRecordFragment fragment = new ZYZhiBoRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_EXAM_ID, examId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // Built here because it needs mContext; showLoading and hideLoading use it, so initViews
        // must run before any presenter callback arrives.
        loadingDialog = new LoadingDialog2(mContext);
        setupRefresh();
        // The adapter starts with no data; onReplayLoaded fills it through setData.
        adapter = new ZYHuiFangAdapter(mContext, null);
        mListView.setAdapter(adapter);

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition and childPosition index into huiFangData's result list and that
                // group's class type list, the same lists the adapter was given.
                if (huiFangData != null) {
                    ZYHuiFang.ClassListBean.ClassTypeListBean classTypeListBean = huiFangData.getResultData().get(groupPosition).getClassTypeList().get(childPosition);
                    // Every group is converted, not just the clicked one, so index groupPosition
                    // below picks the converted copy of the clicked group.
                    List<ZYChooseClass.ResultDataBean.ClassListBean> classListBeans = new ArrayList<>();
                    for (ZYHuiFang.ClassListBean item : huiFangData.getResultData()) {
                        List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean> classTypeListBeans = new ArrayList<>();
                        ZYChooseClass.ResultDataBean.ClassListBean classListBean = new ZYChooseClass.ResultDataBean.ClassListBean();
                        classListBean.setExamId(item.getExamId());
                        classListBean.setExamName(item.getExamName());
                        for (ZYHuiFang.ClassListBean.ClassTypeListBean temp : item.getClassTypeList()) {
                            ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean temp2 = new ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean();
                            temp2.setType(temp.getType());
                            temp2.setClassType(temp.getClassType());
                            temp2.setDirectoryId(temp.getDirectoryId());
                            // Falls back to the directory name when the class type name is null or
                            // empty, e.g. class type name "" and directory name "A" gives "A".
                            if (TextUtils.isEmpty(temp.getClassTypeName())){
                                temp2.setClassTypeName(temp.getDirectoryName());
                            } else {
                                temp2.setClassTypeName(temp.getClassTypeName());
                            }
                            classTypeListBeans.add(temp2);
                        }
                        classListBean.setClassTypeList(classTypeListBeans);
                        classListBeans.add(classListBean);
                    }

                    // 保存当前选择的课程列表对应的排列方式
                    if (classTypeListBean.getClassShowType() == 1) {
                        // The ordering is saved only when the matching rank status setting is on.
                        // Show type 1 writes the learnt rank, show type 2 writes the back rank,
                        // and any other value writes nothing.
                        if (AppSettings.getCourseDetailsLearntRankStatus()) {
                            AppSettings.setCourseDetailsLearntRank(classTypeListBean.getPaiXuOrder());
                        }
                    } else if (classTypeListBean.getClassShowType() == 2) {
                        if (AppSettings.getCourseDetailsBackRankStatus()) {
                            AppSettings.setCourseDetailsBackRank(classTypeListBean.getPaiXuOrder());
                        }
                    }

                    // Type 2 opens the course-type screen, passing the group's exam id as
                    // DirectoryId; any other type opens the course list.
                    if(classTypeListBean.getType() == 2){
                        Intent intent = new Intent(mContext, ZYCourseTypeAvtivity.class);
                        intent.putExtra("DirectoryId", huiFangData.getResultData().get(groupPosition).getExamId());
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }else{
                        // The course list receives the class type and name, both positions, the
                        // group's exam id as SubjectId, and the live replay flag.
                        Intent intent = new Intent(mContext, ZYCourseListActivity.class);
                        intent.putExtra("ClassType", classTypeListBean.getClassType());
                        intent.putExtra("Type", 0);
                        intent.putExtra("ClassTypeName", classTypeListBean.getClassTypeName());
                        intent.putExtra("ChildPosition", childPosition);
                        intent.putExtra("GroupPosition", groupPosition);
                        intent.putExtra("SubjectId", huiFangData.getResultData().get(groupPosition).getExamId());
                        intent.putExtra("IsLiveHuiFang", true);

                        Bundle bundle = new Bundle();
                        // The cast needs the converted bean class to implement Serializable;
                        // otherwise it throws ClassCastException when the child is clicked.
                        bundle.putSerializable("ResultDataBean", (Serializable) classListBeans.get(groupPosition));
                        intent.putExtras(bundle);

                        startActivity(intent);
                    }
                }
                // Returning true marks the click as consumed, even when huiFangData was null and
                // nothing happened.
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments examId keeps its default of 0.
        if (getArguments() != null) {
            examId = getArguments().getInt(ARG_EXAM_ID);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is paired: this onPageEnd matches the onPageStart in onResume, which uses
        // the same page name.
        MobclickAgent.onPageEnd("ZYZhiBoRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads once per visible period; the flag is set only after loadData has started the
        // request.
        if (!dataRequested) {
            loadData();
            dataRequested = true;
        }
        MobclickAgent.onPageStart("ZYZhiBoRecordFragment");
    }

    @Override
    public void onStop() {
        // Reset before super so that the next onResume loads fresh data.
        dataRequested = false;
        super.onStop();
    }

    protected void loadData() {
        // Without a network the fragment shows a toast and the empty state and never calls the
        // presenter; with a network each load creates a new presenter.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            new LiveReplayPresenter(this).loadReplay(examId);
        } else {
            showToast(getString(R.string.str_no_network));
            showEmpty();
        }
    }

    private void showContent() {
        multipleStatusView.showContent();
    }

    private void showEmpty() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // The bound views are set to null by unbind, hence the check. Load-more is marked as
        // having no more data, and the refresh is ended only if one is in progress.
        if (freshLayout != null) {
            freshLayout.finishLoadMoreWithNoMoreData();
            if (freshLayout.isRefreshing()) {
                freshLayout.finishRefresh();
            }
        }
        // loadingDialog is assigned in initViews, so this callback relies on initViews having run.
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh the header already shows progress, so the dialog appears only
        // for other loads, such as the first resume.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void onLoginInvalid(String msg) {
        // Passes the message and the value 2 on to AppSettings, which handles the logout.
        AppSettings.logoutIfLoggedIn(mContext, msg, 2);
    }

    @Override
    public void onReplayLoaded(ZYHuiFang data) {
        // A null response and an empty result list both show the empty state. In those cases the
        // adapter keeps whatever data it showed before.
        if (data != null) {
            huiFangData = data;
            List<ZYHuiFang.ClassListBean> beans = data.getResultData();
            if (beans.size() > 0) {
                adapter.setData(beans);
                adapter.notifyDataSetChanged();
                showContent();
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }
    }
}
