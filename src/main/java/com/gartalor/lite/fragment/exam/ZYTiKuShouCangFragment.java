/*
 * Shows the user's favourited exam papers as an expandable list, with one group per exam and that
 * exam's paper records as its children, and loads them through PaperFavoritePresenter, which
 * answers via the ExamPaperContract.View2 callbacks. onCreateView binds the views and runs
 * initView, which wires the adapter, the click handler, pull-to-refresh and the first load.
 * showRecordList then rebuilds two parallel group and child lists. A child click first handles
 * expiry, then either opens the record screen directly or, for the CODE_1019 exam, asks the
 * presenter for the paper's state. The click saves paperId, recordType and the positions in
 * fields, and the later dialog buttons, onPaperLoaded and onPaperStateResult all read those
 * fields, so they always act on the most recently clicked record.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.gartalor.lite.adapter.ExamRecordAdapter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.listener.ChildClickListener;
import com.gartalor.lite.presenter.PaperFavoritePresenter;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuShouCangFragment extends Fragment implements ExamPaperContract.View2 {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy, which clears the four
     * bound view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.jilu_list)
    ExpandableListView mListView;
    @BindView(R.id.no_jilu_data_layout)
    RelativeLayout noData;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;

    private ExamRecordAdapter adapter;
    /**
     * Groups left after filtering; index i here matches index i of recordGroups.
     */
    private ArrayList<ZYTiKuShouCan.ResultDataBean> results;
    /**
     * Record list of each entry in results, in the same order; the click handler and onPaperLoaded
     * index both lists with one groupPosition.
     */
    private ArrayList<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> recordGroups;
    private Context context;
    /**
     * Becomes true in onPause, so onResume reloads only after a real pause and skips the first
     * resume, which follows initView's own load.
     */
    private boolean paused;
    private PaperFavoritePresenter presenter;

    /**
     * Null until a group's exam id parses; a failed parse sets it back to null.
     */
    private Integer examId;
    /**
     * Click context (recordType, paperId, positions and actionType) kept for the dialog buttons
     * and presenter callbacks that run after the click handler returns.
     */
    private String recordType;
    private String paperId;
    private LoadingDialog2 loadingDialog;
    private ZYTiKuShouCan shouCanData;
    private int groupPosition;
    private int childPosition;
    private String actionType;

    public static ZYTiKuShouCangFragment newInstance(Bundle args) {
        ZYTiKuShouCangFragment fragment = new ZYTiKuShouCangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * loadingDialog is created in initRefresh before loadFavoriteList runs, because showLoading
     * needs it.
     */
    private void initView() {
        paused = false;
        noDataTextView.setText(getResources().getString(R.string.no_data_tikushoucang));
        initRefresh();
        results = new ArrayList<>();
        recordGroups = new ArrayList<>();
        // Starts with no data; showRecordList supplies the lists through setGroupData and
        // setChildData.
        adapter = new ExamRecordAdapter(context, null, null);
        mListView.setAdapter(adapter);
        mListView.setOnChildClickListener(new ChildClickListener() {
            @Override
            public boolean onChildItemClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // A record whose getIsGuoQi is "0" only shows a toast, and returning true consumes
                // the click.
                if (TextUtils.equals(recordGroups.get(groupPosition).get(childPosition).getIsGuoQi(), "0")) {
                    ToastUtils.show(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
                    return true;
                }
                try {
                    // A non-numeric exam id leaves examId null.
                    ZYTiKuShouCangFragment.this.examId = Integer.valueOf(results.get(groupPosition).getExamId());
                } catch (
                        Exception e) {
                    ZYTiKuShouCangFragment.this.examId = null;
                }
                // The null check comes first, because comparing a null Integer with the int
                // constant would throw on unboxing.
                if (examId != null && AppConstants.CODE_1019 == examId) {
                    // initView normally sets the presenter; it is only recreated here if it is
                    // missing.
                    if (presenter == null) {
                        presenter = new PaperFavoritePresenter(ZYTiKuShouCangFragment.this);
                    }
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = recordGroups.get(groupPosition).get(childPosition);
                    // Appending "" turns whatever getPaperId returns into a String.
                    paperId = recordListBean.getPaperId() + "";
                    recordType = "0";
                    // Saved so onPaperLoaded can find the same record again when its state
                    // arrives.
                    ZYTiKuShouCangFragment.this.groupPosition = groupPosition;
                    ZYTiKuShouCangFragment.this.childPosition = childPosition;
                    // A disabled paper asks whether to keep or delete it; otherwise its state is checked first
                    if (recordListBean.getIsTrue() > 0) {
                        new MessageDialog(context).builder().setTitle("提示")
                                .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                                .setNegativeButton("保留试卷", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // actionType is set before the call so onPaperStateResult
                                        // can choose its toast; "1" gets no toast there, only a
                                        // reload.
                                        actionType = "1";
                                        presenter.changePaperState(actionType, paperId, recordType);
                                    }
                                }).setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionType = "2";
                                presenter.changePaperState(actionType, paperId, recordType);
                            }
                        }).setCancelable(false).show(true);
                    } else {
                        presenter.checkPaperState(paperId, recordType);
                    }

                } else {
                    // Other exams skip the state check and open the record screen at once.
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = recordGroups.get(groupPosition).get(childPosition);
                    Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                    intent.putExtra("isAllRecord", true);
                    intent.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                    intent.putExtra("paperName", recordListBean.getPaperName());
                    intent.putExtra("paperId", recordListBean.getPaperId());
                    intent.putExtra("IsShouCang", 1);
                    intent.putExtra("isReport", 1);
                    intent.putExtra("isShouCang",true);
                    intent.putExtra("parsingType", recordListBean.getIsShowFenShuDaAn());
                    try {
                        // If the exam id is not numeric, the exception is swallowed and the ExamId
                        // extra is left out.
                        intent.putExtra("ExamId", Integer.valueOf(results.get(groupPosition).getExamId()));
                    } catch (NumberFormatException e) {
                    }
                    startActivity(intent);
                }
                // Every path consumes the click.
                return true;
            }
        });
        // Created after the listener is attached; this first load feeds showRecordList.
        presenter = new PaperFavoritePresenter(this);
        presenter.loadFavoriteList();
    }

    private void initRefresh() {
        loadingDialog = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the list; hideLoading later calls finishRefresh to end
                // the spinner.
                presenter.loadFavoriteList();
            }
        });
    }

    @Override
    public void showRecordList(ZYTiKuShouCan data) {
        // Clearing first makes each load replace the data rather than append to it; the adapter
        // keeps these same list objects.
        results.clear();
        recordGroups.clear();
        shouCanData = data;
        // Groups for which AppConstants.isSpecialCode returns true are dropped. For example,
        // groups [A (special), B] give results [B] and recordGroups [B's records].
        for (int i = 0; i < data.getResultData().size(); i++) {
            if (!AppConstants.isSpecialCode(data.getResultData().get(i).getExamId())) {
                results.add(data.getResultData().get(i));
            }
        }
        for (int i = 0; i < results.size(); i++) {
            List<ZYTiKuShouCan.ResultDataBean.RecordListBean> list = results.get(i).getRecordList();
            recordGroups.add(list);
        }
        // The empty view follows the filtered count.
        if (results.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        // Handing over the same lists again, then notifying, redraws the list from the refilled
        // contents.
        adapter.setGroupData(results);
        adapter.setChildData(recordGroups);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are ignored.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // The view fields are null after unbind, so the refresh layout is checked for null; the
        // loading dialog is hidden either way.
        if (freshLayout != null) {
            freshLayout.finishRefresh();
        }
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        // During a pull refresh the layout's own indicator is showing, so the dialog is shown only
        // for loads not started by a pull.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Hands the message to AppSettings.logoutIfLoggedIn with the fixed value 2.
        AppSettings.logoutIfLoggedIn(context, msg, 2);
    }

    @Override
    public void onPaperStateResult(ZYTExamPaperState state) {
        // A null state does nothing; any other state reloads the list, with a toast only for
        // action "2" or "3".
        if (state != null) {
            if (TextUtils.equals("2", actionType)) {
                showToast("删除成功");
            } else if (TextUtils.equals("3", actionType)) {
                showToast("更新成功");
            }
            presenter.loadFavoriteList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_xuexijilu_layout, container, false);
        // Context must be set before initView, which passes it to the adapter, dialogs and toasts.
        context = getActivity();
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(getActivity());
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter check guards a resume that happens without the view having been created.
        if (paused && presenter != null) {
            presenter.loadFavoriteList();
        }
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPaperLoaded(ZYTExamPaper paper) {
        // State 1 shows the keep or delete dialog (actions 1 and 2), and state 2 offers cancel (no
        // action) or action 3. State 0 opens the record screen, and any other state does nothing.
        if (paper != null) {
            if (paper.getResultData() != null) {
                if (1 == paper.getResultData().getState()) {
                    new MessageDialog(context).builder().setTitle("提示")
                            .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                            .setNegativeButton("保留试卷", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    actionType = "1";
                                    presenter.changePaperState(actionType, paperId, recordType);
                                }
                            }).setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionType = "2";
                            presenter.changePaperState(actionType, paperId, recordType);
                        }
                    }).setCancelable(false).show(true);
                } else if (2 == paper.getResultData().getState()) {
                    new MessageDialog(context).builder().setTitle("提示")
                            .setMessage("该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("更新试卷", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionType = "3";
                            presenter.changePaperState(actionType, paperId, recordType);
                        }
                    }).setCancelable(false).show(true);
                } else if (0 == paper.getResultData().getState()) {
                    // Uses the positions saved at click time; the extras match the direct path
                    // except that parsingType is not set.
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = recordGroups.get(groupPosition).get(childPosition);
                    Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                    intent.putExtra("isAllRecord", true);
                    intent.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                    intent.putExtra("paperName", recordListBean.getPaperName());
                    intent.putExtra("paperId", recordListBean.getPaperId());
                    intent.putExtra("IsShouCang", 1);
                    intent.putExtra("isReport", 1);
                    intent.putExtra("isShouCang",true);
                    try {
                        intent.putExtra("ExamId", Integer.valueOf(results.get(groupPosition).getExamId()));
                    } catch (NumberFormatException e) {
                    }
                    startActivity(intent);
                }
            }
        }
    }

}
