/*
 * Shows the coupons the user can claim, with one tab per coupon category. init creates a
 * presenter, asks it for data and wires the back icon to close the screen. The presenter later
 * calls showCouponTabs with the category list. That method builds an "all" tab plus one fragment
 * per category and gives the titles and fragments to the sliding tab strip, which then drives the
 * pager.
 */
package com.gartalor.lite.activity.coupons;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.been.LedCouponsBean;
import com.gartalor.lite.contract.CouponContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.fragment.coupons.LedCouponsFragment;
import com.gartalor.lite.presenter.CouponPresenter2;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;

public class LedCouponsActivity extends BaseActivity implements CouponContract.LedCouponView {
    @BindView(R.id.daijinquan_indicator)
    SlidingTabLayout daijinquan_indicatorl;
    @BindView(R.id.vpMyCoupons)
    ViewPager vpMyCoupons;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_led_coupons;
    }

    @Override
    public void init() {
        // The presenter is held only in this local variable. It receives this screen as its view,
        // so results come back through showCouponTabs.
        CouponPresenter2 presenter = new CouponPresenter2(this);
        presenter.getData();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showCouponTabs(ArrayList<LedCouponsBean.DataBean> data) {

        if (NetworkUtils.isNotEmpty(data)){
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Category id 0 backs the leading "全部" (all) tab, and each later tab passes its own
            // category's id.
            fragments.add(LedCouponsFragment.newInstance(0));
            // Titles line up with fragments by index. For example, three categories give four
            // titles: "全部" at index 0 and the category names at 1 to 3.
            String[] strings = new String[data.size() + 1];
            strings[0] = "全部";

            for (int i = 0; i < data.size(); i++) {
                // The boxed id is turned into an int with intValue for the fragment factory.
                fragments.add(LedCouponsFragment.newInstance(data.get(i).getId().intValue()));
                strings[i + 1] = data.get(i).getName();
            }
            daijinquan_indicatorl.setViewPager(vpMyCoupons, strings, this, fragments, 0);
        } else {
            // With no categories, only the "all" fragment is built.
            ArrayList<Fragment> fragments = new ArrayList<>();
            fragments.add(LedCouponsFragment.newInstance(0));
            String[] strings = new String[data.size() + 1];
            strings[0] = "全部";

            daijinquan_indicatorl.setViewPager(vpMyCoupons, strings, this, fragments, 0);
        }


    }
}
