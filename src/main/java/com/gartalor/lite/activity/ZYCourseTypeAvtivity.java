/*
 * Starts with an empty tab pager and fills it when ClassListPresenter calls showClasses with the
 * directory's groups. Each group becomes one fragment and one tab title. Load errors show a toast,
 * while error codes go to AppSettings, which may log the user out. getGroupPosition lets each
 * fragment ask which tab is current.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYClass;
import com.gartalor.lite.contract.ClassListContract;
import com.gartalor.lite.fragment.ZYCourseTypeFragment;
import com.gartalor.lite.presenter.ClassListPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Course topic list: loads the classes of the directory in the "DirectoryId" extra and shows one
 * tab per group, each a ZYCourseTypeFragment with that group's class types. "ChildPosition"
 * picks the first tab shown.
 */
public class ZYCourseTypeAvtivity extends BaseActivity implements ClassListContract.View {

    @BindView(R.id.course_type_tab)
    SlidingTabLayout courseTypeTab;
    @BindView(R.id.course_type_viewpager)
    ViewPager courseTypeViewPager;

    private ZYTabVpAdapter tabAdapter;
    private int childPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_type;
    }

    @Override
    public void init() {
        int directoryId = getIntent().getIntExtra("DirectoryId", 0);
        childPosition = getIntent().getIntExtra("ChildPosition", 0);
        // The adapter starts empty so the tab strip can be attached before the data arrives.
        // showClasses later replaces its fragments and titles.
        tabAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(), null);
        courseTypeViewPager.setAdapter(tabAdapter);
        courseTypeTab.setViewPager(courseTypeViewPager, 0);
        // The subject chosen on the course tab, the one its classes were listed for
        new ClassListPresenter(AppSettings.getSelectGanxinquId(), this).loadClasses(directoryId);
    }

    // The tab shown now; ZYCourseTypeFragment uses it to pick its group.
    public int getGroupPosition() {
        // Returns 0 while the pager is not bound.
        return courseTypeViewPager == null ? 0 : courseTypeViewPager.getCurrentItem();
    }

    @Override
    public void showClasses(ZYClass zyc) {
        List<ZYClass.ResultDataBean> groups = zyc.getResultData();
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            ZYClass.ResultDataBean group = groups.get(i);
            // The exam name is the title when it has text; otherwise the directory name is used.
            titles[i] = TextUtils.isEmpty(group.getExamName()) ? group.getDirectoryName() : group.getExamName();
            Bundle bundle = new Bundle();
            // Every fragment gets the full group list, plus the class types of its own group only.
            bundle.putSerializable("GroupList", (Serializable) groups);
            bundle.putSerializable("ChildList", (Serializable) group.getClassTypeList());
            fragments.add(ZYCourseTypeFragment.newInstance(bundle));
        }
        tabAdapter.setFragments(fragments);
        tabAdapter.setTitles(titles);
        // The adapter is notified before the tab strip, so the strip reads the new page count and
        // titles.
        tabAdapter.notifyDataSetChanged();
        courseTypeTab.notifyDataSetChanged();
        // Tab 0 is already selected. An index past the last tab is ignored: ChildPosition 3 with
        // two groups leaves the first tab shown.
        if (childPosition > 0 && childPosition < fragments.size()) {
            courseTypeTab.setCurrentTab(childPosition);
        }
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    @Override
    public void showErrorCode(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @OnClick(R.id.iv_course_type_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
