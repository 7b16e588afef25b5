/*
 * Builds a two-tab favourites screen. init creates a QuestionMyCollectFragment for each type
 * through its newInstance factory, with the type stored under ARG_TYPE, pairs the fragments with
 * titles and attaches the pager and tab strip.
 */
package com.gartalor.lite.activity.question;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.question.QuestionMyCollectFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Question favourites from the personal page: the questions I collected (type 1) and my
 * questions others collected (type 2), each a QuestionMyCollectFragment.
 */
public class QuestionsCollectActivity extends BaseActivity {

    @BindView(R.id.question_collect_tab)
    SlidingTabLayout questionCollectTab;
    @BindView(R.id.question_collect_viewpager)
    ViewPager questionCollectViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_collect;
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        // Types start at 1, not 0, so the fragment for type t sits at position t minus 1, which is
        // also its index in titles.
        for (int type = 1; type <= 2; type++) {
            Bundle args = new Bundle();
            args.putInt(QuestionMyCollectFragment.ARG_TYPE, type);
            fragments.add(QuestionMyCollectFragment.newInstance(args));
        }
        // The order must match the loop: the type 1 title first, the type 2 title second.
        String[] titles = {"我的收藏", "被收藏"};
        questionCollectViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        questionCollectTab.setViewPager(questionCollectViewPager, 0);
    }

    @OnClick(R.id.iv_question_collect_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below for Umeng's page timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
