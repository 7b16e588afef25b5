/*
 * Lists the user's coupons for the type given in the arguments. Types 4 and 5 show the vouchers of
 * one order package, split into available and unavailable. They have paging gestures turned off
 * and reload through getOrderVouchers on each resume. Other types page through getVoucherList,
 * with showMyCoupons using loadingMore to append or replace. With type 4, tapping a coupon returns
 * its voucher id to the hosting activity and closes it.
 */
package com.gartalor.lite.fragment.coupons;

import android.content.Intent;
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
import com.gartalor.lite.adapter.coupons.MyCouponsAdapter;
import com.gartalor.lite.been.CouponsBaseBean;
import com.gartalor.lite.been.CouponsOrderBean;
import com.gartalor.lite.been.MyCouponsBean;
import com.gartalor.lite.contract.MyCouponsContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.CouponPresenter3;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class MyCouponsFragment extends BaseFragment implements MyCouponsContract.MyCouponsView {
    /**
     * The same list instance is shared with the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<CouponsBaseBean> coupons;
    /**
     * Read by showMyCoupons to decide between appending and replacing, and reset on refresh and
     * resume.
     */
    private boolean loadingMore = false;
    MyCouponsAdapter adapter;
    private int pageIndex=1;
    CouponPresenter3 presenter;
    @BindView(R.id.rvCoupons)
    RecyclerView rvCoupons;
    @BindView(R.id.srlMyCoupons)
    SmartRefreshLayout srlMyCoupons;
    @BindView(R.id.couponsMultipleStatusView)
    MultipleStatusView couponsMultipleStatusView;

    /**
     * Returns 0 when the arguments are missing or unreadable, and 0 also when the key is absent.
     */
    private int getCouponType() {
        try {
            return getArguments().getInt("type");
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coupons;
    }

    public static MyCouponsFragment newInstance(int type) {
        Bundle args = new Bundle();
        MyCouponsFragment fragment = new MyCouponsFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance but also stores a package id, which types 4 and 5 send to getOrderVouchers.
     */
    public static MyCouponsFragment newInstanceWithPackage(int type, int packageId) {
        Bundle args = new Bundle();
        MyCouponsFragment fragment = new MyCouponsFragment();
        args.putInt("type", type);
        args.putInt("packageId", packageId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Yields 0 when no package id was stored, for example after newInstance.
     */
    private int getPackageId() {
        try {
            return getArguments().getInt("packageId");
        } catch (Exception e) {
            return 0;
        }
    }


    @Override
    public void initViews() {
        presenter=new CouponPresenter3(this);
        // Order-voucher types are not paged, so both gestures are turned off. Their data arrives
        // only through onResume.
        if(getCouponType()==4||getCouponType()==5){
            srlMyCoupons.setEnableLoadMore(false);
            srlMyCoupons.setEnableRefresh(false);
        }else {
            srlMyCoupons.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more adds one to the page before requesting; an empty result leaves the
                    // counter advanced.
                    loadingMore=true;
                    pageIndex++;
                    presenter.getVoucherList(pageIndex,getCouponType());
                }
            });
            srlMyCoupons.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    loadingMore=false;
                    pageIndex=1;
                    presenter.getVoucherList(pageIndex,getCouponType());
                }
            });
        }

        coupons=new ArrayList<>();
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new MyCouponsAdapter(getActivity(),coupons,R.layout.coupons_my_item);
        // The adapter also receives the coupon type, so rows can depend on it.
        adapter.setStatus(getCouponType());
        rvCoupons.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object object, int position) {
                // Only type 4 acts on a click. It puts the voucher id into the activity's own
                // starting intent, sets result code 200 with it, and finishes the activity.
                if(getCouponType()==4) {
                    if (getActivity() != null) {
                        CouponsBaseBean bean = (CouponsBaseBean) object;
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("coupons_id", bean.getVoucherId());
                        getActivity().setResult(200, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads whenever the user returns here. The package id
        // becomes a string by concatenation, for example 12 becomes "12".
        if(getCouponType()==4||getCouponType()==5){
            presenter.getOrderVouchers(""+getPackageId());
        }else {
            // Resets the base class's isLoaded flag and paging state, then asks for page 1
            // directly.
            isLoaded=false;
            loadingMore=false;
            pageIndex=1;
            presenter.getVoucherList(1,getCouponType());
        }

    }

    @Override
    public void showMyCoupons(MyCouponsBean myCouponsBean) {
        // A non-empty list is appended or swapped in according to loadingMore. An empty result
        // during load-more marks no more data, while an empty first page shows the empty state.
        if(NetworkUtils.isNotEmpty(myCouponsBean.getData().getList())){
            if(loadingMore){
                coupons.addAll(myCouponsBean.getData().getList());
                adapter.notifyDataSetChanged();
                if(srlMyCoupons!=null){
                    srlMyCoupons.finishLoadMore();
                }
            }else {
                coupons.clear();
                coupons.addAll(myCouponsBean.getData().getList());
                adapter.notifyDataSetChanged();
                if(srlMyCoupons!=null) {
                    srlMyCoupons.finishRefresh();
                }
            }
            couponsMultipleStatusView.showContent();
        }else {
            if(srlMyCoupons!=null) {
                if(loadingMore){
                    srlMyCoupons.finishRefreshWithNoMoreData();
                    srlMyCoupons.finishLoadMore();
                }else {
                    couponsMultipleStatusView.showEmpty();
                    srlMyCoupons.finishRefresh();
                }
            }
        }
    }

    @Override
    public void showOrderCoupons(CouponsOrderBean.DataBean data) {
        // The list is cleared first, so stale rows disappear even when the new list is empty.
        coupons.clear();
        adapter.notifyDataSetChanged();
        // Type 4 shows the available vouchers. Every other type reaching here, in practice type 5,
        // shows the unavailable ones.
        if(getCouponType()==4) {
            if(NetworkUtils.isNotEmpty(data.getAvailable())) {
                if(couponsMultipleStatusView!=null) {
                    couponsMultipleStatusView.showContent();
                }
                coupons.addAll(data.getAvailable());
                adapter.notifyDataSetChanged();
            }else {
                if(couponsMultipleStatusView!=null) {
                    couponsMultipleStatusView.showEmpty();
                }
            }
        }else {
            if(NetworkUtils.isNotEmpty(data.getUnavailable())) {
                if(couponsMultipleStatusView!=null) {
                    couponsMultipleStatusView.showContent();
                }
                coupons.addAll(data.getUnavailable());
                adapter.notifyDataSetChanged();
            }else {
                if(couponsMultipleStatusView!=null) {
                    couponsMultipleStatusView.showEmpty();
                }
            }
        }
    }
}
