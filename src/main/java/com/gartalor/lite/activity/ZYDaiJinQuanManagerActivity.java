/*
 * Builds three tab pages from the voucher fragments, pairs them by index with the titles array,
 * and hands both to ZYTabVpAdapter, which feeds the ViewPager that SlidingTabLayout follows. The
 * only outward entry is updateDaiJinQuan, which rewrites the balance label. onResume and onPause
 * pair MobclickAgent session tracking with the activity lifecycle.
 */
package com.gartalor.lite.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.ZYMyDaiJinQuanFragment;
import com.gartalor.lite.fragment.ZYMyGuoQiDaiJinQuanFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My vouchers: the usable, used and expired lists as tabs; the usable list reports the balance
 * back through updateDaiJinQuan.
 */
public class ZYDaiJinQuanManagerActivity extends BaseActivity {

    @BindView(R.id.tv_daijinquan_total)
    TextView tvTotal;
    @BindView(R.id.daijinquan_tab)
    SlidingTabLayout daiJinQuanTab;
    @BindView(R.id.daijinquan_viewpager)
    ViewPager daiJinQuanViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daijinquan_manager;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYMyDaiJinQuanFragment.newInstance());
        // Both history tabs use the same fragment class and differ only in the argument passed: 1
        // for the second tab, 0 for the third. The titles array must keep this order.
        fragments.add(ZYMyGuoQiDaiJinQuanFragment.newInstance(1));
        fragments.add(ZYMyGuoQiDaiJinQuanFragment.newInstance(0));
        String[] titles = {"可使用", "已使用", "已过期"};
        // With three pages, a limit of 2 keeps every page alive from any tab, so no fragment is
        // rebuilt while the user switches tabs.
        daiJinQuanViewPager.setOffscreenPageLimit(2);
        daiJinQuanViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        daiJinQuanTab.setViewPager(daiJinQuanViewPager, 0);
    }

    public void updateDaiJinQuan(String total) {
        // Replaces the whole label on each call, so the latest total wins. The string is shown as
        // given, with no formatting.
        tvTotal.setText("代金券余额：" + total);
    }

    @OnClick(R.id.iv_daijinquan_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are each called after the matching super call, so
        // every resume is paired with a pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
