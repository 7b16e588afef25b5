/*
 * Shows the favorites for one subject as a list and lets the user switch between paper favorites,
 * loaded by PaperFavoritePresenter, and knowledge-point favorites, loaded by GongKaoPresenter.
 * Each result is turned into groups in shouCangList, and the first group's records are copied into
 * recordList, which backs the adapter. Clicking a row opens the record activity with extras taken
 * from that row and from the first group. Lists reload on a tab switch, on pull-to-refresh, on
 * resume after a pause and after a paper state change. ButterKnife binds the views before
 * initViews runs, and the result callbacks ignore results once the views are unbound.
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
import com.gartalor.lite.adapter.ZYTiKuGongKaoShouCangAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.been.ZYTiKuShouCan;
import com.gartalor.lite.contract.ErrorView;
import com.gartalor.lite.contract.ExamPaperContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.presenter.GongKaoPresenter;
import com.gartalor.lite.presenter.PaperFavoritePresenter;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuGongKaoShouCangFragment extends Fragment implements ExamPaperContract.View2, ErrorView.ErrorViewCallback {

    private Context context;
    private ZYTiKuGongKaoShouCangAdapter adapter;
    @BindView(R.id.jilu_list)
    RecyclerView mListView;
    @BindView(R.id.no_jilu_data_layout)
    RelativeLayout noData;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;
    @BindView(R.id.group_gongkao)
    RadioGroup radioGroup;
    private Unbinder unbinder;
    /**
     * Groups from the last load; only the first group's records are ever displayed, and the click
     * handler reads ExamId from that same first group.
     */
    private ArrayList<ZYTiKuShouCan.ResultDataBean> shouCangList;
    /**
     * The adapter was handed this list instance, so every load clears and refills it in place and
     * then notifies the adapter rather than assigning a new list.
     */
    private List<ZYTiKuShouCan.ResultDataBean.RecordListBean> recordList;
    private PaperFavoritePresenter presenter;
    private GongKaoPresenter recordPresenter;
    private LoadingDialog2 loadingDialog;
    /**
     * Stays false until the first onPause, so the first onResume does not repeat the load that
     * initViews already started.
     */
    private boolean needReload;
    private Integer pendingId;
    private String titleText;
    private String subtitleText;
    private String operationType;
    private int pageNo;
    private int pageSize;
    private int subjectId;
    /**
     * Chooses which presenter refresh and resume reload from; it starts false to match the
     * paper-favorite load made in initViews.
     */
    private boolean isKnowledgeMode;

    /**
     * The bundle should carry an int "SubjectId"; Bundle.getInt gives 0 when it is missing, and
     * the lists are then filtered by examId "0".
     */
    public static ZYTiKuGongKaoShouCangFragment newInstance(Bundle bundle) {

        ZYTiKuGongKaoShouCangFragment fragment = new ZYTiKuGongKaoShouCangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {

        // subjectId filters the paper favorites by comparing it as a string with each group's
        // examId, and it is also passed as the query for knowledge points.
        subjectId = getArguments().getInt("SubjectId");
        needReload = false;
        noDataTextView.setText(getResources().getString(R.string.no_data_tikushoucang));

        initRefresh();
        shouCangList = new ArrayList<>();
        recordList = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ZYTiKuGongKaoShouCangAdapter(context, recordList, R.layout.activity_tiku_shoucang_child_item);
        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object obj, int position) {
                // A row whose getIsGuoQi is "0" only shows the expired-exam toast and does not
                // open.
                if (TextUtils.equals(recordList.get(position).getIsGuoQi(), "0")) {
                    ToastUtils.show(context.getApplicationContext(), getResources().getString(R.string.string_expire_exam));
                } else {
                    ZYTiKuShouCan.ResultDataBean.RecordListBean clickBean = recordList.get(position);
                    Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                    intent.putExtra("isAllRecord", true);
                    intent.putExtra("paperTypeName", clickBean.getPaperTypeName());
                    intent.putExtra("paperName", clickBean.getPaperName());
                    intent.putExtra("paperId", clickBean.getPaperId());
                    intent.putExtra("IsShouCang", 1);
                    intent.putExtra("isReport", 1);
                    intent.putExtra("isShouCang", true);
                    intent.putExtra("parsingType", clickBean.getIsShowFenShuDaAn());
                    intent.putExtra("ZuoTiMoShi", clickBean.getZuoTiMoShi());
                    // ExamId comes from the first group, not the clicked row. Integer.valueOf
                    // throws NumberFormatException for null or non-numeric text, and the extra is
                    // then simply left out.
                    try {
                        intent.putExtra("ExamId", Integer.valueOf(shouCangList.get(0).getExamId()));
                    } catch (NumberFormatException e) {
                    }
                    startActivity(intent);
                }
            }
        });

        // 默认加载试卷收藏
        presenter = new PaperFavoritePresenter(this);
        // Paper favorites are the default tab, so they are loaded once at setup without waiting
        // for a radio-group change.
        presenter.loadFavoriteList();

        // 知识点收藏
        recordPresenter = new GongKaoPresenter(this);

        // 监听收藏切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_shijuan:
                        presenter.loadFavoriteList();
                        isKnowledgeMode = false;
                        break;
                    case R.id.rb_kaodian:
                        isKnowledgeMode = true;
                        // The knowledge tab sets the mode flag before loading, so a refresh that
                        // follows reloads the same tab.
                        recordPresenter.loadRecordList(3, subjectId, 1, 1000);
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        loadingDialog = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the same mode switch as the tab listener and onResume, so a pull-to-refresh
                // reloads whichever tab is showing.
                if (isKnowledgeMode) {
                    recordPresenter.loadRecordList(3, subjectId, 1, 1000);
                } else {
                    presenter.loadFavoriteList();
                }
            }
        });
    }

    @Override
    public void showRecordList(ZYTiKuShouCan listBeen) {

        // noData is null after onDestroyView unbinds the views, so a result that arrives late is
        // dropped instead of touching views that are gone.
        if (noData == null) return;
        shouCangList.clear();
        recordList.clear();

        List<ZYTiKuShouCan.ResultDataBean> list = new ArrayList<>();
        // Keeps only the groups for this subject; with subjectId 12, a group whose examId is "12"
        // is kept and one with "7" is dropped.
        for (int i = 0; i < listBeen.getResultData().size(); i++) {
            if (TextUtils.equals(listBeen.getResultData().get(i).getExamId(), subjectId + "")) {
                list.add(listBeen.getResultData().get(i));
            }
        }
        // With no match, both lists are already cleared, so the empty-state layout shows over an
        // empty adapter.
        if (list.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            noData.setVisibility(View.GONE);
            shouCangList.addAll(list);
            // If several groups match, only the first one's records reach the adapter.
            recordList.addAll(shouCangList.get(0).getRecordList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecordLoaded(ZYGongKaoRecordBean recordBean) {
        if (noData == null) return;
        shouCangList.clear();
        recordList.clear();

        List<ZYTiKuShouCan.ResultDataBean> list = new ArrayList<>();

        // A null result, null data or empty data all lead to the empty state; both lists were
        // already cleared above.
        if (recordBean == null || recordBean.getResultData() == null || recordBean.getResultData().size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        } else {
            noData.setVisibility(View.GONE);
        }

        // Wraps the knowledge-point rows in one group tagged with this subject, named and pictured
        // from the first entry, so the adapter and click handler can read them like paper
        // favorites.
        ZYTiKuShouCan.ResultDataBean resultDataBean = new ZYTiKuShouCan.ResultDataBean();
        resultDataBean.setExamId(subjectId + "");
        resultDataBean.setExamName(recordBean.getResultData().get(0).getExamName());
        resultDataBean.setImgUrl(recordBean.getResultData().get(0).getImgUrl());

        List<ZYTiKuShouCan.ResultDataBean.RecordListBean> recordLists = new ArrayList<>();

        for (int i = 0; i < recordBean.getResultData().size(); i++) {
            ZYGongKaoRecordBean.ResultDataBean resultData = recordBean.getResultData().get(i);
            ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = new ZYTiKuShouCan.ResultDataBean.RecordListBean();
            recordListBean.setPaperId(resultData.getPaperId());
            // The favorite count of each entry is shown as the row's allCount.
            recordListBean.setAllCount(((ZYGongKaoRecordBean.ResultDataBean) recordBean.getResultData().get(i)).getShouCangNumber());
            recordListBean.setPaperName(resultData.getPaperName());
            recordListBean.setTime(resultData.getDateTime());
            // Every knowledge row gets mode 3, and the click handler passes this to the record
            // activity as "ZuoTiMoShi".
            recordListBean.setZuoTiMoShi(3);
            recordLists.add(recordListBean);
        }

        resultDataBean.setRecordList(recordLists);
        list.add(resultDataBean);
        shouCangList.addAll(list);
        recordList.addAll(shouCangList.get(0).getRecordList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation when the views are still bound, and always hides the dialog,
        // which is not a bound view.
        if (freshLayout != null) {
            freshLayout.finishRefresh();
        }
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        // The dialog is skipped during a pull-to-refresh so that two loading indicators never show
        // at once.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showDialog();
        }
    }


    @Override
    public void showMessage(String msg) {
        AppSettings.showMessage(context, msg, 2);
    }

    @Override
    public void onPaperStateResult(ZYTExamPaperState state) {
        // Picks the toast from operationType, then reloads the paper favorites whichever tab is
        // active.
        if (state == null) return;
        if (TextUtils.equals("2", operationType)) {
            showToast("删除成功");
        } else if (TextUtils.equals("3", operationType)) {
            showToast("更新成功");
        }
        // 发生变更，从新加载列表
        presenter.loadFavoriteList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_gongkao_record_layout, container, false);

        // context must be set before initViews, which uses it for the layout manager, the adapter
        // and the dialog.
        context = getActivity();
        // Binding has to come first because initViews reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        return view;

    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound fields to null, which the null checks in the result callbacks
        // and in hideLoading and showLoading rely on.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Asks the application object to remove the host activity when this fragment is destroyed.
        ZYApplication.getInstance().removeActivity(getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next onResume should reload the current tab.
        needReload = true;
        // Ends analytics page tracking; it pairs with onPageStart in onResume under the same page
        // name.
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            // presenter and recordPresenter are both created in initViews during onCreateView, so
            // this check only guards a resume that happens before setup.
            if (presenter != null) {
                if (isKnowledgeMode) {
                    recordPresenter.loadRecordList(3, subjectId, 1, 1000);
                } else {
                    presenter.loadFavoriteList();
                }
            }
        }
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Required by ExamPaperContract.View2; this fragment does nothing with the result.
     */
    @Override
    public void onPaperLoaded(ZYTExamPaper paper) {
        // 不需要
    }

    @Override
    public void onTestLoaded(ZYGongKaoTestBean testBean) {

    }

    @Override
    public void onZuJuanLoaded(ZYGongKaoZuJuanBean zuJuanBean) {

    }
}
