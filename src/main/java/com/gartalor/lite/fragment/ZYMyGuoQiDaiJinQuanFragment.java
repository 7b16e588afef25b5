/*
 * Shows one of two voucher lists: expired vouchers when the type argument is 0, used vouchers
 * otherwise. newInstance stores the type in the arguments, and getType reads it back both when
 * filling the list and when drawing each row. initViews creates the presenter, wires the adapter
 * and asks for data. Results come back through showQuans on the DaiJinQuanView contract, and
 * pulling down to refresh repeats the same request.
 */
package com.gartalor.lite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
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

/**
 * 代金券列表：type 为 0 时显示过期代金券，否则显示已使用代金券
 */

public class ZYMyGuoQiDaiJinQuanFragment extends BaseFragment implements DaiJinQuanContract.DaiJinQuanView {
    /**
     * The key under which newInstance stores the type and getType reads it back.
     */
    private static String typeKey = "type";

    @BindView(R.id.my_daijinquan_listview)
    ZYMyRecyclerView mListView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter holds this same list object, so onDaiJinQuanLoaded refills it in place rather than
     * replacing it.
     */
    private ArrayList<ZYDaiJinQuan.ZYDaiJinQuanBeen> dataList;
    private CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen> mAdapter;
    private DaiJinQuanPresenter presenter;

    public static ZYMyGuoQiDaiJinQuanFragment newInstance(int type) {
        Bundle args = new Bundle();
        ZYMyGuoQiDaiJinQuanFragment fragment = new ZYMyGuoQiDaiJinQuanFragment();
        args.putInt(typeKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If there are no arguments, getArguments() returns null and the call throws; the catch then
     * returns 0, so the fragment falls back to the expired list.
     */
    private int getType() {
        try {
            return getArguments().getInt(typeKey);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_daijinquan_list;
    }

    @Override
    public void initViews() {
        presenter = new DaiJinQuanPresenter(this);
        dataList = new ArrayList<>();
        // The list scrolls vertically, one voucher per row.
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setItemAnimator(new DefaultItemAnimator());
        presenter.loadDaiJinQuan();
        // Each row's amount gets a sign from the type. With type 0 it gets "+" unless it already
        // has one, so 5 shows as "+5" and "+5" is left unchanged. With any other type it gets "-",
        // so 5 shows as "-5".
        mAdapter = new CommonAdapter<ZYDaiJinQuan.ZYDaiJinQuanBeen>(mContext, R.layout.activity_my_daijinquan_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, ZYDaiJinQuan.ZYDaiJinQuanBeen mItem, int position) {
                ImageView iv = (ImageView) holder.getView(R.id.ivType);
                iv.setVisibility(View.VISIBLE);
                if (ZYMyGuoQiDaiJinQuanFragment.this.getType() == 0) {
                    if (String.valueOf(mItem.getNum()).contains("+")) {
                        holder.setText(R.id.daijinquan_num, "" + mItem.getNum());
                    } else {
                        holder.setText(R.id.daijinquan_num, "+" + mItem.getNum());
                    }
                    iv.setBackgroundResource(R.drawable.voucher_overdue_ic);
                } else {
                    iv.setBackgroundResource(R.drawable.voucher_use_ic);
                    if (String.valueOf(mItem.getNum()).contains("-")) {
                        holder.setText(R.id.daijinquan_num, "" + mItem.getNum());
                    } else {
                        holder.setText(R.id.daijinquan_num, "-" + mItem.getNum());
                    }
                }

                // The end-time label is shown only when the voucher has a non-empty end time.
                TextView tv = (TextView) holder.getView(R.id.tvOverTime);
                if (NetworkUtils.hasText(mItem.getEndTime())) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(mItem.getEndTime());
                } else {
                    tv.setText("");
                    tv.setVisibility(View.GONE);
                }
                // Every row uses the same top background, whatever its type.
                LinearLayout ll = (LinearLayout) holder.getView(R.id.llTop);
                ll.setBackgroundResource(R.drawable.voucher_use_bg);
                holder.setText(R.id.daijinquan_remark, mItem.getRemark());
                holder.setText(R.id.daijinquan_time, mItem.getTime());
            }
        };
        mListView.setAdapter(mAdapter);
        // A pull-down reload sends the same request again; the spinner is closed later by
        // hideLoading.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(refreshLayout));
    }

    /**
     * The refresh layout passed in is not used here; finishing the refresh is left to hideLoading.
     */
    private void loadData(RefreshLayout refreshLayout) {
        presenter.loadDaiJinQuan();
    }

    /**
     * The presenter returns both lists in one object, and the type decides which one is shown. A
     * non-empty list replaces the current rows. An empty or missing list switches to the empty
     * state and leaves dataList untouched.
     */
    @Override
    public void onDaiJinQuanLoaded(ZYDaiJinQuan list) {
        if (getType() == 0) {
            if (NetworkUtils.hasItems(list.getExpireList())) {
                dataList.clear();
                dataList.addAll(list.getExpireList());
                mAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        } else {
            if (NetworkUtils.hasItems(list.getUSEDList())) {
                dataList.clear();
                dataList.addAll(list.getUSEDList());
                mAdapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            } else {
                multipleStatusView.showEmpty();
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The view may already be unbound when the presenter calls back, so it is checked for null
        // first.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onErrCode(String errMsg) {
        AppSettings.logoutIfLoggedIn(mContext, errMsg, 3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, so that the start and
        // end of each visit are paired.
        MobclickAgent.onPageEnd("ZYMyGuoQiDaiJinQuanFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYMyGuoQiDaiJinQuanFragment");
    }

}
