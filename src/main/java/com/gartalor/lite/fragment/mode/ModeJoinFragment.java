/*
 * Shows, for one exam id, the papers in the YiCanYu list returned by FinishedExamPresenter, using
 * a RecyclerView with pull-to-refresh. initViews builds the adapter over the items list, wires the
 * row click, the button click and refresh, and then loads at once. The presenter answers through
 * onModeListLoaded, which refills items in place so the adapter sees the new rows. A row click
 * opens the topic-time screen, and a button click opens the report for that paper.
 */
package com.gartalor.lite.fragment.mode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.mode.ModeJoinAdapter;
import com.gartalor.lite.base.OnItemClickListener2;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.contract.mode.ModeContract;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.v2.FinishedExamPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class ModeJoinFragment extends BaseFragment implements ModeContract.ModeView{

    @BindView(R.id.rvModeBefore)
    RecyclerView rvModeBefore;
    @BindView(R.id.refreshModeBefore)
    SmartRefreshLayout refreshModeBefore;
    @BindView(R.id.multiModeBefore)
    MultipleStatusView multiModeBefore;

    private ModeJoinAdapter adapter;
    /**
     * The adapter holds this same list, so it must be changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> items;

    private FinishedExamPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_join;
    }

    /**
     * Reads ExamId from the arguments on every call; a fragment made without arguments gets 4.
     */
    private int getExamId() {
        if (getArguments() != null) {
            return getArguments().getInt("ExamId");
        }
        return 4;
    }

    public static ModeJoinFragment newInstance(int examId) {
        Bundle args = new Bundle();
        ModeJoinFragment fragment = new ModeJoinFragment();
        args.putInt("ExamId",examId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses the presenter when one exists and passes the exam id as a string, e.g. 7 becomes "7".
     */
    private void loadData() {
        if(presenter == null){
            presenter = new FinishedExamPresenter(this);
        }
        presenter.loadFinishedExams(""+getExamId());
    }

    @Override
    public void initViews() {
        items = new ArrayList<>();
        adapter = new ModeJoinAdapter(mContext,items,R.layout.mode_join_item);
        rvModeBefore.setLayoutManager(new LinearLayoutManager(mContext));
        rvModeBefore.setAdapter(adapter);
        
        // Created here so that the loadData call at the end of initViews reuses it.
        presenter = new FinishedExamPresenter(this);

        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) item;
                // The paper id is turned into a string by concatenating it with "".
                IntentNavigator.openTopicTime(mContext,getExamId(),bean.getPaperId()+"");
            }
        });

        adapter.setOnButtonClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) item;
                // The report screen receives the paper id as a string, the rid and the paper name.
                IntentNavigator.openModeReport(mContext,bean.getPaperId()+"",bean.getRid(),bean.getPaperName());
            }
        });

        refreshModeBefore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Loads as soon as the views exist; this fragment has no lazy-load hook.
        loadData();
    }

    @Override
    public void hideLoading() {
        // The refresh header is closed only while the bound view still exists.
        super.hideLoading();
        if(refreshModeBefore != null){
            refreshModeBefore.finishRefresh();
        }
    }

    @Override
    public void onModeListLoaded(ModeJoinBean.ResultDataBean bean) {
        // The whole list arrives in one response, so refresh is closed and load-more is marked as
        // having no more data.
        refreshModeBefore.finishRefresh();
        refreshModeBefore.finishLoadMore();
        refreshModeBefore.finishLoadMoreWithNoMoreData();
        // A non-empty list replaces items. Otherwise the empty state is shown, and the earlier
        // rows stay in the adapter.
        if(NetworkUtils.isNotEmpty(bean.getYiCanYuList())){
            items.clear();
            items.addAll(bean.getYiCanYuList());
            adapter.notifyDataSetChanged();
        }else{
            multiModeBefore.showEmpty();
        }
    }

    @Override
    public void onRankStatusLoaded(ZYCommonBean bean, String paperId) {
    }
}
