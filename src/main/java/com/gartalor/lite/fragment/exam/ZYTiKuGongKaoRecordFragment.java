/*
 * Lists this subject's practice records and lets the user switch between two sources with a radio
 * group. Paper records loaded by PaperPresenter arrive in onPaperRecordLoaded, and records loaded
 * by GongKaoPresenter arrive in onRecordLoaded. Both callbacks rewrite recordList, the same list
 * object the adapter was built with, and then notify the adapter, so that list must be changed in
 * place rather than replaced. The isKaoDianMode flag set by the radio group decides which
 * presenter onResume and pull-to-refresh call again. Tapping a row either resumes an unfinished
 * paper, from a downloaded local copy or through IntentNavigator.startExam, or opens
 * ZYTiKuKaoShiRecordAvtivity for the chosen record.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYTiKuKaoShiRecordAvtivity;
import com.gartalor.lite.adapter.ZYGongKaoZuoTiJiLuAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.ErrorView;
import com.gartalor.lite.contract.RecordContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.presenter.GongKaoPresenter;
import com.gartalor.lite.presenter.PaperPresenter;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 题库公考记录页面
 */
public class ZYTiKuGongKaoRecordFragment extends Fragment implements RecordContract.RecordView,ErrorView.ErrorViewCallback {

    @BindView(R.id.jilu_list)
    RecyclerView mListView;

    @BindView(R.id.no_jilu_data_layout)
    RelativeLayout noData;

    @BindView(R.id.no_data_text)
    TextView noDataTextView;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;

    @BindView(R.id.group_gongkao)
    RadioGroup radioGroup;
    /**
     * Blocking dialog used only for loads that were not started by pull-to-refresh.
     */
    private LoadingDialog2 loadingDialog;

    /**
     * Rows the adapter displays; the adapter holds this exact list, so every loader clears and
     * refills it instead of assigning a new one.
     */
    private List<ZYAllPaperRecord.ResultDataBean.RecordListBean> recordList;
    /**
     * Results kept by the last non-empty paper-record load; the tap handler reads element 0 for
     * the exam id passed to startExam, so it must be non-empty before a resume tap.
     */
    private List<ZYAllPaperRecord.ResultDataBean> resultDataList;
    private List<ZYAllPaperRecord.ResultDataBean> filteredResultList;
    private ZYGongKaoZuoTiJiLuAdapter adapter;
    private Context context;
    private Unbinder unbinder;

    private PaperPresenter recordPresenter;
    private GongKaoPresenter gongKaoPresenter;

    private String title;
    /**
     * Exam id parsed from the first kept result; stays 0 until a paper-record load keeps at least
     * one result, and is passed to the local exam and the report screen.
     */
    private Integer examId = 0;
    private int pageIndex = 0;
    private int pageSize = 0;
    private String rid;

    private String operationType;
    /**
     * True while rb_kaodian is checked; it chooses the presenter used by pull-to-refresh and
     * onResume.
     */
    private boolean isKaoDianMode;
    /**
     * Read from the "SubjectId" argument; used both as the GongKaoPresenter query argument and as
     * the exam id string that paper results must match.
     */
    private int subjectId;

    public ZYTiKuGongKaoRecordFragment() {

    }

