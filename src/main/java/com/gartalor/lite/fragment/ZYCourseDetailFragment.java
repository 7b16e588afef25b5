/*
 * Drives the lesson catalogue pane of the video player: it shows a paged lesson list, tracks the
 * current lesson, and handles favourite, download and mark-as-learnt actions for that lesson.
 * Lessons come either ready-made from the launching intent, which turns paging off, or page by
 * page from CourseListPresenterImpl. onRefresh fetches earlier pages and onLoadMore fetches later
 * ones, and both land in onMyCourseLoaded. The selected lesson is described by currentIndex,
 * lessonId and collectId, which the click handler, selectLesson and the presenter callbacks all
 * read and write. The host activity must implement FragmentInteraction, and static listeners set
 * on the player activity in initView feed refresh, load-more and playback-complete events in until
 * onDestroy clears them.
 */
package com.gartalor.lite.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYBaseVideoPlayerActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.adapter.PlayerCourseListAdapter;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYCourseLearnt;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.contract.LearntStateListener;
import com.gartalor.lite.contract.CourseCollectListener;
import com.gartalor.lite.contract.ShouCanContract;
import com.gartalor.lite.presenter.ShouCanPresenter;
import com.gartalor.lite.presenter.CourseListPresenterImpl;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.service.ZYDownloadService;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ExecutorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 【功能】视频播放页  目录fragment
 * 包含(目录lesson列表、收藏按钮、资料下载按钮、标记学完按钮)
 */

public class ZYCourseDetailFragment extends Fragment implements CourseCollectListener.CourseView, ShouCanContract.ShouCanView, LearntStateListener.LearntView, OnRefreshLoadMoreListener {

    @BindView(R.id.course_detail_list)
    RecyclerView courseDetailList;

    @BindView(R.id.kecheng_collec_img)
    ImageView collecImg;
    @BindView(R.id.kecheng_download_img)
    ImageView downloadImg;
    @BindView(R.id.kecheng_download_text)
    TextView downloadText;
    @BindView(R.id.iv_course_catalogue_learnt)
    ImageView ivCourseCatalogueLearntIcon;
    @BindView(R.id.tv_course_catalogue_learnt)
    TextView tvCourseCatalogueLearnt;
    @BindView(R.id.player_lanmu_layout)
    LinearLayout lanMuLayout;
    @BindView(R.id.srl_course_detail)
    SmartRefreshLayout srlCourseDetail;
    @BindView(R.id.recycle_layout)
    LinearLayout recycleLayout;
    @BindView(R.id.class_type_text)
    TextView classTypeText;

