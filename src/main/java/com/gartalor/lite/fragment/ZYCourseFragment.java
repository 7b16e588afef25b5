/*
 * Shows one class's lessons or handouts in a paged, pull-to-refresh list, and lets the user open,
 * sort and select items for download. Refreshing and loading more call the presenter, and its
 * callbacks append results to lists that the adapters share. Each time a page is shown, an id is
 * queued for selection if its stored download state allows it, and a copy of each item is saved to
 * the local store on a single background thread. Taps reach the fragment as handler messages,
 * while the host activity sends selection and mode changes through onStateChanged.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYCourseListActivity;
import com.gartalor.lite.activity.ZYGeesenRePlayActivity;
import com.gartalor.lite.adapter.ZYCourseDataListAdapter;
import com.gartalor.lite.adapter.ZYHandoutDataListAdapter;
import com.gartalor.lite.been.HandoutDataBeen;
import com.gartalor.lite.been.ZYCourse;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.CourseCollectListener;
import com.gartalor.lite.customview.LoadingDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.RecyclerViewLinearLayoutManager;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.DialogDismissListener;
import com.gartalor.lite.customview.nicedialog.MyDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.listener.DownloadStateListener;
import com.gartalor.lite.presenter.CourseListPresenterImpl;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.utils.ExecutorUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Acts as the presenter's view, as the host list activity's state listener and as the
 * selection-count listener of both adapters. The host activity must implement
 * DownloadStateListener, or onAttach throws.
 */
