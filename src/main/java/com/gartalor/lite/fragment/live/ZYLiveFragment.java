/*
 * Hosts the live-course area as a tab strip over a ViewPager. initViews gives the tab layout a
 * factory that builds one ZYLivePageFragment per tab position inside the child fragment manager,
 * and the choose-like icon opens ZYGanXinQuCourseActivity. The tab layout is refreshed whenever
 * the fragment resumes or becomes visible. Page analytics are opened in onResume and closed in
 * onPause under the same page name.
 */
package com.gartalor.lite.fragment.live;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;

/**
 * 直播center fragment
 */
public class ZYLiveFragment extends BaseFragment {
    @BindView(R.id.vp_course_home_container)
    ViewPager mViewPager;
    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout mGanxinquSlidingLayout;

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }

    @Override
    public void initViews() {
        // The tab position goes straight into newInstance and becomes that page's exam id, so tab
        // 0 yields a page with examId 0.
        mGanxinquSlidingLayout.setUpWithViewPager(mViewPager, getChildFragmentManager(), (position, tag) -> {
            return ZYLivePageFragment.newInstance(position);
        });
    }

    @OnClick({ R.id.iv_course_home_choose_like })
    public void onClick(View v) {
        if (v.getId() == R.id.iv_course_home_choose_like) {
            Intent intent = new Intent(getActivity(),
                    ZYGanXinQuCourseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // This name must match the one passed to onPageStart so the start and end of the page
        // session pair up.
        MobclickAgent.onPageEnd("ZYLiveFragment");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveFragment");
        if(mGanxinquSlidingLayout!=null){
            mGanxinquSlidingLayout.refresh();
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        if(isVisibleToUser){
            if(mGanxinquSlidingLayout!=null){
                mGanxinquSlidingLayout.refresh();
            }
        }
    }
}
