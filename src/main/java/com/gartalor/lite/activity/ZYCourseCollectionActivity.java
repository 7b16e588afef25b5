/*
 * Shows course collections as tabs that can be swiped, with one fragment per exam returned by the
 * presenter. init reads the exam id to preselect from the intent extras, connects an empty adapter
 * to the ViewPager and the tab strip, and starts the load. onCourseListLoaded then builds a
 * ZYCourseCollectionFragment and a title for each exam, gives both to the adapter, refreshes the
 * tabs and moves to the tab whose exam id matches. When authorisation expires, the activity logs
 * out through AppSettings.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.CourseCollectionAndLectureColumnBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.CourseCollectionContract;
import com.gartalor.lite.fragment.ZYCourseCollectionFragment;
import com.gartalor.lite.presenter.CourseListPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZYCourseCollectionActivity extends BaseActivity implements CourseCollectionContract.CourseListView {

    @BindView(R.id.course_collection_tab)
    SlidingTabLayout courseCollectionTab;
    @BindView(R.id.course_collection_tab_viewpager)
    ViewPager courseCollectionTabViewpager;

    /**
     * The same list goes to the adapter in init and again after each load, and each load appends
     * to it.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter tabAdapter;
    private CourseListPresenter presenter;
    /**
     * Set to 0 when the intent carries no extras, and used to pick the tab shown first.
     */
    private int examId;

    /**
     * titles is indexed by the count of non-null beans, so it lines up with the fragments added
     * by this load; null beans are skipped.
     */
    @Override
    public void onCourseListLoaded(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> listZYBaseHttpObjectBean) {
        if (listZYBaseHttpObjectBean == null ||listZYBaseHttpObjectBean.getResultData() == null)
            return;
        // If no exam id matches, index stays 0 and the first tab is selected.
        int index =0;
        int count = 0;
        // Sized for all beans, nulls included, so slots at the end can stay empty when beans are
        // skipped.
        String[] titles = new String[listZYBaseHttpObjectBean.getResultData().size()];//新建一个tab标题存储的数组
        for(int i=0;i<listZYBaseHttpObjectBean.getResultData().size();i++){
          CourseCollectionAndLectureColumnBeen bean = listZYBaseHttpObjectBean.getResultData().get(i);
          if(bean == null)
              continue;
          Bundle bundle = new Bundle();
          // Each fragment receives its exam id through its arguments bundle.
          bundle.putInt("ExamId",bean.getExamID());//传递这个tab加载所需要的数据
          fragments.add(ZYCourseCollectionFragment.newInstance(bundle));//初始化fragment
          titles[count] = bean.getExamName();//初始化标题
          // If several beans share the exam id, the last one wins.
          if(examId == bean.getExamID()){
              index = count;
          }
          count++;
        }
        //通知适配器最新的数据
        tabAdapter.setFragments(fragments);
        // For example, beans [A, null, B] give a titles array of length 3 with count 2, so copyOf
        // yields [A, B], which matches the two fragments added.
        tabAdapter.setTitles(Arrays.copyOf(titles, count));
        tabAdapter.notifyDataSetChanged();
        //通知tab最新的标签数据
        courseCollectionTab.notifyDataSetChanged();
        // index counts only non-null beans of this load; it is still checked against the fragment
        // and tab count.
        if (index<fragments.size()&&index < courseCollectionTab.getTabCount()) {//索引有效时才切换到对应页面
            courseCollectionTab.setCurrentTab(index);
        }
    }

    @Override
    public void onAuthExpired(String message) {
        // Passes mode 1, where the cancel-account page passes 0.
        AppSettings.logoutIfLoggedIn(this, message, 1);
    }

    @Override
    public void init() {
        //友盟推送统计应用启动
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        if (getIntent() != null && getIntent().getExtras() != null) {
            //获取上一页面传递过来的数据
            examId = getIntent().getExtras().getInt("examId",0);
        }
        fragments = new ArrayList<>();//初始化用于存储tab资源的数组
        tabAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);//初始化适配器
        courseCollectionTabViewpager.setAdapter(tabAdapter);//设置tab的适配器
        // The pager gets its adapter first, and the tab strip is then attached with tab 0 as the
        // start.
        courseCollectionTab.setViewPager(courseCollectionTabViewpager, 0);//与viewpager关联
        presenter = new CourseListPresenter(this);
        // The results arrive in onCourseListLoaded, and "2" is passed to the presenter unchanged.
        presenter.loadExamList("2");//加载tab标签的数据
    }

    @OnClick(R.id.iv_course_collection_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_collection_activity_layout;
    }
}
