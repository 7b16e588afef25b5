/*
 * Shows lecture records as one tab per exam, loading the exam list through CourseListPresenter and
 * opening on the exam whose id came in the intent. init builds an empty adapter and pager first,
 * and onCourseListResult fills them when the list arrives, caching each non-empty list in
 * AppSettings. An empty or missing result triggers one reload, and if that also comes back empty
 * the cached list is shown instead.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.CourseCollectionContract;
import com.gartalor.lite.fragment.ZYCourseLectureRecodeFragment;
import com.gartalor.lite.presenter.CourseListPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYCourseLectureRecordActivity extends BaseActivity implements CourseCollectionContract.CourseListView {

    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;

    /**
     * Shared with the adapter; showTabs appends one fragment per exam and then hands the list to
     * the adapter again.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter adapter;
    private CourseListPresenter presenter;

    private int examId;
    /**
     * Counts results handled: at 0 the next empty result retries, and above 0 an empty result
     * falls back to the cache.
     */
    private int loadCount = 0;

    @Override
    public void onCourseListLoaded(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> result) {
        // Worked path: first call empty gives loadCount 1 and a reload; second call empty parses
        // the cached JSON and shows it if it has entries. A failed cache write or an unreadable
        // cache is ignored, so the tabs stay as they are.
        if (null != result && null != result.getResultData() && result.getResultData().size() > 0) {
            try {
                AppSettings.setLectureRecordExamList(new Gson().toJson(result.getResultData()));
            } catch (Exception ex) {
            }
            loadCount++;
            showTabs(result.getResultData());
            return;
        } else if (loadCount <= 0) {
            loadCount++;
            presenter.loadExamList("1");
            return;
        } else {
            //重试后仍无数据时使用缓存
            try {
                List<CourseCollectionAndLectureColumnBeen> courseList = new Gson().fromJson(AppSettings.getLectureRecordExamList(),
                        new TypeToken<List<CourseCollectionAndLectureColumnBeen>>(){}.getType());
                if (courseList != null && courseList.size() > 0) {
                    showTabs(courseList);
                }
            } catch (JsonSyntaxException e) {
            }
        }
    }

    @Override
    public void onAuthExpired(String message) {
        AppSettings.logoutIfLoggedIn(this, message, 1);
    }

    private void showTabs(List<CourseCollectionAndLectureColumnBeen> collectionAndLectureColumns) {
        // selectIndex stays 0 unless an exam id matches the one from the intent; e.g. examId 7 at
        // position 2 opens the third tab.
        int selectIndex = 0;
        String[] mTitles = new String[collectionAndLectureColumns.size()];
        for (int i = 0; i < collectionAndLectureColumns.size(); i++) {
            CourseCollectionAndLectureColumnBeen been = collectionAndLectureColumns.get(i);
            if (been != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("ExamId", been.getExamID());
                fragments.add(ZYCourseLectureRecodeFragment.newInstance(bundle));
                mTitles[i] = been.getExamName();
                if (examId == been.getExamID()) {
                    selectIndex = i;
                }
            }
        }

        // Both the adapter and the tab strip are told about the new data, and a tab is only
        // selected when the index is valid for both.
        adapter.setFragments(fragments);
        adapter.setTitles(mTitles);
        adapter.notifyDataSetChanged();
        courseLectureRecodeTab.notifyDataSetChanged();
        if (selectIndex < fragments.size() && selectIndex < courseLectureRecodeTab.getTabCount()) {
            courseLectureRecodeTab.setCurrentTab(selectIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_lecture_recode_activity_layout;
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        // examId stays 0 when there are no extras, so the first tab opens unless an exam has id 0.
        if (getIntent() != null && getIntent().getExtras() != null)
            examId = getIntent().getExtras().getInt("examId", 0) ;

        fragments = new ArrayList<>();
        // Titles start as null and are only set later by showTabs.
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        courseLectureRecodeTabViewpager.setAdapter(adapter);
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager, 0);
        presenter = new CourseListPresenter(this);
        presenter.loadExamList("1");
    }

    @OnClick(R.id.iv_course_lecture_recode_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
