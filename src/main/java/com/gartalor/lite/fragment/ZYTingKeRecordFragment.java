/*
 * Shows the user's lesson history for one exam, page by page, with pull-to-refresh and load-more.
 * createContentView builds the adapter and its LoadMoreWrapper, then onCreateView adds the refresh
 * header and calls lazyLoad, which fetches only once the view exists and is visible. Requests go
 * through LearnRecordPresenter.getLearnRecord, and the reply arrives in showLessonList. The shared
 * currentPage and totalPages decide whether a reply replaces or extends the list, and whether the
 * load-more footer shows. Tapping a row plays a stored local copy when its file exists, and
 * otherwise streams the lesson.
 */
package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYCourseLectureRecordAdapter;
import com.gartalor.lite.been.ZYHistory;
import com.gartalor.lite.contract.LearnRecordContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.customview.ZYPtrClassicListHeader;
import com.gartalor.lite.presenter.LearnRecordPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.IntentNavigator;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZYTingKeRecordFragment extends LazyBaseFragment implements LearnRecordContract.View {

    public static final int PAGE_SIZE = 3;
    @BindView(R.id.fragment_course_list)
    ZYMyRecyclerView mCourseList;
    private List<ZYHistory.ResultDataBean.LessonListBean> lessons;
    private LoadMoreWrapper loadMoreWrapper;
    private LoadingDialog2 loadingDialog;
    private boolean isPaused;
    private LearnRecordPresenter presenter;
    private int examId;
    @BindView(R.id.no_course_data_layout)
    RelativeLayout noDataLayout;
    private Unbinder unbinder;
    private Context context;
    private Activity activity;
    /**
     * currentPage is the last page requested, counting from 1. totalPages stays -1 from a refresh
     * until its first reply, and showHistory treats that -1 as the signal to clear the old rows.
     */
    private int currentPage;
    private int pageSize;
    private int totalPages;
    @BindView(R.id.store_house_ptr_frame_course)
    PtrFrameLayout freshLayout;

    /**
     * loadingDialog is created here, so this must run before refreshData; onCreateView calls it
     * before lazyLoad. The 15dp padding is converted to pixels with rounding: at density 2.0 it
     * becomes (int) 30.5 = 30 px above and below.
     */
    private void initRefreshHeader() {
        loadingDialog = new LoadingDialog2(context);
        float mDensity = getResources().getDisplayMetrics().density;
        ZYPtrClassicListHeader header = new ZYPtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        header.setPadding(0, (int) (mDensity * 15 + 0.5f), 0, (int) (mDensity * 15 + 0.5f));
        freshLayout.setHeaderView(header);
        freshLayout.addPtrUIHandler(header);
        freshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the first row sits exactly at the top and the
                // default check agrees. An empty list has no child 0, so it cannot be pulled.
                return mCourseList.getChildAt(0) != null && mCourseList.getChildAt(0).getTop() == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private boolean viewCreated;
    private boolean isLoading;
    private boolean isLoadingMore;

    /**
     * Resetting to page 1 with totalPages -1 makes the next reply replace the list. updateFooter
     * then hides the footer, since 1 >= -1. No request is sent while the loading dialog is already
     * showing, so an ongoing load is not doubled.
     */
    private void refreshData() {
        currentPage = 1;
        totalPages = -1;
        updateFooter();
        if (loadingDialog.isLoadingShown() == false) {
            presenter.getLearnRecord(examId, currentPage, pageSize);
        }
    }

    @Override
    public void lazyLoad() {
        // Loading needs both the built view and visibility; isVisibleToUser comes from
        // LazyBaseFragment.
        if (!viewCreated || !isVisibleToUser || isLoading) {
            return;
        }
        refreshData();
    }

    /**
     * Does nothing until lessons exists and the views are bound. Otherwise it toggles the empty
     * layout, then updates the footer and redraws through the wrapper.
     */
    private void updateLessonList() {
        if (lessons != null && noDataLayout != null) {
            if (lessons.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.GONE);
            }
            updateFooter();
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    private void updateFooter() {
        // The footer shows only while pages remain. For example, page 2 of 5 shows the loading
        // footer, while page 5 of 5, or any page while totalPages is -1, clears both the footer
        // layout and the footer view.
        if (currentPage >= totalPages) {
            loadMoreWrapper.setLoadMoreView(0);
            loadMoreWrapper.setLoadMoreView(null);
        } else {
            loadMoreWrapper.setLoadMoreView(R.layout.list_foot_loading);

        }
    }

    @Override
    public View createContentView() {
        rootView = View.inflate(getActivity(), R.layout.fragment_tingkerecord_list, null);
        // The views are bound into this fragment, and the Unbinder is kept so that onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        activity = getActivity();
        isPaused = false;
        //  加载数据
        presenter = new LearnRecordPresenter(this);
        lessons = new ArrayList<ZYHistory.ResultDataBean.LessonListBean>();
        Bundle bundle = getArguments();
        // getArguments() must not be null, so the fragment has to be built through newInstance
        // with a bundle. When the bundle has no "ExamId", examId defaults to 1.
        examId = bundle.getInt("ExamId", 1);
        MultiItemTypeAdapter adapter = new ZYCourseLectureRecordAdapter(context,
                R.layout.course_lecture_recode_recy_item, lessons);
        currentPage = 1;
        totalPages = -1;
        pageSize = 10;

        loadMoreWrapper = new LoadMoreWrapper<ZYHistory.ResultDataBean.LessonListBean>(adapter);
        updateFooter();
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
              @Override
              public void onLoadMoreRequested() {
                  // Load-more is ignored while the list is empty or an earlier load-more is still
                  // waiting. Otherwise the page is advanced before the request, so a reply for
                  // page 2 appends rows 11 to 20 when pageSize is 10.
                  if (lessons.size() > 0 && !isLoadingMore) {
                      isLoadingMore = true;
                      currentPage++;
                      presenter.getLearnRecord(examId, currentPage, pageSize);
                  }
              }
          }
        );

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!isAdded()) {
                    return;
                }
                // Positions outside the lesson list are ignored.
                if (position >= 0 && position < lessons.size()) {
                    final ZYHistory.ResultDataBean.LessonListBean lesson = lessons.get(position);
                    CourseRecord record = CourseDao.findByLessonId(context, lesson.getLessonId());
                    // A stored record with a file path and status 4 plays locally if its file
                    // still exists. If the file is gone, the record and path are deleted and the
                    // lesson streams instead.
                    if (record != null && !TextUtils.isEmpty(record.filePath) && record.status == 4) {
                        final File file = new File(record.filePath);
                        if (file.exists()) {
                            IntentNavigator.startLocalVideoPlayer(context, record, lesson.getTsTopUrl(), 1, -1,
                                    null, -1);
                        } else {
                            CourseDao.deleteRecord(context, record.id, record.filePath);
                            playLesson(lesson);
                        }
                    } else {
                        playLesson(lesson);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mCourseList.setAdapter(loadMoreWrapper);
        mCourseList.setLayoutManager(new LinearLayoutManager(context));
        return rootView;
    }

    /**
     * Streams only when getTsTopUrl() is non-empty. Unlike the trial list, every id comes from the
     * history lesson itself.
     */
    private void playLesson(ZYHistory.ResultDataBean.LessonListBean lesson) {
        if (lesson.getTsTopUrl().length() > 0) {
            String tsTopUrl = TextUtils.isEmpty(lesson.getTsTopUrl()) ? "" : lesson.getTsTopUrl();
            String highPath = TextUtils.isEmpty(lesson.getHighPath()) ? "" : lesson.getHighPath();
            String midPath = TextUtils.isEmpty(lesson.getMidPath()) ? "" : lesson.getMidPath();
            IntentNavigator.startVideoPlayer(getActivity(), highPath, midPath, lesson.getPlayPosition(),
                    false, tsTopUrl, lesson.getLessonName(),
                    lesson.getLessonId(), lesson.getClassType(), lesson.getClassId(),
                    lesson.getSubjectId(), lesson.getShouCangId(),
                    lesson.getClassTypeName(), lesson.getIsAllow(), lesson.getESubjectIdName(),
                    -1, lesson.getCloseDown(), lesson.getEExamId(), -1, lesson.getEFourColumnID());
        }
    }

    /**
     * args may omit "ExamId", in which case 1 is used, but args must not be null.
     */
    public static ZYTingKeRecordFragment newInstance(Bundle args) {
        ZYTingKeRecordFragment fragment = new ZYTingKeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里实现Fragment数据的缓加载.
        createContentView();
        // The order matters here. initRefreshHeader needs the context and views set by
        // createContentView, and viewCreated must be true before lazyLoad, or nothing loads.
        // Detaching rootView from any earlier parent stops the framework from rejecting a view
        // that already has a parent.
        initRefreshHeader();
        viewCreated = true;
        lazyLoad();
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated stops later lazyLoad calls, and unbind sets the bound views to
        // null.
        viewCreated = false;
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPaused is reset only in createContentView. So after any pause, every resume refreshes
        // from page 1, and showLoading keeps the dialog hidden for those reloads.
        isPaused = true;
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPaused) {
            refreshData();
        }
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    @Override
    protected void loadData() {
        lazyLoad();
    }

    @Override
    public void showLessonList(ZYHistory data) {
        // The first reply after a refresh (totalPages -1) clears the old rows, and later pages
        // append. For example, a refresh gets page 1 with 10 rows and 3 pages in total; load-more
        // appends page 2, giving 20 rows with the footer still shown; page 3 removes the footer.
        isLoadingMore = false;
        if (totalPages == -1) {
            lessons.clear();
        }
        totalPages = data.getResultData().getTotalPage();
        List<ZYHistory.ResultDataBean.LessonListBean> list = data.getResultData().getLessonList();
        if (list.size() > 0) {
            lessons.addAll(list);
        }
        updateLessonList();
    }

    /**
     * Messages from the presenter are dropped here.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideLoading() {
        isLoadingMore = false;
        if (freshLayout != null && freshLayout.isRefreshing()) {
            freshLayout.refreshComplete();
        }
        // The dialog is hidden whether or not the refresh frame was active.
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        if (freshLayout != null && !freshLayout.isRefreshing() && !isPaused) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void showError(String msg) {
        // A failed load-more asks for the same page again next time.
        if (currentPage > 1) {
            currentPage--;
        }
        isLoadingMore = false;
    }

}
