/*
 * Hosts the question-bank tabs. GanxinquSlidingLayout fills a pager with one ZYTiKuTypeFragment
 * per category and hands each its id and code. The tabs are refreshed whenever the fragment
 * resumes or becomes visible, and an image button opens ZYGanXinQuCourseActivity.
 */
package com.gartalor.lite.fragment.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.customview.IsSlideViewPager;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;

public class ZYTiKuFragment extends BaseFragment {

    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    IsSlideViewPager vpCourseHomeContainer;
    /**
     * Called through the debounced listener set up in ZYTiKuFragment_ViewBinding.
     */
    @OnClick({R.id.iv_course_home_choose_like})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_course_home_choose_like:
                startActivity(new Intent(context,ZYGanXinQuCourseActivity.class));
                break;
        }
    }
    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_home_fragment_layout;
    }

    @Override
    protected void initTabLayout() {
        // The child fragment manager makes the tab pages nested fragments owned by this fragment.
        tablayoutCourseHome.setUpWithViewPager(vpCourseHomeContainer, getChildFragmentManager(), new GanxinquSlidingLayout.FragmentProvider() {
            @Override
            public Fragment createFragment(int categoryId, String code) {
                Bundle bundle=new Bundle();
                // The category id becomes "ExamId" and the code becomes "ExamName", the keys the
                // page fragment receives.
                bundle.putInt("ExamId",categoryId);
                bundle.putString("ExamName",code);
                return ZYTiKuTypeFragment.newInstance(bundle);
            }
        });
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Visibility can change before the views are bound, so the null check avoids
            // refreshing a missing tab layout.
            if (tablayoutCourseHome != null) {
                tablayoutCourseHome.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTiKuFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the tabs on every resume, in addition to visibility changes, and checks for an
        // unbound view first.
        if (tablayoutCourseHome != null) {
            tablayoutCourseHome.refresh();
        }
        MobclickAgent.onPageStart("ZYTiKuFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
