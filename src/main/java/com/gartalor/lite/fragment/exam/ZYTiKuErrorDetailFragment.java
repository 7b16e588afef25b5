/*
 * Shows a paged list of error-book exam papers for the subject, paper type and class type taken
 * from the fragment arguments. ErrorDetailPresenter does the loading, deleting and state checks,
 * and reports back through onPaperListLoaded, onDeleteResult, onExamStateLoaded and
 * onOperateResult. A refresh resets to page 1 and replaces the list, while load-more moves to the
 * next page and appends; the isRefreshing and isLoadingMore flags tell the callback which case it
 * is handling. A delete button in the host activity switches an edit mode that shows a bottom bar
 * with select-all and confirm-delete. Opening a paper for analysis or a retake first asks the
 * presenter for the paper's state when examId equals AppConstants.CODE_1019, and fromAnswerCheck
 * records which screen to open once that state returns.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiRecordAvtivity;
import com.gartalor.lite.adapter.ZYTiKuErrorDetailAdapter;
import com.gartalor.lite.api.AppConstants;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYErrorPaperDetail;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.ErrorDetailContract;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.customview.nicedialog.MyDialog;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.ErrorDetailPresenter;
import com.gartalor.lite.utils.StringUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题试卷列表
 */
public class ZYTiKuErrorDetailFragment extends BaseFragment implements ErrorDetailContract.ErrorDetailView, OnRefreshLoadMoreListener {
    /**
     * Lives in the host activity's layout, not this fragment's, so it is not bound by ButterKnife.
     * It is looked up when the fragment becomes visible and set back to null when it is hidden.
     */
    private TextView deleteTextView;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_allselete)
    TextView tvAllselete;
    @BindView(R.id.tv_deleteconfirm)
    TextView tvDeleteconfirm;
    @BindView(R.id.srl_tiku_error_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_delete)
    View vDelete;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;//状态布局
    @BindView(R.id.rl_course_category_list)
    ZYMyRecyclerView mList;
    private ErrorDetailPresenter presenter;
    /**
     * Last value passed to setUserVisibleHint, so initView can wire the delete button if
     * visibility was reported before the views existed.
     */
    private boolean userVisibleFlag = false;
    private ZYTiKuErrorDetailAdapter adapter;
    /**
     * 科目id
     */
    private int subjectId;
    /**
     * 类别id
     */
    private int paperType;
    /**
     * 考试id
     */
    private int examId;

    /**
     * 班型
     */
    private int classType;
    /**
     * 所有的试卷集和
     */
    private List<ZYErrorPaperDetail.ResultDataBean> paperList;
    /**
     * Action code sent to updatePaperState: "1" when keeping a disabled paper, "3" when updating
     * it. onOperateResult reads it afterwards to choose the toast.
     */
    private String operateType;
    /**
     * True while the select-all label is in its "cancel" state. toggleSelectAll receives this
     * current value and flips it.
     */
    private boolean allSelected = false;
    /**
     * Set just before a state check so onExamStateLoaded knows whether the tap came from the
     * analysis button (record screen) or the exam button.
     */
    private boolean fromAnswerCheck = false;
    /**
     * One-based page number. Refresh resets it to 1 and load-more pre-increments it, so one
     * refresh followed by two load-mores requests pages 1, 2 and 3, each of size 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by onRefresh and onLoadMore. onPaperListLoaded reads isLoadingMore to choose between
     * append and replace, and to decide whether an empty page means "no more data" or "empty
     * list".
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * initView reads the keys SubjectId, PaperType, ExamId and ClassType from this bundle, and
     * each defaults to 0 when absent.
     */
    public static ZYTiKuErrorDetailFragment newInstance(Bundle bundle) {
        ZYTiKuErrorDetailFragment fragment = new ZYTiKuErrorDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wired by the generated binding class through debouncing click listeners.
     */
    @OnClick({R.id.tv_allselete, R.id.tv_deleteconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allselete:
                toggleSelectAll(allSelected);
                break;
            case R.id.tv_deleteconfirm:
                // 处理删除确认点击事件
                if (TextUtils.equals(tvDeleteconfirm.getText().toString(), "删除")) {
                    showToast("请先选择要删除的试卷");
                } else {
                    MyDialog.newInstance("确定删除吗？",
                            "删除后试卷将从错题本中移除，您确定删除吗？", "取消", "删除")
                            .setCancelListener(() -> {
                                llDelete.setVisibility(View.GONE);
                                vDelete.setVisibility(View.GONE);
                                if (adapter != null) {
                                    adapter.setEditMode(false);
                                }
                                updateDeleteButton(deleteTextView, false);
                                if (allSelected) {
                                    toggleSelectAll(allSelected);
                                }
                            }).setConfirmListener(() -> {
                                if (presenter == null) {
                                    presenter = new ErrorDetailPresenter(this);
                                }
                                // Selected ids are joined with commas plus a trailing comma, so
                                // ids 5 and 8 become "5,8,", the same form used for a single
                                // delete in onExamStateLoaded. The result comes back in
                                // onDeleteResult.
                                presenter.deleteErrorPapers(0, StringUtils.join(adapter.getSelectedIds(), ",") + ",");
                            }).show(getChildFragmentManager());
                }
                break;
        }
    }

    private void openRecordActivity(ZYErrorPaperDetail.ResultDataBean bean) {
        // isShowFenShuDaAn values 2 and 3 block the record screen and show a dialog whose button
        // does nothing. Any other value opens the screen and passes the value on as parsingType.
        if (bean.getIsShowFenShuDaAn() == 2 || bean.getIsShowFenShuDaAn() == 3) {
            new MessageDialog(context).builder().setMsg("该试卷被设置为不可查看答案解析，如有需要，请联系您的班主任~").setPositiveButton("好的", v -> {
            }).show(true);
        } else {
            Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
            intent.putExtra("isAllRecord", true);
            intent.putExtra("paperTypeName", bean.getPaperTypeName());
            intent.putExtra("paperName", bean.getPaperName());
            intent.putExtra("paperId", bean.getPaperId());
            // The record id is sent under both the examRecordId and rid keys.
            intent.putExtra("examRecordId", bean.getRId());
            intent.putExtra("isReport", 1);
            intent.putExtra("rid", bean.getRId());
            intent.putExtra("isWrong", 1);
            intent.putExtra("parsingType", bean.getIsShowFenShuDaAn());
            try {
                intent.putExtra("ExamId", examId);
            } catch (NumberFormatException e) {
            }
            startActivity(intent);
        }
    }

    /**
     * Opens the exam screen in error-record mode; allNum carries the paper's error count.
     */
    private void openExamActivity(ZYErrorPaperDetail.ResultDataBean bean) {
        Intent intent = new Intent(context,ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", bean.getPaperName());
        intent.putExtra("paperTypeName", bean.getPaperTypeName());
        intent.putExtra("paperId", bean.getPaperId());
        intent.putExtra("allNum", bean.getErrorNum());
        intent.putExtra("isErrorRecord", true);
        intent.putExtra("rId", bean.getRId());
        intent.putExtra("ExamId", examId);
        intent.putExtra("parsingType", bean.getIsShowFenShuDaAn());
        startActivity(intent);
    }

    /**
     * Takes the current state, so passing true clears the selection and passing false selects
     * everything. The field is then flipped and the label text, colour and left icon are updated
     * to match.
     */
    private void toggleSelectAll(boolean allSelected) {
        Drawable drawable;
        if (allSelected) {
            adapter.clearSelection();
            this.allSelected = false;
            drawable = getResources().getDrawable(R.mipmap.course_down_un_select);
            tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));
            tvAllselete.setTextColor(Color.parseColor("#A8A5A5"));
        } else {
            adapter.selectAll();
            this.allSelected = true;
            drawable = getResources().getDrawable(R.mipmap.course_down_select);
            tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all_cancel));
            tvAllselete.setTextColor(Color.parseColor("#F85959"));
        }
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAllselete.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The label text set here is also the state the click listener in setupDeleteButton reads, so
     * "删除试卷" must stay identical in both places.
     */
    private void updateDeleteButton(TextView deleteTextView, boolean isEditMode) {
        if (!isAdded()) return; // 防止 Fragment 未附加时调用 getResources()
        Drawable drawable;

        if (isEditMode) {
            deleteTextView.setText("取消删除");
            drawable = getResources().getDrawable(R.mipmap.error_detail_close);
        } else {
            drawable = getResources().getDrawable(R.mipmap.error_detail_delete);
            deleteTextView.setText("删除试卷");
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Places the icon above the text.
        deleteTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Looks the button up in the activity on every call and returns quietly while detached. It
     * resets select-all and the button to non-edit, and replaces any earlier click listener, so
     * only one handler is active.
     */
    private void setupDeleteButton() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        deleteTextView = activity.findViewById(R.id.delete_tv);
        allSelected = false;
        updateDeleteButton(deleteTextView, false);

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit state is read from the label: "删除试卷" means not editing, so a tap enters
                // edit mode. Any other label leaves edit mode, hides the bar and undoes
                // select-all.
                if (TextUtils.equals(deleteTextView.getText().toString(), "删除试卷")) {
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }
                    llDelete.setVisibility(View.VISIBLE);
                    vDelete.setVisibility(View.VISIBLE);
                    updateDeleteButton(deleteTextView, true);
                } else {
                    if (adapter != null) {
                        adapter.setEditMode(false);
                    }
                    llDelete.setVisibility(View.GONE);
                    vDelete.setVisibility(View.GONE);
                    updateDeleteButton(deleteTextView, false);
                    if (allSelected) {
                        toggleSelectAll(allSelected);
                    }
                }
            }
        });

    }

    /**
     * Called from initViews once the views are bound. The presenter must be assigned here before
     * onResume triggers a refresh, since onRefresh and onLoadMore use it without a null check.
     */
    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(context));
        subjectId = getArguments().getInt("SubjectId", 0);
        paperType = getArguments().getInt("PaperType", 0);
        examId = getArguments().getInt("ExamId", 0);
        classType = getArguments().getInt("ClassType", 0);
        tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete));
        tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));

        // setUserVisibleHint can arrive before the views exist, and the saved flag lets the button
        // setup happen here instead.
        if (userVisibleFlag) {
            //设置删除按钮
            setupDeleteButton();
        }

        // This list is shared with the adapter. Later loads mutate this same list and call
        // notifyDataSetChanged rather than replacing it.
        paperList = new ArrayList<ZYErrorPaperDetail.ResultDataBean>();
        adapter = new ZYTiKuErrorDetailAdapter(getContext(), paperList);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(adapter);
        adapter.setOnCheckBoxkListenern(new ZYTiKuErrorDetailAdapter.OnErrorDetailActionListener() {
            @Override
            public void onSelectionChanged(int selectedCount) {
                // With zero selected, the confirm label goes grey with no count and select-all
                // reverts to unselected, so the next toggle selects everything.
                if (selectedCount == 0) {
                    tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete));
                    tvDeleteconfirm.setTextColor(Color.parseColor("#A8A5A5"));
                    allSelected = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.course_down_un_select);
                    tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAllselete.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete) + "(" + selectedCount + ")");
                    tvDeleteconfirm.setTextColor(Color.parseColor("#F85959"));
                }
            }

            @Override
            public void onAnalysisClick(ZYErrorPaperDetail.ResultDataBean card) {
                // An isGuoQi value of "0" is treated as expired: a toast is shown and the method
                // returns without touching fromAnswerCheck.
                if (TextUtils.equals(card.getIsGuoQi(), "0")) {
                    if (context != null) {
                        ToastUtils.show(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
                    }
                    return;
                }
                fromAnswerCheck = true;
                // For this exam id the paper state is checked first, and onExamStateLoaded opens
                // the screen. For any other exam the record screen opens directly.
                if (AppConstants.CODE_1019 == examId) {
                    presenter.checkPaperState(card.getPaperId() + "", card.getRId() + "", card);
                } else {
                    openRecordActivity(card);
                }
            }

            @Override
            public void onExamClick(ZYErrorPaperDetail.ResultDataBean card) {
                if (TextUtils.equals(card.getIsGuoQi(), "0")) {
                    if (context != null) {
                        ToastUtils.show(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
                    }
                    return;
                }
                fromAnswerCheck = false;
                if (AppConstants.CODE_1019 == examId) {
                    presenter.checkPaperState(card.getPaperId() + "", card.getRId() + "", card);
                } else {
                    openExamActivity(card);
                }
            }
        });
        presenter = new ErrorDetailPresenter(this);
        // Keeps the list scrollable during refresh and load-more, and disables load-more while the
        // content does not fill the view.
        smartRefreshLayout.setDisableContentWhenRefresh(false);
        smartRefreshLayout.setDisableContentWhenLoading(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The combined setter and the two separate setters all register this fragment, so every
        // callback lands on onRefresh or onLoadMore.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void initViews() {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiku_error_detail;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increments the page. If that page comes back empty, onPaperListLoaded marks no more
        // data; the index stays advanced until the next refresh resets it.
        isRefreshing = false;
        isLoadingMore = true;
        presenter.loadErrorPapers(++pageIndex, pageSize, subjectId, paperType, classType);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        smartRefreshLayout.resetNoMoreData();
        isLoadingMore = false;
        isRefreshing = true;
        pageIndex = 1;
        presenter.loadErrorPapers(pageIndex, pageSize, subjectId, paperType, classType);
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, so returning from the record or exam screen reloads page 1.
        super.onResume();
        // 进入页面时，自动触发刷新
        if (smartRefreshLayout != null) {
            onRefresh(smartRefreshLayout);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows the server message, reloads the list and leaves edit mode. The host button is reset
     * only while it is held, which is when the fragment is visible.
     */
    @Override
    public void onDeleteResult(ZYErrorPaperDetail testPaperStateData) {
        // 删除完成结果
        Toast.makeText(context, testPaperStateData.geterrMsg(), Toast.LENGTH_SHORT).show();

        if (presenter != null) {
            onRefresh(smartRefreshLayout);
        }
        if (adapter != null) {
            adapter.setEditMode(false);
        }
        llDelete.setVisibility(View.GONE);
        vDelete.setVisibility(View.GONE);
        if (deleteTextView != null) {
            updateDeleteButton(deleteTextView, false);
        }
    }

    @Override
    public void onExamStateLoaded(ZYTExamPaper testPaperStateData, ZYErrorPaperDetail.ResultDataBean bean) {
        // A missing response or result is ignored silently and no screen opens.
        if (testPaperStateData == null || testPaperStateData.getResultData() == null) {
            return;
        }

        // State 1 (disabled) offers keep, which calls updatePaperState with "1", or delete, which
        // removes this record. State 2 (new version) offers update with "3". State 0 opens the
        // screen chosen by fromAnswerCheck. Any other state does nothing.
        if (1 == testPaperStateData.getResultData().getState()) {
            // 试卷已被禁用：保留或删除
            new MessageDialog(this.context).builder()
                    .setTitle("提示")
                    .setMsg("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                    .setNegativeButton("保留试卷", v -> {
                        operateType = "1";
                        presenter.updatePaperState(operateType, bean.getPaperId() + "", bean.getRId() + "");
                    })
                    .setPositiveButton("删除", v -> {
                        // 处理删除逻辑
                        presenter.deleteErrorPapers(0, bean.getRId() + ",");
                    })
                    .setCancelable(false)
                    .show(true);

        } else if (2 == testPaperStateData.getResultData().getState()) {
            // 试卷已有新版本：取消或更新
            new MessageDialog(this.context).builder()
                    .setTitle("提示")
                    .setMsg("该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。")
                    .setNegativeButton("取消", v -> {
                    })
                    .setPositiveButton("更新试卷", v -> {
                        operateType = "3";
                        presenter.updatePaperState(operateType, bean.getPaperId() + "", bean.getRId() + "");
                    }).setCancelable(false).show(true);
        } else if (testPaperStateData.getResultData().getState() == 0) {
            // 正常逻辑
            if (fromAnswerCheck) {
                openRecordActivity(bean);
            } else {
                openExamActivity(bean);
            }
        }
    }

    @Override
    public void onOperateResult(ZYTExamPaperState ExamPaperState) {
        if (ExamPaperState == null) {
            return;
        }
        if (TextUtils.equals("2", operateType)) {
            showToast("删除成功");
        } else if (TextUtils.equals("3", operateType)) {
            showToast("更新成功");
        }

        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onPaperListLoaded(ZYErrorPaperDetail paperDetail) {
        // A null or empty page during load-more ends paging. During a refresh it shows the
        // empty-state view instead.
        if (paperDetail == null || paperDetail.getResultData() == null || paperDetail.getResultData().size() == 0) {
            // 判断是刷新还是加载更多的情况没有数据的情况
            if (isLoadingMore) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                multipleStatusView.showEmpty();
            }
            return;
        }
        //把加载的试卷集合加进入
        multipleStatusView.showContent();
        // Load-more appends and returns early. A refresh clears the list first, so stale rows from
        // earlier pages are dropped.
        if (isLoadingMore) {
            // 加载更多的时候，把数据添加到列表中
            paperList.addAll(paperDetail.getResultData());
            adapter.notifyDataSetChanged();
            return;
        } else {
            // 刷新的时候，清空列表，再添加数据
            paperList.clear();
            paperList.addAll(paperDetail.getResultData());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshFinished() {
        super.onRefreshFinished();
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh(0);
        }
        if (smartRefreshLayout != null && smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void showError(String message) {
        AppSettings.logoutIfLoggedIn(context, message, 2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleFlag = isVisibleToUser;
        if (isVisibleToUser) {
            //设置删除按钮
            setupDeleteButton();
        } else {
            if (adapter != null) {
                adapter.setEditMode(false);
            }
            if (llDelete != null) {
                llDelete.setVisibility(View.GONE);
                vDelete.setVisibility(View.GONE);
            }
            if (deleteTextView != null) {
                updateDeleteButton(deleteTextView, false);
            }
            deleteTextView = null;
        }
    }
}
