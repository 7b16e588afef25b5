/*
 * Shows one type of coupon as a paged list and lets the user exchange a listed coupon by its
 * voucher code. The type comes from the fragment arguments. A refresh, load-more, lazy load or
 * becoming visible sets the shared pageIndex and loadingMore fields, then calls loadCoupons.
 * CouponPresenter2 later answers through showCoupons or onExchangeResult. showCoupons reads
 * loadingMore to decide whether the returned page replaces the list or is appended to it.
 */
package com.gartalor.lite.fragment.coupons;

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
import com.gartalor.lite.adapter.coupons.LedCouponsAdapter;
import com.gartalor.lite.been.BaseJavaBean;
import com.gartalor.lite.been.LedCouponsContentBean;
import com.gartalor.lite.contract.CouponContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.presenter.CouponPresenter2;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class LedCouponsFragment extends BaseFragment implements CouponContract.CouponListView {
    /**
     * The same list instance is handed to the adapter, so it is only changed in place
     * (clear/addAll) and never reassigned after initViews.
     */
    private ArrayList<LedCouponsContentBean.DataBean.ListBean> coupons;
    LedCouponsAdapter adapter;
    private CouponPresenter2 presenter;
    /**
     * Page numbers start at 1. Refresh, becoming visible and a successful exchange reset the page
     * to 1, and each load-more adds one before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Set before each request and read when the response arrives: true means append the page,
     * false means replace the list.
     */
    private boolean loadingMore = false;
    //列表界面
    @BindView(R.id.rvCoupons)
    RecyclerView rvCoupons;
    @BindView(R.id.srlLedCoupons)
    SmartRefreshLayout srlLedCoupons;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    /**
     * Builds a dialog from coupons_limit_layout in which both the tvGood and ivClose views just
     * dismiss it. It is shown through the child fragment manager, so it is tied to this fragment.
     */
    private void showLimitDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.coupons_limit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tvGood, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.ivClose, v -> dialog.dismiss());
                    }
                })
                .setWidth(0)
                .setHeight(0)
                .setMargin(50)
                .show(getChildFragmentManager());
    }

    /**
     * Stores the coupon type under the "type" key, which is the key getCouponType reads back.
     */
    public static LedCouponsFragment newInstance(int type) {
        Bundle args = new Bundle();
        LedCouponsFragment fragment = new LedCouponsFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any exception, such as getArguments() returning null, falls back to type 0. A bundle without
     * the key also yields 0, so both cases request type 0.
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
        return R.layout.fragment_led_coupons;
    }

    @Override
    public void initViews() {
        coupons = new ArrayList<>();
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LedCouponsAdapter(getActivity(), coupons, R.layout.coupons_led_item);
        rvCoupons.setAdapter(adapter);

        // The adapter position is passed along with the voucher code so that onExchangeResult can
        // check it against the current list size.
        adapter.setOnClick((bean, position) -> presenter.exchangeVoucher(bean.getVoucherCode(), position));

        srlLedCoupons.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1 in replace mode.
                pageIndex = 1;
                loadingMore = false;
                loadCoupons();
            }
        });
        srlLedCoupons.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and is not rolled back if the page
                // comes back empty.
                pageIndex++;
                loadingMore = true;
                loadCoupons();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load once the fragment becomes eligible for lazy loading. It uses whatever
        // pageIndex and loadingMore currently hold, which is page 1 and replace mode initially.
        loadCoupons();
    }

    private void loadCoupons() {
        // The presenter is created on first use, so every load path shares one instance.
        if (presenter == null) {
            presenter = new CouponPresenter2(this);
        }
        presenter.loadCoupons(pageIndex, getCouponType());
    }


    @Override
    public void showCoupons(ArrayList<LedCouponsContentBean.DataBean.ListBean> list) {
        // A non-empty page is shown and either appended or swapped in. An empty page during
        // load-more marks no more data. An empty page on a page-1 load shows the empty state.
        // Either way the matching refresh or load-more animation is finished.
        if (NetworkUtils.isNotEmpty(list)) {
            if (multipleStatusView != null) {
                multipleStatusView.showContent();
            }
            if (loadingMore) {
                coupons.addAll(list);
                adapter.notifyDataSetChanged();
                srlLedCoupons.finishLoadMore();
            } else {
                coupons.clear();
                coupons.addAll(list);
                adapter.notifyDataSetChanged();
                srlLedCoupons.finishRefresh();
            }
        } else {
            if (srlLedCoupons != null) {
                if (loadingMore) {
                    srlLedCoupons.finishRefreshWithNoMoreData();
                    srlLedCoupons.finishLoadMore();
                } else {
                    if (multipleStatusView != null) {
                        multipleStatusView.showEmpty();
                    }
                    srlLedCoupons.finishRefresh();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rvCoupons is null until the views are bound, so this skips loading before the layout
        // exists. Each later time the fragment becomes visible, it reloads page 1.
        if (isVisibleToUser && rvCoupons != null) {
            pageIndex = 1;
            loadingMore = false;
            loadCoupons();
        }
    }


    @Override
    public void onExchangeResult(BaseJavaBean baseBean, int position) {
        // Code 0 means success; any other code shows the server message. On success with position
        // 2 in a 5-item list, the whole list is reloaded from page 1 instead of the one item being
        // updated.
        if (baseBean.getCode() == 0) {
            if (NetworkUtils.isNotEmpty(coupons) && coupons.size() > position) {
                pageIndex = 1;
                loadingMore = false;
                loadCoupons();
                showToast("领取成功");
            } else {
                showToast("请刷新重试");
            }
        } else {
            showToast(baseBean.getMsg());
        }
    }
}
