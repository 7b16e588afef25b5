/*
 * Shows the user's voucher history as a list. initViews starts the load through
 * DaiJinQuanPresenter, then builds the list and adapter that onDaiJinQuanLoaded later fills, and
 * pull-to-refresh runs the same load again. Each result passes the voucher total to the host
 * activity when it is ZYDaiJinQuanManagerActivity, and then shows either the list or an empty
 * state. hideLoading stops the refresh spinner, and error codes go to
 * AppSettings.logoutIfLoggedIn.
 */
package com.gartalor.lite.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYDaiJinQuanManagerActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYDaiJinQuan;
import com.gartalor.lite.contract.DaiJinQuanContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.presenter.DaiJinQuanPresenter;
import com.gartalor.lite.utils.NetworkUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ZYMyDaiJinQuanFragment extends BaseFragment implements DaiJinQuanContract.DaiJinQuanView {

    @BindView(R.id.my_daijinquan_listview)
    ZYMyRecyclerView mListView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private DaiJinQuanPresenter daiJinQuanPresenter;
    /**
     * Shared with the adapter, which reads from it; results replace its contents in place rather
     * than assigning a new list.
     */
    private ArrayList<ZYDaiJinQuan.ZYDaiJinQuanBeen> dataList;
    private CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen> adapter;

    public static ZYMyDaiJinQuanFragment newInstance() {
        return new ZYMyDaiJinQuanFragment();
    }


    @Override
    public void onDaiJinQuanLoaded(ZYDaiJinQuan zyDaiJinQuan) {
        // The total is passed as a string built by concatenation, so a value of 12 reaches the
        // activity as "12".
        if (getActivity() instanceof ZYDaiJinQuanManagerActivity) {
            ((ZYDaiJinQuanManagerActivity) getActivity()).updateDaiJinQuan("" + zyDaiJinQuan.getDaiJinQuan());
        }
        // A non-empty result replaces the whole list; an empty or missing one only switches to the
        // empty view, and the adapter keeps its earlier rows.
        if (NetworkUtils.isNotEmpty(zyDaiJinQuan.getDetailList())) {
            dataList.clear();
            dataList.addAll(zyDaiJinQuan.getDetailList());
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh animation; the null check covers a call made after the views
        // are unbound.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onErrCode(String errMsg) {
        // The error message goes on to AppSettings.logoutIfLoggedIn together with the fixed
        // argument 3.
        AppSettings.logoutIfLoggedIn(mContext, errMsg, 3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_daijinquan_list;
    }

    @Override

    public void initViews() {
        daiJinQuanPresenter = new DaiJinQuanPresenter(this);
        // The load is started before dataList and adapter exist, so onDaiJinQuanLoaded depends on
        // the result arriving after initViews returns.
        daiJinQuanPresenter.loadDaiJinQuan();
        dataList = new ArrayList<>();
        adapter = new CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen>(mContext, R.layout.activity_my_daijinquan_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, ZYDaiJinQuan.ZYDaiJinQuanBeen o, int position) {
                holder.setText(R.id.daijinquan_remark, o.getRemark());
                holder.setText(R.id.daijinquan_time, o.getTime());
                // The amount is shown with a leading plus, so a num of 5 displays as "+5".
                holder.setText(R.id.daijinquan_num, "+" + o.getNum());
            }
        };
        mListView.setAdapter(adapter);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置动画效果
        mListView.setItemAnimator(new DefaultItemAnimator());
        //下拉刷新时重新加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the whole history, and the result again replaces the list
                // through onDaiJinQuanLoaded.
                daiJinQuanPresenter.loadDaiJinQuan();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYMyDaiJinQuanFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyDaiJinQuanFragment");
    }
}
