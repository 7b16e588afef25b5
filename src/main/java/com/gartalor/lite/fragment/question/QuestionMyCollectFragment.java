/*
 * Shows one of two paged lists of collected questions in a pull-to-refresh RecyclerView, chosen by
 * the "type" argument. Type 1 requests list code "2" into the "my" list and adapter; any other
 * type requests code "3" into the "by" list and adapter. The presenter calls back into
 * onListLoaded with the code it was asked for, which picks the matching list. Refresh and
 * load-more both funnel through the same presenter call, and the shared fields loadingMore and
 * pageIndex decide whether the reply replaces or extends the list.
 */
package com.gartalor.lite.fragment.question;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.question.QuestionByCollectAdapter;
import com.gartalor.lite.adapter.question.QuestionMyCollectAdapter;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.contract.question.QuestionCollectContract;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.question.QuestionCollectPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class QuestionMyCollectFragment extends BaseFragment implements QuestionCollectContract.View2 {
    
    @BindView(R.id.srlQuestionCollect)
    SmartRefreshLayout srlQuestionCollect;
    @BindView(R.id.multipleStatusViewQuestionCollect)
    MultipleStatusView multipleStatusViewQuestionCollect;
    @BindView(R.id.rvQuestionCollect)
    RecyclerView rvQuestionCollect;
    /**
     * True only while a load-more request is pending, so onListLoaded appends instead of clearing;
     * refresh sets it back to false.
     */
    private boolean loadingMore = false;
    private QuestionMyCollectAdapter myCollectAdapter;
    private QuestionByCollectAdapter byCollectAdapter;
    /**
     * One-based page number, reset to 1 on refresh and incremented before each load-more, so two
     * load-mores after a refresh request page 3.
     */
    private int pageIndex = 1;
    /**
     * Only one of the two lists is created in initAdapter, depending on getType; the other stays
     * null.
     */
    private ArrayList<QuestionCollectBean.ResultDataBean> myCollectList;
    private ArrayList<QuestionCollectBean.ResultDataBean> byCollectList;
    private QuestionCollectPresenter presenter;
    public static final String ARG_TYPE = "type";

    public static QuestionMyCollectFragment newInstance(Bundle bundle) {
        QuestionMyCollectFragment fragment = new QuestionMyCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns 1 when there is no arguments bundle; a bundle without the "type" key makes
     * Bundle.getInt return 0, which takes the non-1 path.
     */
    private int getType(){
        if (getArguments() != null) {
            return getArguments().getInt(ARG_TYPE);
        }else {
            return 1;
        }
    }

    @Override
    public void onBeanLoaded(QuestionCollectBean bean) {

    }

    /**
     * The type is the request code passed to the presenter: "2" fills the "my" list, any other
     * code fills the "by" list.
     */
    @Override
    public void onListLoaded(QuestionCollectBean bean, String type) {
        // Views are nulled when the bindings are cleared, so a reply that arrives after the view
        // is gone is dropped here.
        if (srlQuestionCollect == null) return;
        if (type.equals("2")){
            if (NetworkUtils.isNotEmpty(bean.getResultData())){
                // A first-page or refresh reply replaces the rows; a load-more reply is appended
                // to them.
                if (!loadingMore)myCollectList.clear();
                myCollectList.addAll(bean.getResultData());
                myCollectAdapter.notifyDataSetChanged();
                multipleStatusViewQuestionCollect.showContent();
                // Pages hold 10 items, so a shorter page, say 7, is taken as the last one and
                // load-more is switched off.
                if (bean.getResultData().size()<10)
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
            }else {
                // An empty page during load-more only ends paging and keeps the existing rows; an
                // empty first page shows the empty state.
                if (loadingMore)
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                else {
                    multipleStatusViewQuestionCollect.showEmpty();
                }
            }
        }else {
            if (NetworkUtils.isNotEmpty(bean.getResultData())){
                if (!loadingMore)byCollectList.clear();
                byCollectList.addAll(bean.getResultData());
                byCollectAdapter.notifyDataSetChanged();
                multipleStatusViewQuestionCollect.showContent();
                if (bean.getResultData().size()<10)
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
            }else {
                if (loadingMore)
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                else {
                    multipleStatusViewQuestionCollect.showEmpty();
                }
            }
        }

    }


    /**
     * Closes both the load-more and refresh indicators, so the end of either kind of request stops
     * its spinner.
     */
    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        if (srlQuestionCollect != null) {
            srlQuestionCollect.finishLoadMore();
            srlQuestionCollect.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_my_collect;
    }

    @Override
    public void initViews() {
        // The presenter is created here and used by initAdapter, so initViews must run before
        // initAdapter.
        presenter = new QuestionCollectPresenter(this);
        srlQuestionCollect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the no-more-data state left by a short last page, so load-more works
                // again after a refresh.
                srlQuestionCollect.resetNoMoreData();
                loadingMore = false;
                pageIndex = 1;
                if (getType() == 1){
                    presenter.loadQuestionCollect("2",1);
                }else {
                    presenter.loadQuestionCollect("3",1);
                }
            }
        });
        srlQuestionCollect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Set before the request so that the reply for this page is appended.
                loadingMore = true;
                pageIndex++;
                if (getType() == 1){
                    presenter.loadQuestionCollect("2",pageIndex);
                }else {
                    presenter.loadQuestionCollect("3",pageIndex);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The list is created before the first request so onListLoaded has a list to fill.
        if (getType() == 1){
            myCollectList = new ArrayList<>();
            presenter.loadQuestionCollect("2",1);
        }else {
            byCollectList = new ArrayList<>();
            presenter.loadQuestionCollect("3",1);
        }
        if (getType() == 1){
            myCollectAdapter = new QuestionMyCollectAdapter(context, myCollectList, R.layout.question_my_collect_item);
            rvQuestionCollect.setLayoutManager(new LinearLayoutManager(context));
            rvQuestionCollect.setAdapter(myCollectAdapter);
            myCollectAdapter.setOnItemClickListener(new OnItemClickListener2() {
                @Override
                public void onItemClick(Object o, int position) {
                    // The adapter hands back the clicked item, which is cast to the bean to open
                    // its detail with its id and IsBenRen value.
                    QuestionCollectBean.ResultDataBean bean = (QuestionCollectBean.ResultDataBean)o;
                    IntentNavigator.openQuestionDetail(context,bean.getQId(),bean.getIsBenRen());
                }
            });
        }else {
            byCollectAdapter = new QuestionByCollectAdapter(context, byCollectList, R.layout.question_by_collect_item, 0);
            rvQuestionCollect.setLayoutManager(new LinearLayoutManager(context));
            rvQuestionCollect.setAdapter(byCollectAdapter);
            byCollectAdapter.setOnItemClickListener(new OnItemClickListener2() {
                @Override
                public void onItemClick(Object o, int position) {
                    QuestionCollectBean.ResultDataBean bean = (QuestionCollectBean.ResultDataBean)o;
                    IntentNavigator.openQuestionDetail(context,bean.getQId(),bean.getIsBenRen());
                }
            });
        }
    }

}
