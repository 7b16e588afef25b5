/*
 * Shows a tabbed pager of course classes for one subject and class type, and loads them lazily
 * only once the view exists and the page is visible. createContentView inflates and binds the
 * layout, reads the ClassType and SubjectId arguments, and attaches an empty adapter to the
 * ViewPager and tab strip. onCreateView marks the view as created and calls loadDataIfReady, which
 * asks the presenter for playback or class lessons depending on the host activity's IsLiveHuiFang
 * extra. onCoursesLoaded builds one ZYCourseFragment per class and refreshes the adapter and tabs.
 * onDestroyView resets the flags so a recreated view loads again.
 */
package com.gartalor.lite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.contract.CourseCollectListener;
import com.gartalor.lite.customview.LoadingDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.presenter.CourseListPresenterImpl;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 课程三层栏目
 *
 */
public class ZYCourseThreeLanMuTypeFragment extends LazyBaseFragment implements CourseCollectListener.CourseView {
    private static final String TAG = "ViewPagerFragment";

    private Context context;
    private Unbinder unbinder;
    private CourseListPresenterImpl presenter;
    private ZYCourse course;

    @BindView(R.id.course_tab)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.mMultipleStatusView)
    MultipleStatusView mMultipleStatusView;

    private ZYTabVpAdapter pagerAdapter;
    private List<Fragment> fragments;

    private LoadingDialog loadingDialog;

    private PtrFrameLayout ptrFrame;
    private TextView textView;
    private int position;
    private ArrayList<ZYCourse.ResultDataBean.ClassListBean> classList;
    private int flag;
    private int classType;
    private int subjectId;


    /**
     * Together with visibleToUser, which is inherited, these flags gate requestData. A load runs
     * only after the view exists and until a result with a class list sets dataLoaded.
     */
    private boolean viewCreated;
    private boolean dataLoaded;

    public static int sharedIndex = 0;
    public static int sharedCount = 0;

    private String label;
    private int index;
    private int count;
    private final static int MAX_LIST_SIZE = 11;

    /**
     * The bundle should carry ClassType and SubjectId ints; createContentView reads both and uses
     * 0 when either is missing.
     */
    public static ZYCourseThreeLanMuTypeFragment newInstance(Bundle bundle) {
        ZYCourseThreeLanMuTypeFragment fragment = new ZYCourseThreeLanMuTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 请求网络数据
     */
    private void requestData() {
        // bodyType is fixed at 0 for both kinds of request.
        int bodyType = 0;
        // 是否为课程回放
        if (Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("IsLiveHuiFang", false)) {
            presenter.loadPlaybackLessons(bodyType, subjectId, classType, 1, 10);
        } else {
            presenter.loadClassLessons(bodyType, 0, subjectId, classType, 1, 10);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // View callbacks can arrive after the fragment is detached; returning early avoids using a
        // missing context or unbound views.
        if (context == null || !isAdded())
            return;
        if (!TextUtils.isEmpty(errorMessage))
            ToastUtils.showToast(context.getApplicationContext(), errorMessage);
        // The status view is null once onDestroyView has unbound the fields.
        if (mMultipleStatusView != null) {
            mMultipleStatusView.showError();
        }
    }


    @Override
    public void hideLoading() {
        if (context == null || !isAdded())
            return;
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void showLoading() {
        if (context == null || !isAdded())
            return;
        // The dialog is created on demand, so showLoading also works if createContentView has not
        // yet built it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.showLoading();
    }

    @Override
    public void loadDataIfReady() {
        // Example: if the page becomes visible before the view is created, nothing happens; the
        // call from onCreateView then loads. Once dataLoaded is true, later visibility changes do
        // not request again.
        if (viewCreated && visibleToUser && !dataLoaded) {
            requestData();
        }
    }


    @Override
    public View createContentView() {
        // 将布局文件转换成View对象
        rootView = View.inflate(getActivity(), R.layout.fragment_course_three, null);
        // The unbinder is released in onDestroyView, which nulls the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        presenter = new CourseListPresenterImpl(this);
        loadingDialog = new LoadingDialog(context);

        classType = getArguments().getInt("ClassType", 0);
        subjectId = getArguments().getInt("SubjectId", 0);

        fragments = new ArrayList<>();

        // The adapter starts with an empty fragment list; onCoursesLoaded fills in the pages and
        // titles later.
        pagerAdapter = new ZYTabVpAdapter(getChildFragmentManager(), fragments, null);
        courseVp.setAdapter(pagerAdapter);
        courseTab.setViewPager(courseVp, 0);

        // Retry goes through loadDataIfReady, so it does nothing while the view is gone, the page
        // is hidden, or data is already loaded.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新请求
                loadDataIfReady();
            }
        });
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: createContentView must set up the presenter and arguments, and
        // viewCreated must be true, before loadDataIfReady can issue the request.
        createContentView();
        viewCreated = true;
        loadDataIfReady();

        // A view that still has a parent cannot be added to another container, so rootView is
        // detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view request its data again instead of
        // showing an empty pager.
        viewCreated = false;
        dataLoaded = false;
        unbinder.unbind();
    }


    @Override
    protected void onLazyLoad() {
        // The base class calls this on its lazy-load trigger; the same readiness checks apply
        // here.
        loadDataIfReady();
    }

    @Override
    public void onCoursesLoaded(final ZYCourse course) {
        if (context == null || !isAdded() || mMultipleStatusView == null)
            return;
        this.course = course;
        // The list is cleared before rebuilding so that a repeated load does not append duplicate
        // pages.
        fragments.clear();
        // With no result data or no class list, the empty state is shown and dataLoaded stays
        // false, so a later visibility change or retry requests again.
        if (course.getResultData() == null || course.getResultData().getClassList() == null) {
            mMultipleStatusView.showEmpty();
            return;
        }
        mMultipleStatusView.showContent();
        dataLoaded = true;
        List<ZYCourse.ResultDataBean.ClassListBean> classList = course.getResultData().getClassList();
        String[] titles = new String[classList.size()];

        // The tab strip is hidden only when there is exactly one class and isShow is 0. Two
        // classes, or one class with isShow 1, keep it visible.
        if (classList.size() == 1 && course.getResultData().getIsShow() == 0) {
            courseTab.setVisibility(View.GONE);
        } else {
            courseTab.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < classList.size(); j++) {
            titles[j] = classList.get(j).getClassName();

            Bundle bundle = new Bundle();

            bundle.putInt("ClassId", classList.get(j).getClassId());
            bundle.putInt("ClassType", classType);
            // Each child page gets its subject id from the class's getFiveId, not from this
            // fragment's own subjectId.
            bundle.putInt("SubjectId", classList.get(j).getFiveId());
            bundle.putInt("ClassShowType", classList.get(j).getClassShowType());
            bundle.putInt("PaiXuOrder", classList.get(j).getPaiXuOrder());

            // IsGuoQi is true exactly when the server sends the string "0" for the class.
            bundle.putBoolean("IsGuoQi", TextUtils.equals(classList.get(j).getIsGuoQi(), "0"));

            ZYCourseFragment fragment = ZYCourseFragment.newInstance(bundle);

            fragments.add(fragment);
        }

        // An empty but non-null class list ends here. The pager and tabs are hidden, while the
        // status view already shows content.
        if (fragments.size() > 0) {
            courseVp.setVisibility(View.VISIBLE);
            pagerAdapter.setFragments(fragments);
            pagerAdapter.setTitles(titles);
            pagerAdapter.notifyDataSetChanged();
            courseTab.notifyDataSetChanged();
        } else {
            courseVp.setVisibility(View.GONE);
            courseTab.setVisibility(View.GONE);
        }
    }

    /**
     * This callback, showCount, onHandoutsLoaded and handleLoginExpired have empty bodies, so this
     * screen ignores those results.
     */
    @Override
    public void onMyCourseLoaded(ZYMyCourse myCourse) {

    }

    public void showCount(int count) {

    }

    @Override
    public void onHandoutsLoaded(List<HandoutDataBeen> handouts) {

    }

    @Override
    public void handleLoginExpired(String message) {

    }
}