    /**
     * The bundle should carry an int "SubjectId"; initViews reads it with getInt, which yields 0
     * when the key is absent.
     */
    public static ZYTiKuGongKaoRecordFragment newInstance(Bundle bundle) {
        ZYTiKuGongKaoRecordFragment fragment = new ZYTiKuGongKaoRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the bound views and context, so onCreateView calls it after ButterKnife.bind; it
     * creates both presenters before any listener can fire and hands recordList to the adapter
     * once for the fragment's lifetime.
     */
    private void initViews() {
        recordPresenter = new PaperPresenter(this);
        gongKaoPresenter = new GongKaoPresenter(this);
        subjectId = getArguments().getInt("SubjectId");
        noDataTextView.setText(getResources().getString(R.string.no_data_tikujilu));
        initRefresh();
        recordList = new ArrayList<>();
        resultDataList = new ArrayList<>();
        adapter = new ZYGongKaoZuoTiJiLuAdapter(context, recordList, R.layout.activity_zuotijilu_child_item);
        mListView.setLayoutManager(new LinearLayoutManager(context));
        mListView.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab change starts a fresh load for its source, and the flag set here is
                // what later refreshes and onResume consult.
                switch (checkedId){
                    case R.id.rb_kaodian:
                        isKaoDianMode = true;
                        // The same arguments are used in initRefresh and onResume, so all three
                        // calls must be changed together.
                        gongKaoPresenter.loadRecordList(1, subjectId,1, 1000);
                        break;
                    case R.id.rb_shijuan:
                        recordPresenter.loadExamRecords();
                        isKaoDianMode = false;
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object data, int position) {

                // Rows whose isGuoQi is "0" only show a toast and open nothing.
                if (TextUtils.equals(recordList.get(position).getIsGuoQi(), "0")) {
                    if (context != null) {
                        ToastUtils.showToast(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
                    }
                }else {
                    ZYAllPaperRecord.ResultDataBean.RecordListBean bean = recordList.get(position);
                    // Only the status text "继续答题" resumes answering; every other status, including
                    // the "已完成" that onRecordLoaded sets, opens the report screen.
                    if(TextUtils.equals(bean.getStaue(), "继续答题")) {
                        // The local copy is used only when a course row exists for this paper and
                        // its downloadStatus equals 4; otherwise the paper is started through
                        // startExam.
                        ChoosetikuTypeEntity mSelectedItem = CourseDao.queryByPaperId(context, bean.getPaperId());
                        if (mSelectedItem != null && mSelectedItem.downloadStatus == 4) {
                            String localpath = mSelectedItem.localPath;

                            // 本地试卷文件缺失时清除下载记录，重新进入答题
                            File paperFile = new File(localpath + "/paper.txt");
                            if (!paperFile.exists()) {
                                CourseDao.clearDownload(context, mSelectedItem.serverId, mSelectedItem.localPath);
                                IntentNavigator.startExam(context, bean,
                                        resultDataList.get(0).getExamId());
                            } else {
                                // The local path uses the examId field while startExam uses the
                                // first kept result's id; after a non-empty paper load both come
                                // from that same result.
                                IntentNavigator.startLocalExam(context, mSelectedItem, examId, 0, 3);
                            }
                        } else {
                            IntentNavigator.startExam(context, bean,
                                    resultDataList.get(0).getExamId());
                        }

                    }else {
                        // The report screen gets a fixed isReport of 1, the record's
                        // IsShowFenShuDaAn value as parsingType, and its ZuoTiMoShi, which is 3
                        // for rows built by onRecordLoaded.
                        Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                        intent.putExtra("isAllRecord", true);
                        intent.putExtra("paperTypeName", bean.getPaperTypeName());
                        intent.putExtra("paperName", bean.getPaperName());
                        intent.putExtra("paperId", bean.getPaperId());
                        intent.putExtra("examRecordId", bean.getRecordId());
                        intent.putExtra("isReport", 1);
                        intent.putExtra("rid", rid);
                        intent.putExtra("ZuoTiMoShi", bean.getZuoTiMoShi());
                        intent.putExtra("parsingType", bean.getIsShowFenShuDaAn());
                        try {
                            intent.putExtra("ExamId", examId);
                        } catch (NumberFormatException ignored) {

                        }
                        startActivity(intent);
                    }
                }

            }
        });

    }

