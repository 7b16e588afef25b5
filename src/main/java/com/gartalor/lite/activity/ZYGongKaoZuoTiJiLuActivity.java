/*
 * Shows a two-tab pager of practice records and saved questions, both scoped to the SubjectId
 * passed in the launching intent. init starts push tracking and then builds the pager; the back
 * button closes the activity, and pause and resume are reported to analytics.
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
import com.gartalor.lite.fragment.exam.ZYTiKuGongKaoRecordFragment;
import com.gartalor.lite.fragment.exam.ZYTiKuGongKaoShouCangFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 试题记录管理
 */
public class ZYGongKaoZuoTiJiLuActivity extends BaseActivity {
    @BindView(R.id.record_manager_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.record_manager_tab_viewpager)
    ViewPager mViewPager;

    private int subjectId; // 分类科目Id
    private final String[] titles = {"做题记录", "试题收藏"};



    private void setUpViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        // A missing extra yields 0, which is then passed to both fragments unchanged.
        subjectId = getIntent().getIntExtra("SubjectId", 0);

        // 两个Fragment共用同一个Bundle
        Bundle bundle = new Bundle();
        bundle.putInt("SubjectId", subjectId);

        // 做题记录
        Fragment fragment1 = ZYTiKuGongKaoRecordFragment.newInstance(bundle);
        fragments.add(fragment1);

        // 收藏试题
        Fragment fragment2 = ZYTiKuGongKaoShouCangFragment.newInstance(bundle);
        fragments.add(fragment2);

        // titles lists labels in the same order that fragments is filled, record tab first and
        // favorites second.
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);

        // Index 0 opens the pager on the record tab.
        mSlidingTabLayout.setViewPager(mViewPager, 0);
    }


    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart(); // 友盟推送
        setUpViewPager();
    }

    @OnClick(R.id.record_manager_back)
    public void onClick(View view) {
        // Only the back button is wired to this handler, so the default branch is not reached
        // through the bindings shown.
        switch (view.getId()) {
            case R.id.record_manager_back :
                finish();
                break;

            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tiku_gongkao_record_manager;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟统计
    }


}
