/*
 * Shows the answer-records screen as swipeable tabs. init registers the launch with the push agent
 * and then builds the pager, whose first two pages are a record fragment and a favourites
 * fragment, and links the tab strip to it. The pause and resume hooks report page time to the
 * analytics agent. init reads the bound view fields, so it relies on binding having run first.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.exam.ZYTiKuRecordFragment;
import com.gartalor.lite.fragment.exam.ZYTiKuShouCangFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 做题记录
 */
public class ZYZuoTiJiLuActivity extends BaseActivity {

  @BindView(R.id.record_manager_tab) SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.record_manager_tab_viewpager) ViewPager mViewPager;

  private final String[] tabTitles = new String[]{"做题记录", "试题收藏", "考试记录"};

  @Override public int getLayoutId() {
    return R.layout.activity_tiku_record_manager;
  }

  private void setupTabs() {
    ArrayList<Fragment> fragments = new ArrayList<>();
    // The same empty Bundle is passed to both fragments' factory methods.
    Bundle bundle = new Bundle();

    fragments.add(ZYTiKuRecordFragment.newInstance(bundle));
    fragments.add(ZYTiKuShouCangFragment.newInstance(bundle));

    ZYTabVpAdapter tabVpAdapter = new ZYTabVpAdapter(getSupportFragmentManager(),
        fragments, tabTitles);

    mViewPager.setAdapter(tabVpAdapter);
    // Index 0 opens on the first page, the answer-record fragment.
    mSlidingTabLayout.setViewPager(mViewPager, 0);
  }

  @Override public void init() {
    PushAgent.getInstance(this).onAppStart();

    setupTabs();
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  /**
   * Only the back view is routed here, and it closes the screen.
   */
  @OnClick({R.id.record_manager_back}) public void onClick(View view) {
    if (view.getId() == R.id.record_manager_back) {
      finish();
    }
  }
}