    /**
     * Pull-to-refresh repeats the current mode's load; the animation stops only through
     * hideLoading, which calls finishRefresh.
     */
    private void initRefresh() {
        loadingDialog = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(!isKaoDianMode) {
                    recordPresenter.loadExamRecords();
                } else {
                    gongKaoPresenter.loadRecordList(1, subjectId,1, 1000);
                }
            }
        });
    }

    /**
     * Contract callbacks this page does not use are left empty.
     */
    @Override
    public void onTestLoaded(ZYGongKaoTestBean testBean) {

    }

    @Override
    public void onErrorPaperLoaded(ZYErrorPaper errorPaper) {

    }

    @Override
    public void onCommonClassLoaded(ZYCommonClassBean commonClassBean) {

    }

    @Override
    public void onZuJuanLoaded(ZYGongKaoZuJuanBean zuJuanBean) {

    }

    @Override
    public void onPaperRecordLoaded(ZYAllPaperRecord record) {
        // Cleared first so that an empty filter result leaves the list blank instead of showing
        // rows from the other tab.
        recordList.clear();
        ZYAllPaperRecord zyAllPaperRecord = new ZYAllPaperRecord();
        List<ZYAllPaperRecord.ResultDataBean> list = new ArrayList<>();
        list.addAll(record.getResultData());
        zyAllPaperRecord.setResultData(list);
        filteredResultList = new ArrayList<>();

        // 只保留当前科目的记录
        for (int i = 0; i < zyAllPaperRecord.getResultData().size(); i++) {
            // Matching compares strings: with subjectId 12 only results whose getExamId() is
            // exactly "12" are kept, so "012" would not match.
            if(TextUtils.equals(zyAllPaperRecord.getResultData().get(i).getExamId(), subjectId + "")) {
                filteredResultList.add(zyAllPaperRecord.getResultData().get(i));
            }
        }

        // With no match, resultDataList keeps its previous contents; only the visible list is
        // emptied.
        if (filteredResultList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            noData.setVisibility(View.GONE);
            resultDataList.clear();
            resultDataList.addAll(filteredResultList);
            // The kept results are this exam's, whose id the rows' taps open papers and reports with
            examId = Integer.valueOf(resultDataList.get(0).getExamId());
            // Only the first kept result's records are listed; further matching results stay in
            // resultDataList but are not shown.
            recordList.addAll(resultDataList.get(0).getRecordList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPaperLoaded(ZYTExamPaper paper) {

    }

    @Override
    public void onRecordLoaded(ZYGongKaoRecordBean bean) {
        // A null bean, a null result list or an empty one all end with the no-data layout and an
        // emptied adapter.
        recordList.clear();
        if (bean == null
                || bean.getResultData() == null
                || bean.getResultData().size() == 0) {
            noData.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }

        noData.setVisibility(View.GONE);
        for (int i = 0; i < bean.getResultData().size(); i++) {
            ZYGongKaoRecordBean.ResultDataBean resultDataBean = bean.getResultData().get(i);
            // Each record is converted to the paper-record row type so the same adapter can show
            // it; status "已完成" sends taps to the report branch, and mode 3 is forwarded there as
            // ZuoTiMoShi.
            ZYAllPaperRecord.ResultDataBean.RecordListBean recordBean = new ZYAllPaperRecord.ResultDataBean.RecordListBean();
            recordBean.setPaperId(resultDataBean.getPaperId());
            recordBean.setPaperName(resultDataBean.getPaperName());
            recordBean.setStartTime(resultDataBean.getDateTime());
            recordBean.setRecordId(resultDataBean.getRId());
            recordBean.setScore(resultDataBean.getScore());
            recordBean.setStaue("已完成");
            recordBean.setZuoTiMoShi(3);
            recordList.add(recordBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends both indicators, since showLoading may have used either the pull-to-refresh animation
     * or the dialog.
     */
    @Override
    public void hideLoading() {
        if (freshLayout != null) {
            freshLayout.finishRefresh();
        }
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        // When the load came from pull-to-refresh its own animation is already running, so the
        // dialog is skipped.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void showMessage(String tips) {
        AppSettings.logoutIfLoggedIn(context,tips, 2);
    }

    @Override
    public void onPaperStateUpdated(ZYTExamPaperState paperState) {
        // A null state shows nothing and reloads nothing; otherwise operationType "2" or "3" picks
        // the toast, and the paper records are reloaded whichever tab is checked.
        if (paperState != null) {
            if (TextUtils.equals("2", operationType)) {
                showToast("删除成功");
            } else if (TextUtils.equals("3", operationType)) {
                showToast("更新成功");
            }
            recordPresenter.loadExamRecords();
        }
    }

    //创建View视图
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is set before initViews because the adapter and LoadingDialog2 are built with
        // it, and binding must come first because initViews uses the bound views.
        View parentView = inflater.inflate(R.layout.activity_gongkao_record_layout, container, false);
        context = getActivity();
        unbinder = ButterKnife.bind(this, parentView);
        initViews();
        return parentView;
    }

    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(getActivity());
        // unbind nulls the bound view fields through the binding class, so no code may touch those
        // views after this.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenters normally exist from initViews; these checks recreate them if they are
        // missing.
        if (recordPresenter == null) {
            recordPresenter = new PaperPresenter(this);
        }
        if (gongKaoPresenter == null) {
            gongKaoPresenter = new GongKaoPresenter(this);
        }

        // Reloads on every resume, so returning from the exam or report screen shows updated
        // records for the current mode.
        if(!isKaoDianMode) {
            recordPresenter.loadExamRecords();
        } else {
            gongKaoPresenter.loadRecordList(1, subjectId,1, 1000);
        }

        // The page name must match the one in onPause so the start and end calls pair up.
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
