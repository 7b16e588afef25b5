/*
 * Builds three tab fragments for one exam id and gives them, with their titles, to ZYTabVpAdapter
 * in a ViewPager. The ViewPager is then linked to a SlidingTabLayout.
 */
package com.gartalor.lite.activity.mode;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.mode.ModeJoinFragment;
import com.gartalor.lite.fragment.mode.ModeNoJoinFragment;
import com.gartalor.lite.fragment.mode.ZYModeFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock-exam contest of the exam in the "ExamId" extra: the current contests, the ones I took
 * part in and the past ones I missed, as tabs.
 */
public class ZYModeActivity extends BaseActivity {

    @BindView(R.id.mode_tab)
    SlidingTabLayout modeTab;
    @BindView(R.id.mode_viewpager)
    ViewPager modeViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode;
    }

    @Override
    public void init() {
        // A missing extra gives exam id 0, which is passed to all three fragments.
        int examId = getIntent().getIntExtra("ExamId", 0);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYModeFragment.newInstance(examId, "模考大赛"));
        fragments.add(ModeJoinFragment.newInstance(examId));
        fragments.add(ModeNoJoinFragment.newInstance(examId));
        // The titles are listed in the same order as the fragments.
        String[] titles = {"模考大赛", "已参加", "未参加"};
        // A limit of 2 keeps all three pages alive, because from any tab the other two are at most
        // two pages away.
        modeViewPager.setOffscreenPageLimit(2);
        modeViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        // Links the tabs to the pager and starts on the first tab.
        modeTab.setViewPager(modeViewPager, 0);
    }

    @OnClick(R.id.iv_mode_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
