/*
 * Adds one child page for the exam set by newInstance into the fl_shi_ting container, passing the
 * exam name as both of the page's name arguments. While resumed, it reports itself to the
 * analytics agent under a fixed page name.
 */
package com.gartalor.lite.fragment;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;

/**
 * Trial lessons of one exam (ZYShiTingActivity's page): holds a ZYShiTingPageFragment for all
 * the exam's subjects (subject id 0).
 */
public class ZYShiTingFragment extends BaseFragment {

    private static final String EXAM_ID_KEY = "ExamId";
    private static final String EXAM_NAME_KEY = "ExamName";

    public static ZYShiTingFragment newInstance(int examId, String examName) {
        Bundle args = new Bundle();
        args.putInt(EXAM_ID_KEY, examId);
        args.putString(EXAM_NAME_KEY, examName);
        ZYShiTingFragment fragment = new ZYShiTingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shi_ting;
    }

    @Override
    public void initViews() {
        // The findFragmentById check stops a repeated initViews, or a restore where the child
        // manager already holds the page, from stacking a second page in the container. With no
        // arguments nothing is added and the container stays empty.
        if (getChildFragmentManager().findFragmentById(R.id.fl_shi_ting) == null && getArguments() != null) {
            String examName = getArguments().getString(EXAM_NAME_KEY);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_shi_ting, ZYShiTingPageFragment.newInstance(getArguments().getInt(EXAM_ID_KEY), 0, examName, examName))
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end bracket the time this fragment is resumed, and both use the same page name
        // so the pair matches.
        MobclickAgent.onPageStart("ZYShiTingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYShiTingFragment");
    }
}
