/*
 * Uses the same layout, presenter and item bean as ModeJoinFragment but shows the WeiCanYu list.
 * Data loads through onLazyLoad instead of in initViews. A row click opens the topic-time screen.
 * A button click asks the presenter for that paper's rank status, and onRankStatusLoaded then
 * either shows a notice dialog or opens the rank screen for the paper id. onModeListLoaded refills
 * the shared items list in place and switches between content and empty states.
 */
package com.gartalor.lite.fragment.mode;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.mode.ModeNoJoinAdapter;
import com.gartalor.lite.base.OnItemClickListener2;
import com.gartalor.lite.been.ZYCommonBean;
import com.gartalor.lite.been.event.ModeJoinBean;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.contract.mode.ModeContract;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.v2.FinishedExamPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class ModeNoJoinFragment extends BaseFragment implements ModeContract.ModeView{

    @BindView(R.id.rvModeBefore)
    RecyclerView rvModeBefore;
    @BindView(R.id.refreshModeBefore)
    SmartRefreshLayout refreshModeBefore;
    @BindView(R.id.multiModeBefore)
    MultipleStatusView multiModeBefore;

    private ModeNoJoinAdapter adapter;
    private ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> items;

    /**
     * Created on the first loadData. The button listener reads this field, so it expects the first
     * lazy load to have run.
     */
    private FinishedExamPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_join;
    }

    /**
     * Reads ExamId from the arguments on every call; without arguments it returns 4.
     */
    private int getExamId() {
        if (getArguments() != null) {
            return getArguments().getInt("ExamId");
        }
        return 4;
    }

    public static ModeNoJoinFragment newInstance(int examId) {
        Bundle args = new Bundle();
        ModeNoJoinFragment fragment = new ModeNoJoinFragment();
        args.putInt("ExamId",examId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses the presenter and passes the exam id as a decimal string.
     */
    private void loadData() {
        if(presenter == null){
            presenter = new FinishedExamPresenter(this);
        }
        presenter.loadFinishedExams(""+getExamId());
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    @Override
    public void initViews() {
        items = new ArrayList<>();
        // Same list-sharing rule as ModeJoinFragment: items is refilled in place, never
        // reassigned.
        adapter = new ModeNoJoinAdapter(mContext,items,R.layout.mode_no_join_item);
        rvModeBefore.setLayoutManager(new LinearLayoutManager(mContext));
        rvModeBefore.setAdapter(adapter);
        
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) item;
                IntentNavigator.openTopicTime(mContext,getExamId(),bean.getPaperId()+"");
            }
        });

        adapter.setOnButtonClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) item;
                // Asks for the paper's rank status; the answer arrives in onRankStatusLoaded
                // together with the same paper id.
                presenter.loadRankStatus(""+bean.getPaperId());
            }
        });

        refreshModeBefore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if(refreshModeBefore != null){
            refreshModeBefore.finishRefresh();
            refreshModeBefore.finishLoadMore();
        }
    }

    @Override
    public void onModeListLoaded(ModeJoinBean.ResultDataBean bean) {
        refreshModeBefore.finishRefresh();
        refreshModeBefore.finishLoadMore();
        refreshModeBefore.finishLoadMoreWithNoMoreData();
        // A non-empty list calls showContent so that an earlier empty state is cleared; an empty
        // one shows the empty state and keeps the old rows.
        if(NetworkUtils.isNotEmpty(bean.getWeiCanYuList())){
            items.clear();
            items.addAll(bean.getWeiCanYuList());
            adapter.notifyDataSetChanged();
            multiModeBefore.showContent();
        }else{
            multiModeBefore.showEmpty();
        }
    }

    @Override
    public void onRankStatusLoaded(ZYCommonBean bean, String paperId) {
        // Only the exact string "false" shows the notice. Any other result, including null, opens
        // the rank screen.
        if("false".equals(bean.getResult())){
            // The dialog only informs; its positive button's listener has an empty body.
            new MessageDialog(mContext).builder().setTitle("温馨提示").setMsg("模考大赛结束后，次日公布排行榜， 敬请期待哦~").setPositiveButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show(true);
        }else{
            IntentNavigator.openModeRank(mContext,paperId);
        }
    }
}