public class ZYCourseFragment extends BaseFragment
        implements CourseCollectListener.CourseView,
        ZYCourseListActivity.CourseStateListener,
        ZYCourseDataListAdapter.OnCourseDownSelectListener,
        ZYHandoutDataListAdapter.SelectCountListener {

    /**
     * Codes read by the handler below, which both adapters receive through setHandler; the open
     * codes expect an int "position" in the message data.
     */
    public static final int MSG_RESERVED = 101;
    public static final int MSG_TOAST = 102;
    public static final int MSG_OPEN_LESSON = 103;
    public static final int MSG_OPEN_HANDOUT = 104;

    /**
     * Read from the activity intent's "IsLiveHuiFang" extra in initViews; when set, lessons come
     * from the playback loader and sorting uses the back-rank settings.
     */
    private boolean isLiveReplay;
    private int subjectId;
    private int classId;
    private int classType;
    /**
     * Set to -1 by reloadCourses so that onCoursesLoaded knows the next result is a first page and
     * clears the old lessons before adding the new ones.
     */
    private int totalPages;
    /**
     * One-based page number sent to the presenter; reset to 1 on every reload and raised by one
     * for each load-more.
     */
    private int pageIndex;
    private int pageSize;

    /**
     * Taken from the "ClassShowType" argument with 1 as default; value 2 switches the rank dialog
     * and the rank-order copy in initViews to the back-rank settings.
     */
    public int classShowType;
    int sortOrder;
    /**
     * From the "IsGuoQi" argument; when true, a select-all request only shows an expiry toast, and
     * the course adapter is told through setExpired.
     */
    private boolean isExpired;

    @BindView(R.id.cb_course_list_learnt_hide)
    CheckBox cbCourseListLearntHide;
    @BindView(R.id.srl_course_list)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.course_list_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.rl_course_category_list)
    RecyclerView rlCourseCategoryList;
    @BindView(R.id.tv_course_list_hide_rank)
    TextView tvCourseListHideRank;
    @BindView(R.id.group_course_list_hide_rank)
    Group groupCourseListHideRank;
    @BindView(R.id.v_course_list_hide_tip)
    View vCourseListHideTip;

    private Activity hostActivity;
    private Toast toast;
    private LoadingDialog loadingDialog;
    /**
     * Set in onPause and checked in onResume, so play positions are reread from the store only
     * after the fragment was really paused.
     */
    private boolean needsRefresh;
    /**
     * The attached activity, cast in onAttach; download selections and selection counts go out
     * through it.
     */
    private DownloadStateListener hostListener;
    private CourseListPresenterImpl coursePresenter;
    /**
     * Picks which list, adapter and loader are active; first read from the stored setting in
     * initViews and later changed by the host through onStateChanged.
     */
    private boolean isHandoutMode;
    /**
     * The same list object is given to the course adapter, so adding to it and calling
     * notifyDataSetChanged updates the screen without handing over a new list.
     */
    private List<ZYCourse.ResultDataBean.LessonListBean> lessons;

    private List<HandoutDataBeen> handouts;
    private ZYCourseDataListAdapter courseAdapter;
    private ZYHandoutDataListAdapter handoutAdapter;
    /**
     * Ids the handout adapter may select for download, rebuilt on each showHandoutList and shrunk
     * after a download is confirmed.
     */
    private ArrayList<Long> handoutIds;
    /**
     * Filled in step with closeDownList and isAllowList, one entry each per lesson whose stored
     * downloadState is not 5, so equal indices describe the same lesson.
     */
    private ArrayList<Integer> lessonIds;
    private ArrayList<Integer> closeDownList;
    private ArrayList<Integer> isAllowList;
    /**
     * One worker thread, so record saves run off the main thread and one at a time, in list order;
     * it is shut down in onDestroy.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);


    /**
     * Created on the thread that builds the fragment, so messages sent by the adapters are handled
     * on that thread and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            // Codes other than the three handled here fall to the default branch and are ignored.
            switch (message.what) {
                case MSG_TOAST:
                    if (ZYCourseFragment.this.mContext == null) {
                        return;
                    }
                    String text = (String) message.obj;
                    // One Toast is kept and given new text, so quick repeated messages replace the
                    // shown text instead of queuing more toasts.
                    Toast toast = ZYCourseFragment.this.toast;
                    if (toast != null) {
                        ZYCourseFragment.this.toast.setText(text);
                    } else {
                        ZYCourseFragment fragment = ZYCourseFragment.this;
                        fragment.toast = Toast.makeText(fragment.mContext.getApplicationContext(), text, Toast.LENGTH_SHORT);
                    }
                    ZYCourseFragment.this.toast.show();
                    break;
                case MSG_OPEN_LESSON:
                    Bundle data = message.getData();
                    // Messages with no data, or arriving while the list is empty or the position
                    // is past its end, are dropped.
                    if (data != null && ZYCourseFragment.this.lessons.size() > 0) {
                        int index = data.getInt("position");
                        if (ZYCourseFragment.this.lessons.size() <= index) {
                            return;
                        }
                        ZYCourse.ResultDataBean.LessonListBean lesson = (ZYCourse.ResultDataBean.LessonListBean) ZYCourseFragment.this.lessons.get(index);
                        CourseRecord courseRecord = CourseDao.getCourseRecord(ZYCourseFragment.this.mContext, lesson.getLessonId());
                        // Plays online unless a stored record has a non-empty local path and
                        // status 4; such a record plays from the file if it still exists on disk.
                        if (courseRecord == null || TextUtils.isEmpty(courseRecord.localPath) || courseRecord.status != 4) {
                            ZYCourseFragment.this.playLesson(lesson, index);
                            break;
                        } else if (new File(courseRecord.localPath).exists()) {
                            // Opens the player from the stored record, passing the lesson's ts url
                            // as well.
                            IntentNavigator.startCoursePlayerFromRecord(ZYCourseFragment.this.mContext, courseRecord, lesson.getTsTopUrl(), 1, -1, null, -1);
                        } else {
                            // The downloaded file is gone, so drop the local path and play online
                            CourseDao.clearLocalPath(ZYCourseFragment.this.mContext, courseRecord.lessonId, courseRecord.localPath);
                            ZYCourseFragment.this.playLesson(lesson, index);
                        }
                    }
                    break;
                case MSG_OPEN_HANDOUT:
                    Bundle dataHandout = message.getData();
                    // The position is checked against the handout list before use, so a stale tap
                    // after a reload that shortened the list does nothing.
                    int index = dataHandout.getInt("position");
                    if (ZYCourseFragment.this.handouts.size() <= index) {
                        return;
                    }
                    // The server id and reader url come from the message, while the download url,
                    // name and type come from the handout at that position.
                    long lmAppointmentId = dataHandout.getLong("lm_appointment_id");
                    String handoutWebviewUrl = dataHandout.getString("handout_webview_url");
                    HandoutDataBeen handout = (HandoutDataBeen) ZYCourseFragment.this.handouts.get(index);
                    ZYCourseFragment.this.openHandout(handout.getDownloadUrl(), handoutWebviewUrl, handout.getHandoutName(), handout.getTypeName(), lmAppointmentId);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the hide-learnt checkbox, and either the rank control or the tip view depending on
     * whether the stored rank status is 1; does nothing before views are bound.
     */
    private void updateLearntHideViews() {
        if (cbCourseListLearntHide == null) {
            return;
        }
        cbCourseListLearntHide.setVisibility(View.VISIBLE);
        if (AppSettings.getCourseRankStatus() == 1) {
            groupCourseListHideRank.setVisibility(View.VISIBLE);
            vCourseListHideTip.setVisibility(View.GONE);
        } else {
            groupCourseListHideRank.setVisibility(View.INVISIBLE);
            vCourseListHideTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Arguments read later in initViews are "SubjectId", "ClassId", "ClassType", "TotelSize",
     * "ClassShowType", "PaiXuOrder" and "IsGuoQi".
     */
    public static ZYCourseFragment newInstance(Bundle bundle) {
        ZYCourseFragment fragment = new ZYCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the handout's title, type and both urls with the server id into a bundle for the
     * reader, then stores status 1 for that server id.
     */
    private void openHandout(String downloadUrl, String webviewUrl, String title, String type, long serverId) {
        Bundle bundle = new Bundle();
        bundle.putString("handout_webview_title", title);
        bundle.putString("handout_webview_type", type);
        bundle.putString("handout_webview_down_url", downloadUrl);
        bundle.putString("handout_webview_url", webviewUrl);
        bundle.putLong("handout_server_id", serverId);
        IntentNavigator.openHandoutReaderFromActivity(hostActivity, bundle);
        CourseDao.updateHandoutStatus(this.mContext, 1, serverId);
    }

    /**
     * Restores the grey text and plain icon on the rank control; called when the rank dialog is
     * cancelled or dismissed.
     */
    private void setHideRankIconNormal() {
        if (tvCourseListHideRank == null) {
            return;
        }
        tvCourseListHideRank.setTextColor(0xFFA8A5A5);
        tvCourseListHideRank.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.course_list_icon_learnt_hide_rank), null, null, null);
    }


    /**
     * Pull-to-refresh always restarts from page one, while load-more picks the loader that matches
     * the current mode.
     */
    private void initRefreshListeners() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ZYCourseFragment.this.reloadCourses();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is ignored while the active list is empty, so pageIndex is never
                // raised past a page that returned nothing.
                if (ZYCourseFragment.this.isHandoutMode) {
                    if (ZYCourseFragment.this.handouts.size() > 0) {
                        ZYCourseFragment.this.pageIndex++;
                        ZYCourseFragment.this.coursePresenter.loadHandouts(ZYCourseFragment.this.classId, ZYCourseFragment.this.pageIndex, ZYCourseFragment.this.pageSize);
                    }
                } else if (ZYCourseFragment.this.lessons.size() > 0) {
                    // The page number is raised before the request, and onCoursesLoaded appends
                    // because totalPages is no longer -1.
                    ZYCourseFragment.this.pageIndex++;
                    if (ZYCourseFragment.this.isLiveReplay) {
                        ZYCourseFragment.this.coursePresenter.loadPlaybackLessons(ZYCourseFragment.this.classId, ZYCourseFragment.this.subjectId, ZYCourseFragment.this.classType, ZYCourseFragment.this.pageIndex, ZYCourseFragment.this.pageSize);
                    } else {
                        ZYCourseFragment.this.coursePresenter.loadClassLessons(ZYCourseFragment.this.classShowType, ZYCourseFragment.this.classId, ZYCourseFragment.this.subjectId, ZYCourseFragment.this.classType, ZYCourseFragment.this.pageIndex, ZYCourseFragment.this.pageSize);
                    }
                }
            }
        });
    }

    /**
     * Resets paging before the request: pageIndex 1 and totalPages -1, which makes the next course
     * callback clear the list instead of appending.
     */
    private void reloadCourses() {
        this.pageIndex = 1;
        this.totalPages = -1;
        if (this.isHandoutMode) {
            this.coursePresenter.loadHandouts(this.classId, 1, this.pageSize);
        } else if (this.isLiveReplay) {
            this.coursePresenter.loadPlaybackLessons(this.classId, this.subjectId, this.classType, 1, this.pageSize);
        } else {
            this.coursePresenter.loadClassLessons(classShowType, this.classId, this.subjectId, this.classType, 1, this.pageSize);
        }
    }

    /**
     * Called after each course page arrives; it rewires the sort controls, then shows the empty
     * view or the list and rebuilds the selectable-id lists for every loaded lesson.
     */
    private void showLessonList() {
        cbCourseListLearntHide.setChecked(AppSettings.getCourseDetailsLearntHide());
        cbCourseListLearntHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored hide-learnt flag and reloads from page one, so the new setting
                // applies to a fresh request.
                AppSettings.setCourseDetailsLearntHide(!AppSettings.getCourseDetailsLearntHide());
                reloadCourses();
            }
        });
        tvCourseListHideRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHideRankIconActive();
                // Top margin of the rank popup, measured from the checkbox
                int height = StatusBarUtils.getViewSize(cbCourseListLearntHide)[1] + StatusBarUtils.getLocationOnScreen(cbCourseListLearntHide)[1];
                // With the checkbox at screen y 300 and 48 pixels high, the dialog's image gets a
                // top margin of 348 and so sits just below it.
                showCatalogueRankDialog(height);
            }
        });
        // The id lists are rebuilt from the whole loaded list on each call, so they are cleared
        // first to avoid duplicates across pages.
        this.handoutIds.clear();
        this.lessonIds.clear();
        this.closeDownList.clear();
        this.isAllowList.clear();
        List<ZYCourse.ResultDataBean.LessonListBean> list = this.lessons;
        // An empty result shows the empty view and turns off load-more.
        if (list == null || list.size() <= 0) {
            mMultipleStatusView.showEmpty();
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        if (this.lessons != null) {
            mMultipleStatusView.showContent();
            // Sets the load-more state from pageIndex and totalPages before the adapter redraws.
            updateLoadMoreState();
            courseAdapter.notifyDataSetChanged();
            for (int i = 0; i < this.lessons.size(); i++) {
                // Stops the walk if the fragment was detached mid-loop, since the store lookups
                // below need its context.
                if (!isAdded()) {
                    return;
                }
                int lessonId = this.lessons.get(i).getLessonId();
                // Only lessons whose stored downloadState is not 5 can be selected, and their
                // close-down and is-allow values are stored next to the id.
                if (CourseDao.getCourseRecord(this.mContext, lessonId).downloadState != 5) {
                    this.lessonIds.add(Integer.valueOf(lessonId));
                    this.closeDownList.add(Integer.valueOf(this.lessons.get(i).getCloseDown()));
                    this.isAllowList.add(Integer.valueOf(this.lessons.get(i).getIsAllow()));
                }
                // The save is queued on the single-thread executor; once the executor is shut down
                // no task is queued, and a rejection during shutdown is only printed.
                final ZYCourse.ResultDataBean.LessonListBean lesson = this.lessons.get(i);
                try {
                    if (!executor.isShutdown()) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                saveLessonRecord(lesson);
                            }
                        });
                    }
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Handout counterpart of showLessonList: it rebuilds the selectable handout ids and saves each
     * handout record in the background.
     */
    private void showHandoutList() {
        handoutIds.clear();
        lessonIds.clear();
        closeDownList.clear();
        isAllowList.clear();

        List<HandoutDataBeen> list = handouts;
        // An empty handout list shows the error view, not the empty view, and turns off load-more.
        if (list == null || list.size() <= 0) {
            mMultipleStatusView.showError();
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        if (handouts != null) {
            mMultipleStatusView.showContent();
            handoutAdapter.notifyDataSetChanged();
            for (int i = 0; i < handouts.size(); i++) {
                if (!isAdded()) {
                    return;
                }
                // The local key joins handout id and class id as text: handout 12 in class 345
                // gives "12345", parsed to 12345. A joined string past the long range makes
                // parseLong throw NumberFormatException.
                long parseLong = Long.parseLong(this.handouts.get(i).getHandoutID() + String.valueOf(this.handouts.get(i).getClassID()));
                if (CourseDao.getHandoutRecord(this.mContext, parseLong).isDown != 5) {
                    handoutIds.add(Long.valueOf(parseLong));
                }
                final HandoutDataBeen handout = (HandoutDataBeen) handouts.get(i);
                if (!executor.isShutdown()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ZYCourseFragment.this.saveHandoutRecord(handout);
                        }
                    });
                }
            }
        }
    }

    /**
     * With totalPages 3, loading page 3 sets pageIndex to 3, so load-more is switched off; on page
     * 2 it stays on.
     */
    private void updateLoadMoreState() {
        if (pageIndex >= totalPages) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    /**
     * Shows the sort dialog with its image pushed down by the given top margin. The dialog wraps
     * its content, uses no dim, and closes on an outside touch.
     */
    private void showCatalogueRankDialog(final int i) {
        NiceDialog.init().setLayoutId(R.layout.course_dialog_catalogue_rank).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(NiceViewHolder niceViewHolder, final BaseNiceDialog baseNiceDialog) {
                // Sets the dialog's status bar to dark text on white, or on grey where dark
                // status-bar text is not supported.
                if (ImmersionBar.isSupportStatusBarDarkFont()) {
                    ImmersionBar.with(baseNiceDialog).statusBarDarkFont(true).statusBarColor(R.color.white).init();
                } else {
                    ImmersionBar.with(baseNiceDialog).statusBarDarkFont(true).statusBarColor(R.color.text_gray_3).init();
                }
                ImageView ivRank = niceViewHolder.getView(R.id.iv_dialog_course__catalogue_rank);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivRank.getLayoutParams();
                layoutParams.setMargins(0, i, 0, 0);
                ivRank.setLayoutParams(layoutParams);
                TextView tvNew = niceViewHolder.getView(R.id.tv_dialog_course_catalogue_new);
                TextView tvChapter = niceViewHolder.getView(R.id.tv_dialog_course_catalogue_chapter);
                // Ordinary lesson lists use the learnt-rank setting, and live replays or
                // classShowType 2 use the back-rank setting; rank 0 highlights the chapter option
                // and rank 1 the new option.
                if (!isLiveReplay && classShowType != 2) {
                    if (AppSettings.getCourseDetailsLearntRank() == 0 && isAdded()) {
                        tvNew.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                        tvChapter.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                    } else if (AppSettings.getCourseDetailsLearntRank() == 1 && isAdded()) {
                        tvNew.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                        tvChapter.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                    }
                } else if (AppSettings.getCourseDetailsBackRank() == 0 && isAdded()) {
                    tvNew.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                    tvChapter.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                } else if (AppSettings.getCourseDetailsBackRank() == 1 && isAdded()) {
                    tvNew.setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark_end));
                    tvChapter.setTextColor(getActivity().getResources().getColor(R.color.text_gray_3));
                }
                // Choosing "new" stores rank 1 and choosing "chapter" stores rank 0, each followed
                // by a reload from page one and closing the dialog.
                tvNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isLiveReplay && classShowType != 2) {
                            // Clearing the rank-status flag stops initViews from copying the
                            // "PaiXuOrder" argument over the user's choice next time.
                            AppSettings.setCourseDetailsLearntRank(1);
                            AppSettings.setCourseDetailsLearntRankStatus(false);
                        } else {
                            AppSettings.setCourseDetailsBackRank(1);
                            AppSettings.setCourseDetailsBackRankStatus(false);
                        }
                        reloadCourses();
                        baseNiceDialog.dismissAllowingStateLoss();
                    }
                });
                tvChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isLiveReplay && classShowType != 2) {
                            AppSettings.setCourseDetailsLearntRank(0);
                            AppSettings.setCourseDetailsLearntRankStatus(false);
                        } else {
                            AppSettings.setCourseDetailsBackRank(0);
                            AppSettings.setCourseDetailsBackRankStatus(false);
                        }
                        reloadCourses();
                        baseNiceDialog.dismissAllowingStateLoss();
                    }
                });
                // Tapping the dialog's outer layout closes it without changing the order.
                niceViewHolder.setOnClickListener(R.id.const_dialog_course_catalogue, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseNiceDialog.dismissAllowingStateLoss();
                    }
                });
                // Both cancel and dismiss restore the normal rank icon, unless the fragment is
                // already detached.
                baseNiceDialog.setOnDialogDismissListener(new DialogDismissListener() {
                    @Override
                    public void onCancel() {
                        if (!isAdded()) {
                            return;
                        }
                        setHideRankIconNormal();
                    }

                    @Override
                    public void onDismiss() {
                        if (!isAdded()) {
                            return;
                        }
                        setHideRankIconNormal();
                    }
                });
            }
        }).setOutCancel(true).setDimAmount(0.0f).setWidth(-2).setHeight(-2).show(getActivity().getSupportFragmentManager());
    }

    /**
     * Marks the rank control as active with red text and the open icon while the sort dialog is
     * showing.
     */
    private void setHideRankIconActive() {
        if (tvCourseListHideRank == null) {
            return;
        }
        tvCourseListHideRank.setTextColor(0xFFF85959);
        tvCourseListHideRank.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.course_list_icon_learnt_hide_rank_show), null, null, null);
    }

    /**
     * Hands the current selection to the host for download, after a mobile-data warning when that
     * applies, and then leaves select mode.
     */
    private void confirmMobileDownload() {
        if (!isAdded()) {
            return;
        }
        // Downloads start directly when the device is not on mobile data, or when the wifi-only
        // download setting is off; otherwise the warning dialog is shown.
        if (!NetworkUtils.isMobileNetwork(mContext) || !AppSettings.getDownloadWifi()) {
            DownloadStateListener downloadStateListener = hostListener;
            if (downloadStateListener != null) {
                if (isHandoutMode) {
                    // The chosen ids are removed from the selectable list by value, so they cannot
                    // be chosen again until the next reload rebuilds it.
                    downloadStateListener.onDownloadIdsChanged(handoutAdapter.getSelectedIds());
                    removeHandoutIds(handoutAdapter.getSelectedIds());
                    handoutAdapter.setSelectMode(false);
                    handoutAdapter.notifyDataSetChanged();
                } else {
                    downloadStateListener.onDownloadSelectionChanged(courseAdapter.getSelectedIds(), courseAdapter.getSelectedCloseDowns(), courseAdapter.getSelectedIsAllows());
                    removeLessonIds(courseAdapter.getSelectedIds());
                    courseAdapter.setSelectMode(false);
                    courseAdapter.notifyDataSetChanged();
                }
            } else {
                // Without a host listener nothing is sent and the user is asked to go back and
                // retry.
                if (this.mContext != null) {
                    ToastUtils.showToast(this.mContext.getApplicationContext(), "返回重试");
                }
            }
        } else {
            MyDialog.newInstance("消耗流量提示", "当前为非WIFI环境，继续下载将消耗流量", "暂不下载", "继续下载")
                    .setNegativeListener(new MyDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The dismiss button also leaves select mode; when a host listener
                            // exists, it still receives the current selection and the application
                            // is marked as started, without pruning the id lists.
                            if (isHandoutMode) {
                                handoutAdapter.setSelectMode(false);
                                handoutAdapter.notifyDataSetChanged();
                                DownloadStateListener downloadStateListener = hostListener;
                                if (downloadStateListener != null) {
                                    downloadStateListener.onDownloadIdsChanged(handoutAdapter.getSelectedIds());
                                    ZYApplication.getInstance().setStarted(true);
                                }
                            } else {
                                courseAdapter.setSelectMode(false);
                                courseAdapter.notifyDataSetChanged();
                                DownloadStateListener downloadStateListener2 = hostListener;
                                if (downloadStateListener2 != null) {
                                    downloadStateListener2.onDownloadSelectionChanged(courseAdapter.getSelectedIds(), courseAdapter.getSelectedCloseDowns(), courseAdapter.getSelectedIsAllows());
                                    ZYApplication.getInstance().setStarted(true);
                                }
                            }
                            if (hostListener == null) {
                                Context context = mContext;
                                if (context != null) {
                                    ToastUtils.showToast(context.getApplicationContext(), "返回重试");
                                }
                            }
                        }
                    }).setPositiveListener(new MyDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The confirm button does the same as the direct path above and also marks the
                    // application as started.
                    if (hostListener != null) {
                        if (isHandoutMode) {
                            hostListener.onDownloadIdsChanged(handoutAdapter.getSelectedIds());
                            removeHandoutIds(handoutAdapter.getSelectedIds());
                            handoutAdapter.setSelectMode(false);
                            handoutAdapter.notifyDataSetChanged();
                        } else {
                            hostListener.onDownloadSelectionChanged(courseAdapter.getSelectedIds(), courseAdapter.getSelectedCloseDowns(), courseAdapter.getSelectedIsAllows());
                            removeLessonIds(courseAdapter.getSelectedIds());
                            courseAdapter.setSelectMode(false);
                            courseAdapter.notifyDataSetChanged();
                        }
                        ZYApplication.getInstance().setStarted(true);
                    } else {
                        Context context = mContext;
                        if (context != null) {
                            ToastUtils.showToast(context.getApplicationContext(), "返回重试");
                        }
                    }
                }
            }).show(getChildFragmentManager());
        }
    }

    /**
     * Chooses the player from the lesson's fields. When HFStatus is "1", HFType "1", "2" or "3"
     * selects the replay screen. Any other HFStatus opens the external url if there is one, or
     * else the course player with the ts url. With none of these set, nothing opens.
     */
    private void playLesson(ZYCourse.ResultDataBean.LessonListBean lessonListBean, int i) {
        String highPath;
        String midPath;
        // HFType "1" passes token, domain, number and service type as intent extras, and "2" sends
        // a url and token in a bundle to the live login screen.
        if (TextUtils.equals(lessonListBean.getHFStatus(), "1")) {
            if (TextUtils.equals(lessonListBean.getHFType(), "1")) {
                Intent intent = new Intent(getActivity(), ZYGeesenRePlayActivity.class);
                intent.putExtra("Code", lessonListBean.getHFToken());
                intent.putExtra("Domain", lessonListBean.getHFDomain());
                intent.putExtra("Num", lessonListBean.getHFNum());
                intent.putExtra("ServiceType", lessonListBean.getHFServiceType());
                intent.putExtra("UserName", AppSettings.getMineName());
                intent.putExtra("title", lessonListBean.getLessonName());
                intent.putExtra("TableId", lessonListBean.getLessonId());
                startActivity(intent);
            } else if (TextUtils.equals(lessonListBean.getHFType(), "2")) {
                Intent intent = new Intent(getActivity(), ZYCCLiveLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ZhiBoUrl", lessonListBean.getHFUrl());
                bundle.putString("UserName", AppSettings.getMineName());
                bundle.putString("psw", lessonListBean.getHFToken());
                bundle.putString("isHuiFang", "1");
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (TextUtils.equals(lessonListBean.getHFType(), "3")) {
                IntentNavigator.startReplayPlayer(
                        getActivity(),
                        "",
                        "",
                        lessonListBean.getPlayPosition(),
                        false,
                        lessonListBean.getHFUrl(),
                        lessonListBean.getLessonName(),
                        lessonListBean.getLessonId(),
                        lessonListBean.getClassType(),
                        lessonListBean.getClassId(),
                        lessonListBean.getSubjectId(),
                        lessonListBean.getShouCangId(),
                        lessonListBean.getClassTypeName(),
                        lessonListBean.getIsAllow(),
                        lessonListBean.getESubjectIdName(),
                        i,
                        lessonListBean.getCloseDown(),
                        lessonListBean.getEExamId(),
                        classShowType,
                        lessonListBean.getEFourColumnID(),
                        true);
            }
            // In the replay branch an external url is opened as well, after any replay screen that
            // was started above.
            if (TextUtils.equals(lessonListBean.getIsExternal(), "1") && !TextUtils.isEmpty(lessonListBean.getExternalUrl())) {
                IntentNavigator.openExternalUrl(getActivity(), lessonListBean.getExternalUrl(), "");
            }

        } else {
            if (TextUtils.equals(lessonListBean.getIsExternal(), "1") && !TextUtils.isEmpty(lessonListBean.getExternalUrl())) {
                IntentNavigator.openExternalUrl(getActivity(), lessonListBean.getExternalUrl(), "");
            } else if (!TextUtils.isEmpty(lessonListBean.getTsTopUrl())) {
                // Empty high or mid paths are passed as "" rather than null.
                String tsTopUrl = TextUtils.isEmpty(lessonListBean.getTsTopUrl()) ? "" : lessonListBean.getTsTopUrl();
                if (TextUtils.isEmpty(lessonListBean.getHighPath())) {
                    highPath = "";
                } else {
                    highPath = lessonListBean.getHighPath();
                }
                if (TextUtils.isEmpty(lessonListBean.getMidPath())) {
                    midPath = "";
                } else {
                    midPath = lessonListBean.getMidPath();
                }
                IntentNavigator.startCoursePlayer(
                        getActivity(),
                        highPath,
                        midPath,
                        lessonListBean.getPlayPosition(),
                        false,
                        tsTopUrl,
                        lessonListBean.getLessonName(),
                        lessonListBean.getLessonId(),
                        lessonListBean.getClassType(),
                        lessonListBean.getClassId(),
                        lessonListBean.getSubjectId(),
                        lessonListBean.getShouCangId(),
                        lessonListBean.getClassTypeName(),
                        lessonListBean.getIsAllow(),
                        lessonListBean.getESubjectIdName(),
                        i,
                        lessonListBean.getCloseDown(),
                        lessonListBean.getEExamId(),
                        classShowType,
                        lessonListBean.getEFourColumnID());
            }

        }
    }


    /**
     * Rereads each lesson's saved play position from the store, then redraws whichever adapter is
     * active so progress made in the player shows after returning.
     */
    private void refreshPlayPositions() {
        for (ZYCourse.ResultDataBean.LessonListBean bean : this.lessons) {
            bean.setPlayPosition(
                    CourseDao.getPlayPosition(
                            this.mContext, bean.getLessonId()));
        }

        if (this.isHandoutMode) this.handoutAdapter.notifyDataSetChanged();
        else this.courseAdapter.notifyDataSetChanged();
    }

    /**
     * Each id is removed as an object, so remove(Object) takes out the first equal entry and list
     * positions are not used; ids that are absent are ignored.
     */
    private void removeHandoutIds(ArrayList<Long> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            this.handoutIds.remove(arrayList.get(i));
        }
    }

    /**
     * Same as removeHandoutIds: an Integer argument removes by value, not by index.
     */
    private void removeLessonIds(ArrayList<Integer> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            this.lessonIds.remove(arrayList.get(i));
        }
    }

    /**
     * Handled only while the fragment is visible and attached. Action 1 sets select mode, 2
     * selects all or none, 4 switches list mode when modeChanged is set, and 5 confirms a
     * download; other actions are ignored.
     */
    @Override
    public void onStateChanged(int action, boolean selectMode, boolean selectAll, boolean modeChanged, boolean handoutMode) {
        if (this.isVisibleToUser && isAdded()) {
            if (action != 1) {
                if (action == 2) {
                    // For an expired class, select-all only shows the download-expiry toast and
                    // changes no selection.
                    if (this.isExpired) {
                        showExpireToast(true);
                        return;
                    } else if (handoutMode) {
                        handoutAdapter.updateSelection(handoutIds, selectAll);
                        handoutAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        courseAdapter.updateSelection(lessonIds, closeDownList, isAllowList, selectAll);
                        courseAdapter.notifyDataSetChanged();
                        return;
                    }
                } else if (action != 4) {
                    // Action 5 goes to confirmMobileDownload; any other value besides 1, 2 and 4
                    // returns here.
                    if (action != 5) {
                        return;
                    }
                    confirmMobileDownload();
                    return;
                } else if (modeChanged) {
                    // Switching mode swaps the adapter and hides or shows the rank controls, then
                    // starts a refresh so the new list loads from page one.
                    this.isHandoutMode = handoutMode;
                    if (handoutMode) {
                        if (this.cbCourseListLearntHide != null) {
                            this.cbCourseListLearntHide.setVisibility(View.GONE);
                            groupCourseListHideRank.setVisibility(View.GONE);
                            vCourseListHideTip.setVisibility(View.GONE);
                            this.rlCourseCategoryList.setAdapter(this.handoutAdapter);
                            this.handoutAdapter.setSelectMode(selectMode);
                            this.handoutAdapter.notifyDataSetChanged();
                        }
                    } else {
                        updateLearntHideViews();
                        if (this.rlCourseCategoryList != null) {
                            this.rlCourseCategoryList.setAdapter(this.courseAdapter);
                            this.courseAdapter.setSelectMode(selectMode);
                            this.courseAdapter.notifyDataSetChanged();
                        }
                    }
                    if (this.mSmartRefreshLayout != null) {
                        this.mSmartRefreshLayout.finishRefresh();
                    }
                    autoRefresh();
                }
            }
            // Actions 1 and 4 both end here, setting select mode on the adapter of the given mode;
            // for 4 this repeats what the swap already did.
            if (handoutMode) {
                this.handoutAdapter.setSelectMode(selectMode);
                this.handoutAdapter.notifyDataSetChanged();
                return;
            }
            this.courseAdapter.setSelectMode(selectMode);
            this.courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards the handout adapter's selection count to the host.
     */
    @Override
    public void onSelectCountChanged(int i) {
        if (this.hostListener != null) {
            this.hostListener.updateDownloadCount(i);
        }
    }

    /**
     * Page one clears the old handouts; later pages turn load-more off when empty and back on when
     * they return items. Items are then appended and the list is rebuilt.
     */
    @Override
    public void onHandoutsLoaded(List<HandoutDataBeen> list) {
        if (this.pageIndex == 1) {
            this.handouts.clear();
        } else if (list == null || list.size() <= 0) {
            this.mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            this.mSmartRefreshLayout.finishLoadMore();
        } else {
            this.mSmartRefreshLayout.setNoMoreData(false);
        }
        if (list != null) {
            this.handouts.addAll(list);
        }
        showHandoutList();
    }

    /**
     * Starts the refresh animation after 300 ms, and the refresh listener then calls
     * reloadCourses.
     */
    public void autoRefresh() {
        if (this.mSmartRefreshLayout != null) {
            this.mSmartRefreshLayout.autoRefresh(300);
        }
    }


    /**
     * Runs on the executor; copies the lesson into a record with progress 0 and the user group,
     * then inserts it if no record exists for this lesson and class, or updates it otherwise.
     */
    public void saveLessonRecord(ZYCourse.ResultDataBean.LessonListBean lessonListBean) {
        CourseRecord courseRecord = new CourseRecord();
        courseRecord.lessonId = lessonListBean.getLessonId();
        courseRecord.subjectId = lessonListBean.getSubjectId();
        courseRecord.examId = lessonListBean.getEExamId();
        // The collect id is stored as text.
        courseRecord.collectId = String.valueOf(lessonListBean.getShouCangId());
        courseRecord.classType = lessonListBean.getClassType();
        courseRecord.classId = lessonListBean.getClassId();
        courseRecord.lessonName = lessonListBean.getLessonName();
        courseRecord.examName = lessonListBean.getEExamIdName();
        courseRecord.subjectName = lessonListBean.getESubjectIdName();
        courseRecord.classTypeName = lessonListBean.getClassTypeName();
        courseRecord.playPosition = lessonListBean.getPlayPosition();
        courseRecord.duration = lessonListBean.getShiChang();
        courseRecord.tsTopUrl = lessonListBean.getTsTopUrl();
        courseRecord.orderId = lessonListBean.getOrderId();
        // Store the stream directory without the trailing playlist file name
        if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {
            // For example "a/b/output.m3u8" is stored as "a/b"; paths without that ending are
            // stored as given.
            courseRecord.midPath = lessonListBean.getMidPath().endsWith("/output.m3u8") ? lessonListBean.getMidPath().split("/output.m3u8")[0] : lessonListBean.getMidPath();
        }
        if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {
            courseRecord.highPath = lessonListBean.getHighPath().endsWith("/output.m3u8") ? lessonListBean.getHighPath().split("/output.m3u8")[0] : lessonListBean.getHighPath();
        }
        courseRecord.progress = 0;
        courseRecord.userGroupId = AppSettings.getUserGroupId();
        if (!CourseDao.isCourseRecordExists(this.mContext, courseRecord.lessonId, courseRecord.classId)) {
            courseRecord.insertCourseRecord(this.mContext);
        } else {
            courseRecord.updateCourseRecord(this.mContext);
        }
    }

    /**
     * Runs on the executor; builds a handout record keyed by the joined handout and class id, with
     * download size 0, and inserts or updates it by that key.
     */
    public void saveHandoutRecord(HandoutDataBeen handoutDataBeen) {
        HandoutRecord handoutRecord = new HandoutRecord();
        // Local key: handout id followed by class id
        handoutRecord.serverId = Long.parseLong(handoutDataBeen.getHandoutID() + String.valueOf(handoutDataBeen.getClassID()));
        handoutRecord.handoutId = handoutDataBeen.getHandoutID();
        handoutRecord.handoutName = handoutDataBeen.getHandoutName();
        handoutRecord.handoutType = handoutDataBeen.getTypeName();
        handoutRecord.directoryId = handoutDataBeen.getEDirectoryID();
        handoutRecord.directoryName = handoutDataBeen.getEDirectoryIDName();
        handoutRecord.examId = handoutDataBeen.getEExamId();
        handoutRecord.examName = handoutDataBeen.getEExamIdName();
        handoutRecord.classId = handoutDataBeen.getClassID();
        handoutRecord.classType = handoutDataBeen.getClassType();
        handoutRecord.classTypeName = handoutDataBeen.getClassTypeName();
        handoutRecord.subjectId = handoutDataBeen.getESubjectId();
        handoutRecord.subjectName = handoutDataBeen.getESubjectIdName();
        handoutRecord.downUrl = handoutDataBeen.getDownloadUrl();
        handoutRecord.downloadSize = 0;
        handoutRecord.user = AppSettings.getUserGroupId();
        if (!CourseDao.isHandoutRecordExists(this.mContext, handoutRecord.serverId)) {
            handoutRecord.insertHandoutRecord(this.mContext);
        } else {
            handoutRecord.updateHandoutRecord(this.mContext);
        }
    }

    /**
     * True shows the download-expiry message and false the general expiry message, and only while
     * attached.
     */
    public void showExpireToast(boolean z) {
        if (this.mContext != null && isAdded()) {
            if (z) {
                ToastUtils.showToast(this.mContext.getApplicationContext(), getResources().getString(R.string.string_expire_course_down));
            } else {
                ToastUtils.showToast(this.mContext.getApplicationContext(), getResources().getString(R.string.string_expire_course));
            }
        }
    }

    /**
     * Keeps the base behaviour and also switches the status view to its error page when the view
     * is present.
     */
    @Override
    public void showError(String str) {
        super.showError(str);
        if (this.mContext != null && isAdded()) {
            if (this.mMultipleStatusView != null) {
                this.mMultipleStatusView.showError();
            }
        }
    }

    /**
     * Ends both the refresh and load-more animations and closes the loading dialog, so one call
     * covers either kind of request.
     */
    @Override
    public void hideLoading() {
        if (this.mContext != null && isAdded()) {
            if (this.mSmartRefreshLayout != null) {
                this.mSmartRefreshLayout.finishRefresh();
                this.mSmartRefreshLayout.finishLoadMore();
            }
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        }
    }

    /**
     * The loading dialog is created once and reused for later calls.
     */
    @Override
    public void showLoading() {
        if (this.mContext != null && isAdded()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this.mContext);
            }
            this.loadingDialog.show();
        }
    }

    /**
     * Reads settings, intent and arguments, then builds the lists, adapters and presenter. The
     * lists must exist before the adapters, which are given them, and the presenter must exist
     * before the first refresh.
     */
    @Override
    public void initViews() {
        this.hostActivity = getActivity();
        // On first use the hide-learnt setting starts as false, and the first-use flag is cleared.
        if (AppSettings.isFirstSettingLearntHide()) {
            AppSettings.setCourseDetailsLearntHide(false);
            AppSettings.setFirstSettingLearntHide(false);
        }
        this.isHandoutMode = AppSettings.isSelectHandoutDown();
        if (this.isHandoutMode) {
            this.cbCourseListLearntHide.setVisibility(View.GONE);
            groupCourseListHideRank.setVisibility(View.GONE);
            vCourseListHideTip.setVisibility(View.GONE);
        } else {
            updateLearntHideViews();
        }
        // Throws NullPointerException if the fragment has no activity here.
        this.isLiveReplay = Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("IsLiveHuiFang", false);
        this.subjectId = getArguments().getInt("SubjectId", 0);
        this.classId = getArguments().getInt("ClassId", 0);
        this.classType = getArguments().getInt("ClassType", 0);
        this.totalPages = getArguments().getInt("TotelSize", -1);
        this.classShowType = getArguments().getInt("ClassShowType", 1);
        this.sortOrder = getArguments().getInt("PaiXuOrder", 0);
        this.isExpired = getArguments().getBoolean("IsGuoQi", false);
        // While the matching rank-status flag is still set, the order passed in "PaiXuOrder"
        // becomes the stored rank; a choice in the sort dialog clears that flag.
        if (this.classShowType == 1 && AppSettings.getCourseDetailsLearntRankStatus()) {
            AppSettings.setCourseDetailsLearntRank(this.sortOrder);
        } else if (this.classShowType == 2 && AppSettings.getCourseDetailsBackRankStatus()) {
            AppSettings.setCourseDetailsBackRank(this.sortOrder);
        }
        initRefreshListeners();
        // Only a visible fragment registers with the host, so state changes go to the tab the user
        // sees.
        if ((this.hostActivity instanceof ZYCourseListActivity) && this.isVisibleToUser) {
            ((ZYCourseListActivity) this.hostActivity).setStateListener(this);
        }
        this.coursePresenter = new CourseListPresenterImpl(this);
        this.lessons = new ArrayList<>();
        this.handouts = new ArrayList<>();
        this.handoutIds = new ArrayList<>();
        this.lessonIds = new ArrayList<>();
        this.closeDownList = new ArrayList<>();
        this.isAllowList = new ArrayList<>();
        this.needsRefresh = false;
        // Both adapters share the handler for tap messages and report selection counts back to
        // this fragment.
        this.courseAdapter = new ZYCourseDataListAdapter(this.mContext, R.layout.course_list_recy_item, this.lessons);
        this.courseAdapter.setHandler(this.handler);
        this.courseAdapter.setOnCourseDownSelectListener(this);
        this.handoutAdapter = new ZYHandoutDataListAdapter(this.mContext, R.layout.handout_list_recy_item, this.handouts);
        this.handoutAdapter.setHandler(this.handler);
        this.handoutAdapter.setOnHandoutDownSelectListener(this);
        this.courseAdapter.setExpired(this.isExpired);
        this.pageIndex = 1;
        // Ten items are requested per page.
        this.pageSize = 10;
        if (this.isHandoutMode) {
            this.rlCourseCategoryList.setAdapter(this.handoutAdapter);
        } else {
            this.rlCourseCategoryList.setAdapter(this.courseAdapter);
        }

        this.rlCourseCategoryList.setLayoutManager(new RecyclerViewLinearLayoutManager(this.mContext));
        // The retry button on the status view starts a new refresh from page one.
        if (this.mMultipleStatusView != null) {
            this.mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoRefresh();
                }
            });
        }
    }

    /**
     * Keeps the activity as the download listener, and tells it downloads are finished if this
     * fragment is visible; a host that does not implement DownloadStateListener makes attaching
     * fail.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DownloadStateListener) {
            this.hostListener = (DownloadStateListener) activity;
            if (this.isVisibleToUser && this.hostListener != null) {
                ((DownloadStateListener) activity).onDownloadFinished();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("activity must implements FragmentInteraction");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the record-saving thread; saves queued afterwards are skipped by the isShutdown
        // checks.
        ExecutorUtils.shutdown(this.executor);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that play positions may have changed while away, for onResume.
        this.needsRefresh = true;
        MobclickAgent.onPageEnd("ZYCourseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsRefresh) {
            // Refreshes positions only after a pause, then clears the flag.
            refreshPlayPositions();
        }
        this.needsRefresh = false;
        MobclickAgent.onPageStart("ZYCourseFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onLazyLoad() {
        // The first load goes through the refresh animation, so the data arrives through
        // reloadCourses.
        autoRefresh();
    }


    /**
     * A first page, marked by totalPages -1, replaces the lessons; later pages append. The
     * server's total page count is stored for updateLoadMoreState.
     */
    @Override
    public void onCoursesLoaded(ZYCourse course) {
        if (this.totalPages == -1) {
            this.lessons.clear();
        }
        this.totalPages = course.getResultData().getTotalPage();
        this.lessons.addAll(course.getResultData().getLessonList());
        showLessonList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Registers again with the host whenever this tab becomes visible, so the latest visible
        // tab receives onStateChanged.
        if ((this.hostActivity instanceof ZYCourseListActivity) && this.isVisibleToUser) {
            ((ZYCourseListActivity) this.hostActivity).setStateListener(this);
        }
    }

    /**
     * Forwards the course adapter's selection count to the host.
     */
    @Override
    public void onCourseCountChanged(int i) {
        if (this.hostListener != null) {
            this.hostListener.updateDownloadCount(i);
        }
    }

    @Override
    public void onMyCourseLoaded(ZYMyCourse myCourse) {
    }

    public void onTabChanged(int i) {
    }

    @Override
    public void handleLoginExpired(String msg) {
        // Passes the server message to the logout helper with mode 1.
        AppSettings.logoutIfLoggedIn(this.mContext, msg, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_list;
    }
}