    /**
     * Starts from the launching intent; selectLesson replaces it with the chosen lesson's id, and
     * onMyCourseLoaded uses it to find currentIndex after each page arrives.
     */
    private int courseId;      //课程id
    private int lessonId;      //章节id
    /**
     * A value above 0 means the current lesson is a favourite and is the id passed to
     * removeFavorite; 0 means it is not a favourite.
     */
    private int collectId;     //收藏id
    private int classType;     //课程分类大类
    private boolean isTrial;   //是否是试听课程
    private int classSubjectId;
    /**
     * Index into lessonList of the lesson the catalogue treats as current; the learnt button, the
     * favourite update and the auto-learnt handler all read the lesson at or near this index.
     */
    private int currentIndex;
    private Context context;
    private Unbinder unbinder;
    /**
     * Copied from each page response; 0 means the server has no further page, which stops
     * load-more and is reported to listeners as isLastPage.
     */
    private int hasNextPage;
    /**
     * Read from the arguments under keyIsLocal, but nothing in this class reads it afterwards.
     */
    private boolean isPlayingList;
    private CourseListPresenterImpl coursePresenter;
    private LoadingDialog2 loadingDialog;
    private PlayerCourseListAdapter courseAdapter;
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList;
    private FragmentInteraction fragmentInteraction;
    /**
     * When true, the whole list came from the intent, so paging is turned off and auto-learnt
     * marking is skipped in the completion listener.
     */
    private boolean hasLessonList;  //是否传入了播放列表
    /**
     * Public because other code may read it; value 1 makes the first request start at the page
     * that holds initialPosition, while value 2 widens the first request so it covers every page
     * up to that position.
     */
    public int classShowType;
    private int closeDown;
    private int isAllow;
    /**
     * Set through setLessonListListener; it is told about the list, the current index and whether
     * the last page is loaded after each load.
     */
    public OnLessonListUpdateListener lessonListListener;
    private ShouCanPresenter collectPresenter;
    private com.gartalor.lite.presenter.CourseLearntPresenter learntPresenter; //学完presenter
    private ZYDownloadService.DownloadBinder downloadBinder;
    /**
     * page is the lowest page held so far and pageSize the size sent with the next request;
     * onRefresh can widen pageSize to maxPage * 10 so that one request replaces several pages.
     */
    private int page = 1, pageSize = 10;
    /**
     * A single thread, so the local lesson records queued in onMyCourseLoaded are written one
     * after another and never in parallel; onDestroy shuts it down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);          //创建固定大小的线程池
    /**
     * Exactly one of isRefreshing and isLoadingMore is true after each request starts, so
     * onMyCourseLoaded can tell whether to prepend or append the new page.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private int initialPosition = 0; // 记录初始跳转的位置，以便后续处理时使用
    /**
     * Highest page fetched so far; onLoadMore requests maxPage + 1 once page has moved past 1, and
     * onRefresh uses it to size a full reload of page 1.
     */
    private int maxPage = 0; // 用于记录最大页码
    private boolean isFirstLoad = true; // 用来区分第一次加载
    /**
     * Nonzero values come from the player activity's refresh and load-more callbacks and suppress
     * the blocking loading dialog; a pull gesture on the layout resets it to 0.
     */
    private int refreshState = 0;//为0时显示加载框
    /**
     * Set by markLearnt; when true, the result toast is suppressed, and in play mode 0 the learnt
     * button is left untouched.
     */
    private boolean pendingLearntMark = false; // 是否为自动标记学完

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:     //自动学完本节
                    if (lessonList.size() != 0) {
                        ZYMyCourse.ResultDataBean.LessonListBean info = new ZYMyCourse.ResultDataBean.LessonListBean();
                        // In play mode 0 the lesson treated as just finished is the one before
                        // currentIndex, wrapping to the last one; with 5 lessons, currentIndex 0
                        // picks index 4 and currentIndex 3 picks index 2. Other modes take
                        // currentIndex itself.
                        if (AppSettings.getPlayMode() == 0) {
                            if (currentIndex == 0) {
                                info = lessonList.get(lessonList.size() - 1);
                            } else if (currentIndex <= lessonList.size()) {
                                info = lessonList.get(currentIndex - 1);
                            }
                        } else {
                            if (currentIndex < lessonList.size()) {
                                info = lessonList.get(currentIndex);
                            }
                        }
                        // Only a lesson not yet learnt is marked, and only when the
                        // automatic-learnt setting is on; the true flag keeps the result quiet.
                        if (info.getIsHaveLearned() == 0 && AppSettings.getCourseLearntAuto()) {
                            markLearnt(true, info);
                        }
                    } else {
                        if (getActivity() != null)
                            Toast.makeText(getActivity().getApplicationContext(), "自动学完失败，请稍后手动标记", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };

    /**
     * Arguments must carry the keyClassShowType, keyIsShiTing, keyIsLocal and keyIsDown values
     * that initView reads; the remaining inputs come from the activity's intent.
     */
    public static ZYCourseDetailFragment newInstance(Bundle bundle) {
        ZYCourseDetailFragment fragment = new ZYCourseDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            fragmentInteraction = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // The activity doubles as the context for toasts, the loading dialog and CourseDao calls;
        // it is captured only after the fragment is attached.
        context = getActivity();
        // Fills the @BindView fields, so initView must run after this call; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        loadingDialog = new LoadingDialog2(context);
        initView();
        return contentView;
    }

    private void initView() {
        // These listeners are static on the player activity, so only the most recently created
        // fragment receives the events; the state value decides whether the loading dialog
        // appears.
        ZYBaseVideoPlayerActivity.setLessonRefreshListener(new ZYBaseVideoPlayerActivity.LoadMorePageListener() {
            @Override
            public void onLoadMorePage(int state) {
                refreshState = state;
                onLoadMore(null);
            }
        });
        ZYBaseVideoPlayerActivity.setRefreshListener(new ZYBaseVideoPlayerActivity.RefreshPageListener() {
            @Override
            public void onRefreshPage(int state) {
                refreshState = state;
                onRefresh(null);
            }
        });
        classShowType = getArguments().getInt(IntentNavigator.keyClassShowType);
        isTrial = getArguments().getBoolean(IntentNavigator.keyIsShiTing);
        isPlayingList = getArguments().getBoolean(IntentNavigator.keyIsLocal, false);
        hasLessonList = getArguments().getBoolean(IntentNavigator.keyIsDown, false);
        classType = getActivity().getIntent().getIntExtra(IntentNavigator.keyClassType, 0);
        courseId = getActivity().getIntent().getIntExtra(IntentNavigator.keyClassId, 0);
        collectId = getActivity().getIntent().getIntExtra(IntentNavigator.keyShouCangId, 0);
        String classTypeName = getActivity().getIntent().getStringExtra(IntentNavigator.keyClassTypeName);
        getActivity().getIntent().getStringExtra(IntentNavigator.keyLessonName);
        lessonId = getActivity().getIntent().getIntExtra(IntentNavigator.keyLessonId, 0);
        classSubjectId = getActivity().getIntent().getIntExtra(IntentNavigator.keyClassSubjectId, 0);
        closeDown = getActivity().getIntent().getIntExtra(IntentNavigator.keyCloseDown, 0);
        isAllow = getActivity().getIntent().getIntExtra(IntentNavigator.keyIsAllow, 0);
        // The list index the player starts on; it also picks the starting page, at 10 lessons per
        // page.
        initialPosition = getActivity().getIntent().getIntExtra(IntentNavigator.keyListIndex, initialPosition); // 获取传递的初始位置
        page = getActivity().getIntent().getIntExtra(IntentNavigator.keyPageIndex, page);
        String subjectName = getActivity().getIntent().getStringExtra(IntentNavigator.keySubjectName);
        // Builds the header label: subject "A" and class type "B" give "A/B"; only one of them
        // present gives that one alone; neither gives an empty label.
        if (!TextUtils.isEmpty(classTypeName) && !TextUtils.isEmpty(subjectName)) {
            classTypeName = subjectName + "/" + classTypeName;
        } else if (TextUtils.isEmpty(classTypeName)) {
            classTypeName = !TextUtils.isEmpty(subjectName) ? subjectName : "";
        }

        // The serialized list from the intent becomes the adapter's backing list, so later
        // additions and clears to lessonList change what the adapter shows.
        if (hasLessonList) {
            lessonList = (List<ZYMyCourse.ResultDataBean.LessonListBean>) getActivity().getIntent().getSerializableExtra(IntentNavigator.keyLessonList);
        } else {
            lessonList = new ArrayList<>();
        }
        // The column bar with the favourite, download and learnt buttons is hidden for trial
        // lessons and for lists passed in from outside.
        if (isTrial || hasLessonList) {
            lanMuLayout.setVisibility(View.GONE);
        } else {
            lanMuLayout.setVisibility(View.VISIBLE);
        }

        classTypeText.setText(classTypeName);
        ZYScrollLinearLayoutManager layoutManager = new ZYScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        courseAdapter = new PlayerCourseListAdapter(R.layout.fragment_course_detail_item, 0, lessonList);
        courseDetailList.setLayoutManager(new LinearLayoutManager(context));
        courseDetailList.setAdapter(courseAdapter);

        //播放列表item点击事件
        courseAdapter.setOnItemClickListener(new PlayerCourseListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                selectLesson(position, lessonList);
                if (fragmentInteraction != null) {
                    fragmentInteraction.onLessonSelected(lessonList, position);
                }
            }
        });
        //播放列表item选中事件
        courseAdapter.setOnItemSelectListener(new PlayerCourseListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (fragmentInteraction != null) {
                    fragmentInteraction.onLessonSelected(lessonList, position);
                }
            }
        });

        // Sets the favourite icon from the intent's collect id before any list data arrives.
        updateCollectState("", collectId);
        collectPresenter = new ShouCanPresenter(this);

        coursePresenter = new CourseListPresenterImpl(this);  //获取课程的章节列表
        // 根据展示类型初始化页码及最大页码
        if (classShowType == 1) {
            page = initialPosition / 10 + 1;
            maxPage = page;
        } else {
            maxPage = initialPosition / 10 + 1;
        }

        // 如果传入了播放列表
        if (hasLessonList) {
            srlCourseDetail.setEnableRefresh(false);
            srlCourseDetail.setEnableLoadMore(false);
            srlCourseDetail.setDisableContentWhenRefresh(true);
            srlCourseDetail.setDisableContentWhenLoading(true);
            srlCourseDetail.setEnableLoadMoreWhenContentNotFull(false);
            selectLesson(initialPosition, lessonList);
            if (lessonListListener != null)
                lessonListListener.onLessonListUpdated(lessonList, currentIndex, hasNextPage == 0);
        } else {
            srlCourseDetail.setDisableContentWhenRefresh(false);
            srlCourseDetail.setDisableContentWhenLoading(false);
            srlCourseDetail.setEnableLoadMoreWhenContentNotFull(true);
            srlCourseDetail.setOnRefreshLoadMoreListener(this);
            // Calls onRefresh with a non-null layout, so refreshState is reset to 0 and the first
            // request shows the loading dialog.
            onRefresh(srlCourseDetail);
        }
        learntPresenter = new com.gartalor.lite.presenter.CourseLearntPresenter(this); //标记学完

        //监听自动学完本节
        ZYBaseVideoPlayerActivity.setOnCourseCompleteListener(new ZYBaseVideoPlayerActivity.CourseCompleteListener() {
            @Override
            public void onComplete() {
                // Auto-learnt applies only to lists paged from the server; a list passed in
                // through the intent never triggers it.
                if (!hasLessonList) {
                    if (lessonList != null) {
                        Message message = new Message();
                        message.what = 0;
                        messageHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // The dialog is hidden only in state 0, the same condition under which showLoading shows
        // it; the refresh and load-more animations end with no delay.
        if (loadingDialog != null && refreshState == 0) {
            loadingDialog.hide();
        }
        if (srlCourseDetail != null && srlCourseDetail.isRefreshing()) {
            srlCourseDetail.finishRefresh(0);
        }
        if (srlCourseDetail != null && srlCourseDetail.isLoading()) {
            srlCourseDetail.finishLoadMore(0);
        }
    }

    @Override
    public void showLoading() {
        if (refreshState == 0) {
            loadingDialog.show();
        }
    }

    @Override
    public void handleLoginExpired(String msg) {
        AppSettings.logoutIfLoggedIn(context, msg, 1);
    }

    @Override
    public void showRemoveResult(ZYShouCan shoucan) {
        onCollectResult(shoucan.geterrMsg(), 0);
    }

    @Override
    public void onMyCourseLoaded(ZYMyCourse myCourse) {
        hasNextPage = myCourse.getResultData().getHaveNextPage();
        // The first response is appended as is, because the list starts empty or holds only what
        // came in before any paging.
        if (isFirstLoad) {
            lessonList.addAll(myCourse.getResultData().getLessonList());
            courseAdapter.setNewData(lessonList);
        } else {
            if (isRefreshing) {
                // A refresh that reached page 1 was sent with pageSize maxPage * 10, so its result
                // replaces the whole list; other refreshes fetch one earlier page, which is placed
                // before the lessons already held.
                if (page == 1) {
                    lessonList.clear();
                    lessonList.addAll(myCourse.getResultData().getLessonList());
                    courseAdapter.setNewData(lessonList);
                } else {
                    List<ZYMyCourse.ResultDataBean.LessonListBean> tempList = new ArrayList<>();
                    tempList.addAll(lessonList);
                    lessonList.clear();
                    lessonList.addAll(myCourse.getResultData().getLessonList());
                    lessonList.addAll(tempList);
                    courseAdapter.setNewData(lessonList);
                }
            }

            // Load-more results are appended to the end in the order the server returns them.
            if (isLoadingMore) {
                lessonList.addAll(myCourse.getResultData().getLessonList());
                courseAdapter.setNewData(lessonList);
            }
        }
        // With no next page, the layout stops firing load-more until onRefresh calls
        // setNoMoreData(false) again.
        if (hasNextPage == 0) {
            srlCourseDetail.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            srlCourseDetail.setNoMoreData(true);
        }

        // When several lessons share the id, the last match wins; when none matches, currentIndex
        // keeps its previous value.
        for (int position = 0; position < lessonList.size(); position++) {
            ZYMyCourse.ResultDataBean.LessonListBean info = lessonList.get(position);
            if (lessonId == info.getLessonId()) {
                currentIndex = position;
            }
        }
        // 实现跳转
        if (isFirstLoad) {
            ((LinearLayoutManager) courseDetailList.getLayoutManager()).scrollToPositionWithOffset(currentIndex, 1);
            isFirstLoad = false; // 更新首次加载标志
        }
        if (fragmentInteraction != null) {
            fragmentInteraction.onLessonSelected(lessonList, currentIndex);
        }
        // Stops queuing as soon as the fragment is detached; every lesson in the merged list is
        // saved again after each page, so records are refreshed as well as created.
        for (int i = 0; i < lessonList.size(); i++) {
            if (!isAdded()) {
                return;
            }
            ZYMyCourse.ResultDataBean.LessonListBean lesson = lessonList.get(i);
            // 在线程池中逐个保存章节记录
            executor.execute(() -> {
                downloadLesson(lesson);
            });
        }
        courseAdapter.setSelectedPosition(currentIndex);  //设置列表播放的当前位置
        if (lessonListListener != null) {
            lessonListListener.onLessonListUpdated(lessonList, currentIndex, hasNextPage == 0);
        }
        // The learnt button shows the current lesson's state only when the index lies inside the
        // list.
        if (lessonList != null && lessonList.size() > currentIndex) {
            updateLearntState(true, "", lessonList.get(currentIndex).getLessonId(), lessonList.get(currentIndex).getIsHaveLearned());
        }
    }

    @Override
    public void showFavoriteResult(ZYShouCan shoucan) {
        // A successful add returns the new favourite id, which makes the star filled and lets the
        // next tap remove it.
        onCollectResult(shoucan.getShouCanDate().getMessage(), shoucan.getShouCanDate().getShouCangId());
    }

    @OnClick({R.id.kecheng_collect_layout, R.id.kecheng_download_layout, R.id.rl_course_catalogue_learnt})
    public void onClick(View view) {
        switch (view.getId()) {
            // Marks or unmarks the current lesson; an index outside the list, for example before
            // the first page arrives, only shows a retry message.
            case R.id.rl_course_catalogue_learnt:  //标记学完
                if (lessonList != null) {
                    if (currentIndex < lessonList.size()) {
                        markLearnt(false, lessonList.get(currentIndex));
                    } else {
                        Toast.makeText(getActivity(), "请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.kecheng_collect_layout:  //收藏 or 取消收藏
                if (isTrial) {
                    Toast.makeText(context, "试听暂不支持收藏，购买课程后可收藏", Toast.LENGTH_SHORT).show();
                } else {
                    // Without an auth key the login screen opens with request code 3 and the
                    // favourite action is dropped; the user has to tap again after logging in.
                    if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
                        Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                        intent.putExtra("goToPageType", 9);
                        startActivityForResult(intent, 3);
                        getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                    } else {
                        // A positive collectId means the lesson is already a favourite, so the tap
                        // removes it; otherwise it adds the current lesson and course with type 2.
                        if (collectId > 0) {                //取消收藏
                            if (collectPresenter != null) {
                                collectPresenter.removeFavorite(collectId);
                            }
                        } else {    //添加收藏
                            collectPresenter.addFavorite(lessonId, courseId, 2);
                        }
                    }
                }
                break;
            case R.id.kecheng_download_layout: //下载
                if (isTrial) {
                    Toast.makeText(context, "试听暂不支持下载，购买课程后可下载观看", Toast.LENGTH_SHORT).show();
                } else {
                    // The download itself is left to the host, which also gets the lesson's
                    // closeDown and isAllow values to decide whether it is allowed.
                    if (fragmentInteraction != null) {
                        fragmentInteraction.onDownloadRequested(lessonId, closeDown, isAllow);
                    }
                }
                break;

        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the lesson-saving thread and clears the player activity's static listeners,
        // so no callback reaches this fragment after it is gone.
        UMShareAPI.get(context).release();
        ExecutorUtils.shutdown(executor); // 关闭线程池
        ZYBaseVideoPlayerActivity.clearListeners();
        if (courseAdapter != null) {
            courseAdapter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are no longer usable, so later presenter callbacks
        // depend on the isAdded and null checks made before touching them.
        unbinder.unbind();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYCourseDetailFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYCourseDetailFragment");
    }

    @Override
    public void onHandoutsLoaded(List<HandoutDataBeen> messageHandoutsBeen) {
    }

    /**
     * 处理收藏课程 or 取消收藏课程的结果
     *
     * @param msg       提示信息，为空则不提示
     * @param shouCanId 收藏id  》0是选中收藏 ，等于 0是未选中
     */
    public void onCollectResult(String msg, int shouCanId) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
        this.collectId = shouCanId;
        if (shouCanId > 0 && isAdded()) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
        } else if (isAdded()) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
        }
        if (lessonList != null && lessonList.size() > currentIndex) {
            lessonList.get(currentIndex).setShouCangId(collectId);
        }
        // Persists the new id, so a 0 from a removal clears the local favourite for that lesson.
        CourseDao.updateCollectId(context, collectId, lessonId);
    }

    /**
     * Despite the name, this only builds and saves a local record of the lesson; it runs on the
     * executor thread, outside the main thread.
     */
    public void downloadLesson(ZYMyCourse.ResultDataBean.LessonListBean lesson) {
        CourseRecord record = new CourseRecord();
        record.lessonId = lesson.getLessonId();
        record.subjectId = lesson.getSubjectId();
        record.examId = lesson.getEExamId();
        record.shouCangId = String.valueOf(lesson.getShouCangId());
        record.classType = lesson.getClassType();
        record.classId = lesson.getClassId();
        record.lessonName = lesson.getLessonName();
        record.examName = lesson.getEExamIdName();
        record.subjectName = lesson.getESubjectIdName();
        record.classTypeName = lesson.getClassTypeName();
        record.playPosition = lesson.getPlayPosition();
        record.duration = lesson.getShiChang();
        record.tsTopUrl = lesson.getTsTopUrl();
        record.orderId = lesson.getOrderId();
        if (!TextUtils.isEmpty(lesson.getMidPath())) {
            // Strips the trailing playlist file name so only the folder is kept; "x/y/output.m3u8"
            // is stored as "x/y", and a path without it is stored unchanged.
            record.midPath = lesson.getMidPath().endsWith("/output.m3u8") ? lesson.getMidPath().split("/output.m3u8")[0] : lesson.getMidPath();
        }
        if (!TextUtils.isEmpty(lesson.getHighPath())) {
            record.highPath = lesson.getHighPath().endsWith("/output.m3u8") ? lesson.getHighPath().split("/output.m3u8")[0] : lesson.getHighPath();
        }
        record.status = 0;
        record.userGroupId = AppSettings.getUserGroupId();
        // Looks up by lesson id and class id, so saving the same lesson twice updates its row
        // instead of adding a second one.
        if (!CourseDao.hasRecord(context, record.lessonId, record.classId)) {
            record.insert(context);
        } else {
            record.update(context);
        }
    }

    /**
     * Toggles the learnt flag of the given lesson: a lesson already learnt goes to
     * loadLessonLearnt, an unlearnt one to loadLessonLearntRecord, and any other value sends
     * nothing.
     */
    public void markLearnt(boolean auto, ZYMyCourse.ResultDataBean.LessonListBean info) {
        if (isTrial) {
            Toast.makeText(context, "试听暂不支持学完，购买课程后可标记学习完成", Toast.LENGTH_SHORT).show();
        } else {
            // Set before the login check, so an auto mark that ends at the login screen still
            // leaves the flag set for the next result.
            pendingLearntMark = auto;
            if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
                Intent intent = new Intent(getActivity(), ZYLoginActivity.class);
                intent.putExtra("goToPageType", 9);
                startActivityForResult(intent, 3);
                getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
            } else {
                if (info.getIsHaveLearned() == 1) {
                    learntPresenter.loadLessonLearnt(info.getEDirectoryID(), info.getEExamId(), info.getSubjectId(), info.getEFourColumnID(), info.getEFiveColumnID(),
                            info.getESixColumnID(), info.getLessonId(), info.getClassId(), info.getClassType());
                } else if (info.getIsHaveLearned() == 0) {
                    learntPresenter.loadLessonLearntRecord(info.getEDirectoryID(), info.getEExamId(), info.getSubjectId(), info.getEFourColumnID(), info.getEFiveColumnID(),
                            info.getESixColumnID(), info.getLessonId(), info.getClassId(), info.getClassType());
                }
            }
        }
    }


    /**
     * With needInit true, only the button is redrawn for the given state; with false, every list
     * entry with that lesson id gets the new flag, and a toast appears for manual marks.
     */
    public void updateLearntState(boolean needInit, String message, int lessonId, int isHaught) {
        if (needInit) {
            if (isHaught == 0 && isAdded()) {
                ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_normal));
                tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.text_gray_3));
            } else if (isHaught == 1 && isAdded()) {
                ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_checked));
                tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.colorPrimaryDark_end));
            }
        } else {
            for (ZYMyCourse.ResultDataBean.LessonListBean info : lessonList) {
                if (info.getLessonId() == lessonId) {
                    info.setIsHaveLearned(isHaught);
                    if (isHaught == 0 && isAdded()) {
                        // An auto mark in play mode 0 targets the lesson before the current one,
                        // so the button, which shows the current lesson, is left as it was.
                        if (!pendingLearntMark || AppSettings.getPlayMode() != 0) {
                            ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_normal));
                            tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.text_gray_3));
                        }
                    } else if (isHaught == 1 && isAdded()) {
                        if (!pendingLearntMark || AppSettings.getPlayMode() != 0) {
                            ivCourseCatalogueLearntIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_catalogue_icon_learnt_checked));
                            tvCourseCatalogueLearnt.setTextColor(getResources().getColor(R.color.colorPrimaryDark_end));
                        }
                    }
                }
            }
            if (!pendingLearntMark && !TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 标记学完后更新播放列表数据
     *
     * @param info
     */
    @Override
    public void onLearntMarked(ZYCourseLearnt info) {
        if (info != null && info.getLearntBeenDate() != null) {
            // The server's lesson id picks the entry to update, so the answer stays correct even
            // if the user changed lessons while it was pending.
            updateLearntState(false, info.geterrMsg(), info.getLearntBeenDate().getLessonId(), 1);
        }
    }

    /**
     * 取消学完后更新播放列表数据
     *
     * @param info
     */
    @Override
    public void onLearntUnmarked(ZYCourseLearnt info) {
        if (info != null && info.getLearntBeenDate() != null) {
            updateLearntState(false, info.geterrMsg(), info.getLearntBeenDate().getLessonId(), 0);
        }
    }

    public void setLessonListListener(OnLessonListUpdateListener lessonListListener) {
        this.lessonListListener = lessonListListener;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        if (refreshLayout != null) {
            refreshState = 0;
        }
        isRefreshing = false;
        isLoadingMore = true;
        // Once the list has been read past page 1, the next page is maxPage + 1; with page 3 and
        // maxPage 3 this requests page 4 and records 4. While page is still 1, page itself moves
        // forward instead.
        if (page != 1) {
            maxPage = Math.max(maxPage, page);
            coursePresenter.loadLessonsByLessonId(courseId, lessonId, classSubjectId, classShowType, ++maxPage, pageSize);
        } else {
            coursePresenter.loadLessonsByLessonId(courseId, lessonId, classSubjectId, classShowType, ++page, pageSize);
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 刷新数据
        if (refreshLayout != null) {
            refreshState = 0;
            refreshLayout.setNoMoreData(false);
        }
        isLoadingMore = false;
        isRefreshing = true;
        if (!isFirstLoad) {
            if (page > 1) {
                pageSize = 10;
                page = page - 1;//每次刷新只合并一页
            }
            if (page == 1) {
                pageSize = maxPage * 10;
            }
        } else {
            if (classShowType == 2)
                pageSize = maxPage * 10;
        }
        coursePresenter.loadLessonsByLessonId(courseId, lessonId, classSubjectId, classShowType, page, pageSize);
    }

    @Override
    public void onCoursesLoaded(ZYCourse course) {

    }

    /**
     * The list is a parameter, so a caller can pass a list other than the field; the bound is
     * position 0 up to size - 1, and anything outside it only shows an end-of-list message.
     */
    public void selectLesson(int position, List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList) {
        if (lessonList == null) {
            return;
        }
        if (position < 0 || position > lessonList.size() - 1) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity().getApplicationContext(), "已经到底啦！", Toast.LENGTH_SHORT).show();
            }
        } else {
            currentIndex = position;
            if (fragmentInteraction != null) {
                // Passes null as the list, so the host only learns the new position here; tap
                // handlers send the full list themselves.
                fragmentInteraction.onLessonSelected(null, position);
            }
            // Copies the chosen lesson's id, download flags and favourite id into the fields read
            // by the button handlers.
            lessonId = lessonList.get(position).getLessonId();
            closeDown = lessonList.get(position).getCloseDown();
            isAllow = lessonList.get(position).getIsAllow();
            collectId = lessonList.get(position).getShouCangId();
            //收藏状态更新
            updateCollectState("", collectId);
            updateLearntState(true, "", lessonId, lessonList.get(position).getIsHaveLearned());
            if (courseAdapter != null) {
                //设置列表选中位置
                courseAdapter.setSelectedPosition(currentIndex);
                // 实现跳转
                ((LinearLayoutManager) courseDetailList.getLayoutManager()).scrollToPositionWithOffset(currentIndex, 1);
            }
        }
    }


    /**
     * Only sets collectId and the star icon; the lesson list and local records are left unchanged.
     */
    public void updateCollectState(String msg, int isCollect) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
        this.collectId = isCollect;
        if (isCollect > 0 && isAdded()) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
        } else if (isAdded()) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
        }
    }

    /**
     * Must be implemented by the host activity, as onAttach enforces; it receives download
     * requests and lesson changes, where the list may be null.
     */
    public interface FragmentInteraction {
        void onDownloadRequested(int lessonId, int closeDown, int isAllow);

        void onLessonSelected(List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int position);
    }

    /**
     * isLastPage is true when the last loaded response reported no next page.
     */
    public interface OnLessonListUpdateListener {
        void onLessonListUpdated(List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList, int currentIndex, boolean isLastPage);
    }
}
