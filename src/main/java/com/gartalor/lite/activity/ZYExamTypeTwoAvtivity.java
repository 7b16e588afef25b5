/*
 * Shows a tabbed pager of paper-type fragments for one exam, built from intent extras or from
 * presenter responses. initData reads the extras and then takes one of three paths: it builds a
 * single tab from the passed class-type list, asks the presenter for exam classes, or leaves
 * loading to onResume. onResume requests the exam list on every resume whenever isCommonClass is
 * not "1". Responses arrive in onClassTypes or onExamTypes. The first response creates the
 * fragments and titles, and later ones only push data into the first existing fragment. The
 * adapter reads the shared fragments and tabTitles lists, so each change is followed by notifying
 * the adapter and tab layout and restoring the tab at childPosition.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpCacheAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.contract.ExamTypePresenter;
import com.gartalor.lite.fragment.ZYPaperTypeFragment;
import com.gartalor.lite.presenter.ExamClassPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYExamTypeTwoAvtivity extends BaseActivity implements ExamTypePresenter.ExamTypeView {
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.course_down_view)
    TextView downImg;

    /**
     * Passed by reference to the adapter together with tabTitles; tabs change by adding to both
     * lists in step and then notifying.
     */
    private List<Fragment> fragments;
    /**
     * Requested starting tab; onExamTypes replaces it with the index of the response entry whose
     * name equals paperTypeName.
     */
    private int childPosition;                 //位置
    private ZYTabVpCacheAdapter adapter;
    private ArrayList<String> tabTitles;       //tab标题

    //接口数据
    private int paperType;
    private int classType;
    //是否是错题
    private int isErrorList;
    //试卷ID
    private int examId;
    /**
     * Used as the tab title when a response has no entries; null gives an empty title.
     */
    private String paperTypeName;
    //试卷ID
    private int examIdExtra;
    private int subjectId;
    /**
     * The value "1" selects the common-class path in initData and stops onResume from reloading
     * the exam list.
     */
    private String isCommonClass;

    private int type;
    private int lessonId;
    //做题模式
    private int practiceMode;
    /**
     * Created with this activity as its view, so results come back through the ExamTypeView
     * methods below.
     */
    private ExamClassPresenter examTypeLoader;

    @OnClick(R.id.course_back)
    public void onClick() {//返回
        finish();
    }

    @Override
    public void init() {
        //初始化PushAgent SDK
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    //初始化数据
    private void initData() {
        downImg.setVisibility(View.GONE);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        Intent intent = getIntent();
        childPosition = intent.getIntExtra("ChildPosition", 0);
        // The adapter wraps the still-empty lists; entries added later show up only after
        // notifyDataSetChanged.
        adapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), fragments,tabTitles);
        examId = getIntent().getIntExtra("ExamId", 0);
        courseVp.setAdapter(adapter);

        // Attached at position 0; the selection is moved once tabs actually exist.
        courseTab.attachViewPager(courseVp, 0);
        Intent intent2 = getIntent();
        paperType = intent2.getIntExtra("PaperType", 0);
        classType = intent2.getIntExtra("ClassType", 0);
        isErrorList = intent2.getIntExtra("IsErrorList", 0);
        paperTypeName = intent2.getStringExtra("paperTypeName");

        examIdExtra = intent2.getIntExtra("ExamId", 0);
        subjectId = intent2.getIntExtra("SubjectId", 0);
        isCommonClass = intent2.getStringExtra("isCommonClass");
        type = intent2.getIntExtra("Type", 0);
        lessonId = intent2.getIntExtra("Lessonid", 0);
        practiceMode = intent2.getIntExtra("ZuoTiMoShi", 0);
        // On the common-class path with type other than 2, this extra must be present and hold an
        // entry at childPosition.
        List<ZYCommonClassBean.ResultDataBean.ClassTypelBean> classTypelBeanList = (List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>) intent2.getSerializableExtra("PaperTypeBean");

        examTypeLoader = new ExamClassPresenter(this);
        if (TextUtils.equals(isCommonClass, "1")) {
            // Type 2 fetches classes from the presenter; any other type builds a single tab right
            // away from the passed list.
            if (type == 2) {
                examTypeLoader.loadExamClasses(paperType, isErrorList, examId);
            } else {

                // Only the entry at childPosition becomes a tab, so fragments has size 1 and the
                // position check below can succeed only when childPosition is 0.
                tabTitles.add(classTypelBeanList.get(childPosition).getClassTypeName());
                Bundle bundlefragment = new Bundle();
                bundlefragment.putInt("ExamId", examIdExtra);
                bundlefragment.putInt("ClassType", classTypelBeanList.get(childPosition).getClassType());
                ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypelBean = classTypelBeanList.get(childPosition);
                bundlefragment.putSerializable("GroupList", (Serializable) classTypelBean.getPaperType());
                bundlefragment.putInt("Type", type);
                bundlefragment.putString("isCommonClass", isCommonClass);
                bundlefragment.putString("SubjectName", classTypelBeanList.get(childPosition).getClassTypeName());
                bundlefragment.putInt("Lessonid", classTypelBeanList.get(childPosition).getLessonid());
                ZYPaperTypeFragment fragmentFifPaperTypeFragment = ZYPaperTypeFragment.newInstance(bundlefragment);
                fragments.add(fragmentFifPaperTypeFragment);
                adapter.notifyDataSetChanged();

                courseTab.notifyDataSetChanged();
                //重新设置页面位置
                if (childPosition < fragments.size() && childPosition < courseTab.getTabCount()) {
                    courseTab.setCurrentTab(childPosition);
                }
            }
        }
    }

    /**
     * Returns the tab layout's live selection, which follows the user's swipes, whereas
     * childPosition only holds the initial target.
     */
    public int getCurrentTabPosition() {
        return courseTab.getCurrentTab();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on the first resume and on every later one; after the first response, onExamTypes
        // refreshes the first fragment instead of adding tabs.
        if (!TextUtils.equals(isCommonClass, "1")) {
            examTypeLoader.loadExamList(paperType, isErrorList);
        }
    }

    @Override
    public void onClassTypes(ZYCommonClassBean mClassBeans) {
        //判断是否存在Fragments
        if (NetworkUtils.isNotEmpty(fragments)) {
            //得到第一个Fragment
            ZYPaperTypeFragment fragmentPaperType = (ZYPaperTypeFragment) fragments.get(0);

            if (NetworkUtils.isNotEmpty(mClassBeans.getResultData().getClassList())) {
                ZYCommonClassBean.ResultDataBean.PaperListBean cb = mClassBeans.getResultData().getClassList().get(0);
                if (NetworkUtils.isNotEmpty(cb.getClassTypeList())) {
                    fragmentPaperType.showClassTypes(cb.getClassTypeList(), null);
                } else {
                    fragmentPaperType.showClassTypes(null, null);
                }
            } else {
                fragmentPaperType.showClassTypes(null, null);
            }
        } else {
            // Only the first class in the list becomes a tab; any later entries are ignored.
            if (NetworkUtils.isNotEmpty(mClassBeans.getResultData().getClassList())) {
                ZYCommonClassBean.ResultDataBean.PaperListBean paperListBean = mClassBeans.getResultData().getClassList().get(0);
                Bundle bundlefragment = new Bundle();
                bundlefragment.putSerializable("GroupList", (Serializable) paperListBean.getClassTypeList());
                bundlefragment.putInt("Type", type);
                bundlefragment.putInt("ClassType", classType);
                bundlefragment.putString("isCommonClass", isCommonClass);
                bundlefragment.putInt("SubjectId", subjectId);
                bundlefragment.putInt("PaperType", paperType);
                final ZYPaperTypeFragment fragmentPaperTypeFragment = ZYPaperTypeFragment.newInstance(bundlefragment);

                fragments.add(fragmentPaperTypeFragment);
                tabTitles.add(paperListBean.getExamName());
            } else {
                Bundle bundlefragment = new Bundle();
                bundlefragment.putSerializable("GroupList", null);
                bundlefragment.putInt("Type", type);
                bundlefragment.putInt("ClassType", classType);
                bundlefragment.putString("isCommonClass", isCommonClass);
                bundlefragment.putInt("SubjectId", subjectId);
                bundlefragment.putInt("PaperType", paperType);
                ZYPaperTypeFragment fragmentFifPaperTypeFragment = ZYPaperTypeFragment.newInstance(bundlefragment);

                if (paperTypeName != null) {
                    tabTitles.add(paperTypeName);
                } else {
                    tabTitles.add("");
                }
                fragments.add(fragmentFifPaperTypeFragment);
            }
            adapter.notifyDataSetChanged();

            courseTab.notifyDataSetChanged();
            //重新设置页面位置
            if (childPosition < fragments.size() && childPosition < courseTab.getTabCount()) {
                courseTab.setCurrentTab(childPosition);
            }
        }
    }

    @Override
    public void onExamTypes(ZYCommonExamType mExamTypes) {
        //判断是否存在Fragments
        if (NetworkUtils.isNotEmpty(fragments)) {
            //得到第一个Fragment
            ZYPaperTypeFragment fragmentPaperType = (ZYPaperTypeFragment) fragments.get(0);
            // Updates are dropped while the first fragment is not attached to the activity.
            if (fragmentPaperType == null || !fragmentPaperType.isAdded()) {
                return;
            }
            if (NetworkUtils.isNotEmpty(mExamTypes.getResultData())) {
                final ZYCommonExamType.ResultDataBean paperTypeBeans = mExamTypes.getResultData().get(0);
                // The whole group list goes along with the first group's children; the other
                // groups' children stay reachable through the group list.
                fragmentPaperType.showExamTypes(mExamTypes.getResultData(), paperTypeBeans.getTExamTypeList());
            } else {
                fragmentPaperType.showExamTypes(null, null);
            }
        } else {
            if (NetworkUtils.isNotEmpty(mExamTypes.getResultData())) {

                // One tab per group, each fragment holding its own children plus the full group
                // list. For groups "A", "B", "C" with paperTypeName "B", childPosition becomes 1;
                // if names repeat, the last match wins.
                for (int i = 0; i < mExamTypes.getResultData().size(); i++) {
                    final ZYCommonExamType.ResultDataBean paperTypeBeans = mExamTypes.getResultData().get(i);
                    Bundle bundlefragment = new Bundle();
                    bundlefragment.putSerializable("ChildList", (Serializable) paperTypeBeans.getTExamTypeList());
                    bundlefragment.putSerializable("GroupList", (Serializable) mExamTypes.getResultData());
                    bundlefragment.putInt("PaperType", paperType);
                    ZYPaperTypeFragment fragmentFifPaperTypeFragment = ZYPaperTypeFragment.newInstance(bundlefragment);

                    fragments.add(fragmentFifPaperTypeFragment);
                    tabTitles.add(paperTypeBeans.getExamName());
                    if (TextUtils.equals(paperTypeBeans.getExamName(), paperTypeName)) {
                        childPosition = i;
                    }
                }
            } else {
                Bundle bundlefragment = new Bundle();
                bundlefragment.putSerializable("ChildList", null);
                bundlefragment.putSerializable("GroupList", null);
                bundlefragment.putInt("PaperType", paperType);
                ZYPaperTypeFragment fragmentFifPaperTypeFragment = ZYPaperTypeFragment.newInstance(bundlefragment);

                if (paperTypeName != null) {
                    tabTitles.add(paperTypeName);
                } else {
                    tabTitles.add("");
                }
                fragments.add(fragmentFifPaperTypeFragment);
            }
            adapter.notifyDataSetChanged();

            courseTab.notifyDataSetChanged();
            //重新设置页面位置
            if (childPosition < fragments.size() && childPosition < courseTab.getTabCount()) {
                courseTab.setCurrentTab(childPosition);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(errorMsg))
            return;
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCustomerOffline(String customerOfflineHint) {
        AppSettings.logoutIfLoggedIn(this, customerOfflineHint, 2);
    }
}
