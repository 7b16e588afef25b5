/*
 * Shows one exam's course types as swipeable tabs and lets the user batch-download either course
 * videos or handouts from them. The class list comes in the launching Intent, and each type
 * becomes a ZYCourseThreeLanMuTypeFragment. The activity reports its download-toolbar state
 * through CourseStateListener and receives chosen ids through its DownloadStateListener callbacks.
 * Chosen ids are queued on one worker thread, which checks each record, hands it to the bound
 * video or handout download service, and posts a result text to a main-thread handler for a toast
 * or a timed banner. Once every item of a batch has been queued, the collected class and lesson
 * ids are passed to DownloadRecordPresenter.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.LearnRecordBeen;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.cardview.ZYCustomCardView;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.DialogDismissListener;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.contract.CourseProgressManager;
import com.gartalor.lite.listener.DownloadStateListener;
import com.gartalor.lite.fragment.ZYCourseThreeLanMuTypeFragment;
import com.gartalor.lite.presenter.DownloadRecordPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.service.ZYDownloadService;
import com.gartalor.lite.service.ZYHandoutDownloadService;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.ClickGuard;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放列表activity
 */
public class ZYCourseListActivity extends BaseActivity implements DownloadStateListener, CourseProgressManager.CourseCompleteCallback {
    /**
     * Set to this in init; the handler and the worker-thread download checks use it for toasts,
     * DAO lookups and network checks.
     */
    private Context context;
    /**
     * One fragment per class type, in the order of the Intent's list; the same list is handed to
     * tabAdapter.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter tabAdapter;
    /**
     * Null until courseConnection connects; downloadCourse queues a video only while this is set,
     * and otherwise posts an empty message.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    /**
     * Null until handoutConnection connects; downloadLecture needs it the same way downloadCourse
     * needs downloadBinder.
     */
    private ZYHandoutDownloadService.DownloadBinder handoutBinder;
    /**
     * Reused, so a burst of result messages replaces the text of one toast instead of stacking new
     * ones.
     */
    private Toast toast;
    /**
     * Created on first use in submitLearnRecords.
     */
    private DownloadRecordPresenter learnRecordUploader;
    /**
     * Per-batch counters: totalCount is the number of ids in the current batch, finishedCount how
     * many were actually handed to a download service. resetBatch resets both on the worker
     * thread, and submitLearnRecords compares them.
     */
    private int totalCount, finishedCount;
    /**
     * False means video downloads, true means handout downloads; every change is mirrored into
     * AppSettings and passed in each onStateChanged call.
     */
    private boolean handoutMode;
    /**
     * Class and lesson id pairs of the items queued in the current batch; resetBatch creates it on
     * the first batch and clears it on later ones.
     */
    protected List<LearnRecordBeen> learnRecords;
    /**
     * Set when the newbie guide is shown, and removed when the switch dialog it opened is
     * dismissed or cancelled.
     */
    private com.app.hubert.guide.core.Controller guideController;
    /**
     * Kept so that a second tip dialog is not opened while one is still showing.
     */
    private MessageDialog tipDialog;
    /**
     * One thread, so a batch reset and all download checks run strictly in submission order, and
     * the resetBatch task queued before a batch always runs before that batch's items.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    @BindView(R.id.course_type_multipleStatusView)
    MultipleStatusView mMultStatusView;
    @BindView(R.id.view_course_list_top)
    View viewCourseListTop;
    @BindView(R.id.v_course_list_top_grad)
    View vCourseTopGrad;
    @BindView(R.id.v_course_list_top_line)
    View vCourseTopLine;
    @BindView(R.id.class_two_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_switch_view)
    TextView tvCourseSwitch;
    @BindView(R.id.course_two_vp)
    ViewPager courseVp;
    @BindView(R.id.course_list_title)
    TextView tvCourseListTitle;
    @BindView(R.id.course_down_view)
    TextView mTvDownSelect;
    /**
     * 下载
     */
    @BindView(R.id.download_view)
    TextView mTvDown;
    /**
     * Banner group shown after a handout is queued once the handout tip has been turned off; the
     * one-second ticker hides it.
     */
    @BindView(R.id.GRemindHandout)
    androidx.constraintlayout.widget.Group GRemindHandout;
    @BindView(R.id.vRemindHandout)
    View vRemindHandout;
    /**
     * Banner shown after a video is queued; tapping it opens the cache list.
     */
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    /* ---------- select download ---------- */
    private boolean selectMode = false;
    /**
     * allSelected tracks the select-all toggle; it and selectMode (above) are cleared together by
     * resetDownloadState.
     */
    private boolean allSelected = false;
    @BindView(R.id.download_select_down_layout)
    LinearLayout selectDownLayout;
    @BindView(R.id.course_down_img)
    ImageView selectAllImg;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;
    @BindView(R.id.download_select_quality)
    TextView tvDownQuality;
    @BindView(R.id.rel_down_select_quality)
    RelativeLayout relDownQuality;


    /**
     * Counts one-second ticks of the banner timer driven by message 103.
     */
    private int remindTicks = 0;

    /**
     * Read by each queued downloadCourse task when it runs, so a change made in the quality dialog
     * also applies to items still waiting in the executor.
     */
    private int downloadQuality = 1;//1普清、2高清、3超清

    /**
     * The only receiver of toolbar state changes; it is null until setStateListener is called, and
     * every notify site checks for null.
     */
    private CourseStateListener stateListener;

    /**
     * Codes sent in type: 1 select mode entered, 2 select-all toggled, 4 selection reset, 5
     * download tapped. listPage is true only when refreshDownloadState sends the reset after a
     * mode switch.
     */
    public interface CourseStateListener {
        void onStateChanged(int type, boolean select, boolean allSelect, boolean listPage, boolean handout);
    }

    /**
     * Replaces any earlier listener; only one is notified.
     */
    public void setStateListener(CourseStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 102) {
                String message = (String) msg.obj;
                // The success text leads to a banner or, in handout mode, to the handout tip. Any
                // other text, including the empty one posted when no binder is connected, is shown
                // as a toast.
                if ("已添加至缓存列表".equals(message)) {
                    if (handoutMode) {
                        showHandoutTip();
                    } else {
                        if (llRemind != null) {
                            // The timer is started only when the banner is hidden, so the later
                            // successes of a batch do not start parallel tick chains. For example,
                            // with three successes the first shows the banner and starts ticking,
                            // and the other two find it visible and do nothing.
                            if (llRemind.getVisibility() != View.VISIBLE) {
                                llRemind.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessage(103);
                            }
                        }
                    }
                } else {
                    //其他所有情况
                    if (toast != null) {
                        toast.setText(message);
                    } else {
                        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }

            } else if (msg.what == 103) {
                //计时器
                remindTicks++;
                // Trace: sendEmptyMessage delivers tick 1 at once, and each later tick is reposted
                // 1000 ms after the last. Tick 5 therefore arrives about 4 s after the banner
                // appeared, hides both banners and restarts the count at 0.
                if (remindTicks >= 5) {
                    remindTicks = 0;
                    if (llRemind != null) {
                        llRemind.setVisibility(View.GONE);
                    }
                    if (GRemindHandout != null) {
                        if (GRemindHandout.getVisibility() == View.VISIBLE) {
                            GRemindHandout.setVisibility(View.GONE);
                        }
                    }

                    // After hiding the banners, a mobile-data connection with the Wi-Fi-only
                    // setting off posts a further text message, which goes to the toast branch.
                    if (NetworkUtils.isMobileNetwork(context)) {
                        if (!AppSettings.getDownloadWifi()) {
                            //可下载，移动网络
                            Message m = new Message();
                            m.what = 102;
                            m.obj = "正在使用流量下载";
                            handler.sendMessage(m);
                        }
                    }
                    // Drops any tick still pending, so this chain ends here.
                    removeMessages(103);
                } else {
                    sendMessageDelayed(obtainMessage(103), 1000);
                }
            }
        }
    };

    //课件下载service初始化
    private ServiceConnection handoutConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //得到service对象，在activity中就可以通过它来访问service中的数据
            handoutBinder = (ZYHandoutDownloadService.DownloadBinder) service;
        }

        // Only builds a local string; handoutBinder keeps its last value after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            String classLocation = "" + name;

        }
    };
    //课程下载service初始化
    private ServiceConnection courseConnection = new ServiceConnection() {
        // Stores the video download service binder when the bind succeeds.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //得到service对象，在activity中就可以通过它来访问service中的数据
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }

        // Only builds a local string; downloadBinder keeps its last value after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            String classLocation = "" + name;

        }
    };

    //绑定课程下载service
    private void bindDownloadService() {
        Intent intent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(intent, courseConnection, BIND_AUTO_CREATE);
    }

    //绑定课件下载service
    private void bindHandoutService() {
        Intent intent = new Intent(context, ZYHandoutDownloadService.class);
        context.getApplicationContext().bindService(intent, handoutConnection, BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_list_activity_layout;
    }

    /**
     * 加载课程类型列表
     */
    private void loadClassList() {
        // The quality row is visible because the screen always starts in video mode;
        // refreshDownloadState hides it in handout mode.
        relDownQuality.setVisibility(View.VISIBLE);
        // Index of the tab to open first; it defaults to the first tab.
        int childPosition = getIntent().getIntExtra("ChildPosition", 0);
        //这里重制成加载完成的数据源
        ZYChooseClass.ResultDataBean.ClassListBean list = (ZYChooseClass.ResultDataBean.ClassListBean) getIntent().getSerializableExtra("ResultDataBean");

        // Without a bean the empty view is shown and the method returns, so no tabs are built and
        // no guide is shown.
        if (list == null) {

            mMultStatusView.showEmpty();
            return;
        } else {
            // The tab strip is attached before the fragments exist; the notifyDataSetChanged calls
            // below fill in its tabs.
            courseTab.setViewPager(courseVp, childPosition);
            tvCourseListTitle.setText(list.getExamName());

            String[] titles = new String[list.getClassTypeList().size()];
            for (int i = 0; i < list.getClassTypeList().size(); i++) {
                ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean bean = list.getClassTypeList().get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("ClassType", bean.getClassType());
                // Called once per entry, and each call overwrites the previous style, so the whole
                // strip ends up styled by the last entry's type.
                applyTabStyle(bean.getType());
                // Type 2 entries are directory tabs and get their own directory id as SubjectId;
                // all other entries get the exam id.
                if (bean.getType() == 2) {
                    bundle.putInt("SubjectId", bean.getDirectoryId());
                } else {
                    bundle.putInt("SubjectId", list.getExamId());
                }
                ZYCourseThreeLanMuTypeFragment classTypeFragment = ZYCourseThreeLanMuTypeFragment.newInstance(bundle);
                fragments.add(classTypeFragment);
                if (list.getClassTypeList() == null) {
                    titles[i] = "";
                } else {
                    // The class-type name is the tab title; when it is empty the directory name is
                    // used instead.
                    if (!TextUtils.isEmpty(list.getClassTypeList().get(i).getClassTypeName())) {
                        titles[i] = list.getClassTypeList().get(i).getClassTypeName();
                    } else {
                        titles[i] = bean.getDirectoryName();
                    }
                }
            }
            tabAdapter.setFragments(fragments);
            tabAdapter.setTitles(titles);
            tabAdapter.notifyDataSetChanged();
            courseTab.notifyDataSetChanged();
            courseTab.setCurrentTab(childPosition);
            mMultStatusView.showContent();
        }

        // The guide runs only when at least one tab exists. An empty class-type list still shows
        // the empty view, even after showContent above.
        if (fragments != null && fragments.size() > 0) {
            showGuide();
        } else {
            mMultStatusView.showEmpty();
        }
    }

    @Override
    public void init() {
        // Order matters: the adapter must be on the pager before loadClassList fills it. The
        // stored handout mode is reset to false so that it matches handoutMode at start.
        context = this;
        PushAgent.getInstance(this).onAppStart();
        fragments = new ArrayList<>();
        tabAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        courseVp.setAdapter(tabAdapter);
        AppSettings.setHandoutMode(false);
        loadClassList();
        bindDownloadService();
        bindHandoutService();
    }

    @OnClick({R.id.course_list_back, R.id.course_switch_view, R.id.download_view, R.id.download_selectAll, R.id.course_down_view, R.id.vRemindHandout, R.id.llRemind, R.id.rel_down_select_quality})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_list_back:
                finish();
                break;
            case R.id.vRemindHandout:
                IntentNavigator.toMyHandout(this);
                break;
            case R.id.llRemind:
                IntentNavigator.toCacheList(context);
                break;
            case R.id.course_switch_view:
                // The screen y of the switch button plus its height is its bottom edge, where the
                // switch dialog's card is placed.
                int y = (int) StatusBarUtils.getViewLocation(tvCourseSwitch).get(1);
                int switchH = StatusBarUtils.getViewSize(tvCourseSwitch)[1];
                showSwitchDialog(y + switchH);
                break;
            case R.id.course_down_view:
                // ClickGuard throttles rapid taps so one double tap cannot enter and leave select
                // mode at once.
                if (ClickGuard.canClick()) {
                    if (selectMode) {
                        //取消批量下载
                        resetDownloadState();
                        if (stateListener != null)
                            stateListener.onStateChanged(4, selectMode, allSelected, false, handoutMode);
                    } else {
                        //进入批量下载
                        enterSelectMode();
                    }
                }
                break;
            case R.id.download_selectAll:
                // The toggle runs first so that the listener receives the new allSelected value.
                toggleSelectAll();
                if (stateListener != null)
                    stateListener.onStateChanged(2, selectMode, allSelected, false, handoutMode);
                break;
            case R.id.download_view:
                if (stateListener != null)
                    stateListener.onStateChanged(5, selectMode, allSelected, false, handoutMode);
                break;
            case R.id.rel_down_select_quality:
                //弹出质量的dialog
                showQualityDialog();
                break;
        }
    }

    @Override
    public void updateDownloadCount(int count) {
        // No selection gives a grey plain label; a count of 3, for example, gives a red "下载(3)".
        if (count <= 0) {
            mTvDown.setTextColor(0xFFA8A5A5);
            mTvDown.setText("下载");
        } else {
            mTvDown.setTextColor(0xFFF85959);
            mTvDown.setText("下载(" + count + ")");
        }
    }

    /**
     * The three lists are parallel, and index i of each describes one item. The toolbar is reset,
     * then a resetBatch task and one check task per id are queued on the single worker thread,
     * which runs them in that order.
     */
    @Override
    public void onDownloadSelectionChanged(ArrayList<Integer> downloadIds, ArrayList<Integer> types, ArrayList<Integer> isFree) {
        if (isFinishing()) {
            return;
        }
        resetDownloadState();
        resetBatch(downloadIds.size());
        for (int i = 0; i < downloadIds.size(); i++) {
            if (isFinishing()) {
                return;
            }
            int cid = downloadIds.get(i);
            int type = types.get(i);
            int isF = isFree.get(i);

            // cid, type and isF are fresh locals on each pass, so each task keeps its own item's
            // values.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadCourse(cid, type, isF);
                }
            });

        }
    }

    @Override
    public void onDownloadIdsChanged(ArrayList<Long> downloadIds) {
        resetDownloadState();
        resetBatch(downloadIds.size());
        for (int i = 0; i < downloadIds.size(); i++) {
            if (isFinishing()) {
                return;
            }
            long cid = downloadIds.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadLecture(cid);
                }
            });

        }
    }

    @Override
    public void onDownloadFinished() {
        resetDownloadState();
    }

    /**
     * 下载课程
     *
     * @param cid     课程id
     * @param isFree  为1时不支持下载
     * @param quality 为0时提示先购买课程
     */
    private void downloadCourse(int cid, int isFree, int quality) {
        // Runs on the worker thread. The checks run in order: URL for the chosen quality, already
        // cached, download blocked, purchase flag, auth key, free space, then binder. The first
        // check that fails fixes the message.
        CourseRecord record = CourseDao.getCourse(context, cid);
        String msg = "";
        boolean status = false;
        // Blocked when the global download-disabled setting is "1" or the second argument is 1;
        // this is only consulted after the URL and cache checks pass.
        if (AppSettings.getDownloadDisabled().equals("1") || isFree == 1) {
            status = true;
        }
        String url = null;
        // Quality 1 picks the normal URL, 2 the high one, and any other value the super one.
        if (downloadQuality == 1) {
            url = record.normalUrl;
        } else if (downloadQuality == 2) {
            url = record.highUrl;
        } else {
            url = record.superUrl;
        }
        // A missing URL, a one-character URL or a missing videoKey all count as "not downloadable"
        // (该课件暂不支持下载).
        if (TextUtils.isEmpty(url) || url.length() <= 1 || TextUtils.isEmpty(record.videoKey)) {
            msg = "该课件暂不支持下载";
        } else {

            // A cacheState of 5 yields one of the two "already cached" texts: downloadState 4
            // gives "cache finished", anything else "already in the cache list".
            if (record.cacheState == 5) {
                msg = record.downloadState == 4
                        ? "该视频已缓存完成"
                        : "该视频已在缓存列表";
            } else {
                if (status) {
                    msg = "该课件暂不支持下载";
                } else {
                    // A third argument of 0 yields the "buy the course first" prompt before the
                    // auth key is even checked.
                    if (quality == 0) {
                        msg = "请先购买课程";
                    } else {
                        if (!TextUtils.isEmpty(
                                AppSettings.getUserAuthKey())) {
                            long usable;
                            if (AppSettings.isExternalStorage()) {
                                usable = NetworkUtils.getExternalAvailableSize();
                            } else {
                                usable = NetworkUtils.getInternalAvailableSize();
                            }
                            // A free-space reading of 5 or less yields the insufficient-storage
                            // text (内存不足).
                            if (usable <= 5) {
                                msg = "内存不足";
                            } else {
                                // This is the only place finishedCount grows. With no binder the
                                // message stays empty and reaches the toast branch.
                                if (downloadBinder != null) {
                                    finishedCount++;
                                    learnRecords.add(new LearnRecordBeen(String.valueOf(record.classId),
                                            String.valueOf(record.lessonId)));
                                    downloadBinder.addDownload(cid,downloadQuality);
                                    // Called after every success, but it uploads only once
                                    // finishedCount reaches totalCount. With totalCount 3 it
                                    // uploads after the third success; if one item fails a check,
                                    // finishedCount stops at 2 and nothing is sent for that batch.
                                    submitLearnRecords();
                                    msg = "已添加至缓存列表";
                                }
                            }
                        } else {
                            msg = "请先购买课程";
                        }
                    }
                }
            }

        }
        // Every outcome, success or not, is posted to the handler, because this runs off the UI
        // thread.
        Message m = new Message();
        m.what = 102;
        m.obj = msg;
        handler.sendMessage(m);
    }

    /**
     * 下载课件
     *
     * @param cid 讲义id
     */
    private void downloadLecture(long cid) {
        // Same flow as downloadCourse, but with a single download URL and without the blocked and
        // purchase-flag checks. isDown 5 and downloadStatus 4 choose the already-cached texts, and
        // the handout id is recorded in the lesson slot.
        HandoutRecord record = CourseDao.getHandout(context, cid);
        String msg = "";
        String url = record.downUrl;
        if (TextUtils.isEmpty(url) || url.length() <= 1) {
            msg = "该讲义暂不支持下载";
        } else {
            if (record.isDown == 5) {
                msg = record.downloadStatus == 4
                        ? "该讲义已缓存完成"
                        : "该讲义已在缓存列表";
            } else {
                if (!TextUtils.isEmpty(
                        AppSettings.getUserAuthKey())) {
                    long usable;
                    if (AppSettings.isExternalStorage()) {
                        usable = NetworkUtils.getExternalAvailableSize();
                    } else {
                        usable = NetworkUtils.getInternalAvailableSize();
                    }
                    if (usable <= 5) {
                        msg = "内存不足";
                    } else {
                        if (handoutBinder != null) {
                            finishedCount++;
                            learnRecords.add(new LearnRecordBeen(String.valueOf(record.classId),
                                    String.valueOf(record.handoutId)));
                            handoutBinder.addDownload(cid);
                            submitLearnRecords();
                            msg = "已添加至缓存列表";
                        }
                    }
                } else {
                    msg = "请先购买课程";
                }
            }
        }

        Message m = new Message();
        m.what = 102;
        m.obj = msg;
        handler.sendMessage(m);
    }

    private void showHandoutTip() {
        // While the stored tip flag is on, each success opens the tip dialog unless one is already
        // showing. Either button turns the flag off, after which successes show the handout banner
        // with the same five-tick timer.
        if (AppSettings.isShowHandoutTip()) {
            if (tipDialog == null || !tipDialog.isShowing()) {
                tipDialog = new MessageDialog(context);
                tipDialog.builder()
                        .setTitle("提示")
                        .setMessage("可在“我的-我的讲义”查看已下载的讲义。")
                        .setCancelable(false)
                        .setLeftButton("前往我的讲义", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                IntentNavigator.toMyHandout(ZYCourseListActivity.this);
                                tipDialog.dismiss();
                                AppSettings.setShowHandoutTip(false);
                            }
                        })
                        .setRightButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tipDialog.dismiss();
                                AppSettings.setShowHandoutTip(false);
                            }
                        })
                        .show(true);
            }
        } else {
            if (GRemindHandout != null) {
                if (GRemindHandout.getVisibility() != View.VISIBLE) {

                    GRemindHandout.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(103);
                }
            }
        }
    }

    private void resetDownloadState() {
        // Leaves select mode and restores the idle toolbar. It returns early while finishing, so
        // no views or resources are touched during teardown.
        if (isFinishing()) {
            return;
        }
        allSelected = false;
        selectMode = false;
        if (mTvDownSelect != null) {
            // The idle label depends on the mode, so this also refreshes the text after a mode
            // switch.
            mTvDownSelect.setText(handoutMode ? getResources().getString(R.string.handout_list_down_tip) : getResources().getString(R.string.course_down_tip));
            mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_ic), null, null);
        }
        if (selectDownLayout != null) {
            selectDownLayout.setVisibility(View.GONE);
        }
        resetSelectAllState();
    }

    private void resetSelectAllState() {
        // Puts the select-all text and icon back to unchecked; allSelected itself is not changed
        // here.
        if (selectAllText != null) {
            selectAllText.setText(getResources().getString(R.string.select_all));
            selectAllText.setTextColor(0xFFA8A5A5);
        }
        if (selectAllImg != null) {
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
        }
    }

    private void showSwitchDialog(final int bottom) {
        // Example: a bottom of 100 px with 48 dp at 144 px gives top = 144 plus the status bar
        // height; a bottom of 200 px is used as it is.
        int minTop = NetworkUtils.dp2px(this, 48);
        // 顶部距离不足时加上状态栏高度
        int top = bottom < minTop ? minTop + StatusBarUtils.getStatusBarHeight(this) : bottom;
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_switch_handout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        ZYCustomCardView cardView = (ZYCustomCardView) holder.getView(R.id.cardv_const_switch);
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        // The card is pushed down by top so that it opens just under the switch
                        // button.
                        lp.setMargins(0, top, 0, 0);
                        cardView.setLayoutParams(lp);
                        // The two indicators mirror the current mode when the dialog opens.
                        holder.getView(R.id.iv_switch_course).setSelected(!handoutMode);
                        holder.getView(R.id.iv_switch_handout).setSelected(handoutMode);
                        holder.setOnClickListener(R.id.view_switch_course, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Tapping the mode already active only closes the dialog; no
                                // listener is notified.
                                if (!handoutMode) {
                                    //当前state就是课程播放，不用处理
                                    dialog.dismiss();
                                    return;
                                }
                                // Switching updates the field and the stored setting, flips the
                                // indicators, and then refreshDownloadState resets selection and
                                // notifies the listener with code 4.
                                handoutMode = false;
                                AppSettings.setHandoutMode(handoutMode);
                                holder.getView(R.id.iv_switch_course).setSelected(true);
                                holder.getView(R.id.iv_switch_handout).setSelected(false);
                                refreshDownloadState();
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.view_switch_handout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (handoutMode) {
                                    //当前已经是课件下载模式，不用处理
                                    dialog.dismiss();
                                    return;
                                }
                                handoutMode = true;
                                AppSettings.setHandoutMode(handoutMode);
                                holder.getView(R.id.iv_switch_course).setSelected(false);
                                holder.getView(R.id.iv_switch_handout).setSelected(true);
                                refreshDownloadState();
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        // A tap on the dialog's outer layout closes it without changing the mode.
                        holder.setOnClickListener(R.id.const_dialog_course_switch, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        // Both dismiss and cancel remove the guide overlay, so a guide opened with
                        // this dialog goes away with it.
                        dialog.setOnDismissListener(new DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (guideController != null) {
                                    guideController.remove();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (guideController != null) {
                                    guideController.remove();
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    private void enterSelectMode() {
        // The select-all visuals start unchecked. Code 1 tells the listener that selection began.
        selectMode = true;
        if (mTvDownSelect != null) {
            mTvDownSelect.setText(getResources().getString(R.string.course_down_cancel_tip));
            mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_cancel_ic), null, null);
        }
        resetSelectAllState();
        if (selectDownLayout != null) {
            selectDownLayout.setVisibility(View.VISIBLE);
        }
        if (stateListener != null)
            stateListener.onStateChanged(1, selectMode, allSelected, false, handoutMode);

    }

    private void refreshDownloadState() {
        // The quality row is shown only in video mode, because handout downloads use a single URL
        // and ignore downloadQuality.
        resetDownloadState();
        if (relDownQuality != null) {
            relDownQuality.setVisibility(handoutMode ? View.GONE : View.VISIBLE);
        }
        if (stateListener != null)
            stateListener.onStateChanged(4, selectMode, allSelected, true, handoutMode);
    }

    private void showGuide() {
        List<Integer> location;
        int y;
        int height;
        location = StatusBarUtils.getViewLocation(tvCourseSwitch);
        height = StatusBarUtils.getViewSize(tvCourseSwitch)[1];
        y = location.get(1);
        // Bottom edge of the switch button, handed to the switch dialog that the guide opens.
        final int value = y + height;

        // A second highlight on the same button draws a white rounded outline with a 15-pixel
        // stroke around the highlighted area.
        com.app.hubert.guide.model.HighlightOptions sideOverlay = new com.app.hubert.guide.model.HighlightOptions.Builder()
                .setOnHighlightDrewListener(new com.app.hubert.guide.listener.OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas c, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(15);
                        rectF.left = rectF.left;
                        rectF.top = rectF.top;
                        rectF.right = rectF.right;
                        rectF.bottom = rectF.bottom;
                        c.drawRoundRect(rectF, 5, 5, paint);
                    }
                })
                .build();

        // The label and setShowCounts(1) limit this guide to a single showing under that label.
        // When it appears, onShowed stores the controller and opens the switch dialog beneath the
        // highlight.
        com.app.hubert.guide.NewbieGuide.with(this)
                .setLabel("course_handout_guide")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(tvCourseSwitch, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, 10, 0,
                                new com.app.hubert.guide.model.RelativeGuide(R.layout.course_handout_guide_layout, 3, 0))
                        .addHighLightWithOptions(tvCourseSwitch, sideOverlay))
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                        guideController = controller;
                        showSwitchDialog(value);
                    }

                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {

                    }
                })
                .show();
    }

    private void showQualityDialog() {
        // Each quality option sets downloadQuality, recolours the options, updates the row's label
        // and closes the dialog. The close button and the background close it without any change.
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_down_quality_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        updateQualityColors(holder);
                        holder.setOnClickListener(R.id.tv_course_down_quality_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                downloadQuality = 1;
                                updateQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_normal));
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_high, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                downloadQuality = 2;
                                updateQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_high));
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_super, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                downloadQuality = 3;
                                updateQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_super));
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.const_course_quality, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isFinishing()) {
                                    return;
                                }
                                dialog.dismiss();
                            }
                        });
                    }

                    // The selected quality is red and the other two are grey; nothing is
                    // recoloured if any of the three views is missing.
                    private void updateQualityColors(NiceViewHolder holder) {
                        if (holder != null && holder.getView(R.id.tv_course_down_quality_normal) != null
                                && holder.getView(R.id.tv_course_down_quality_high) != null
                                && holder.getView(R.id.tv_course_down_quality_super) != null) {
                            if (downloadQuality == 1) {
                                holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.color_red_F85959));
                                holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.text_gray_2));
                                holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.text_gray_2));
                            } else if (downloadQuality == 2) {
                                holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.color_red_F85959));
                                holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.text_gray_2));
                                holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.text_gray_2));
                            } else {
                                holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.color_red_F85959));
                                holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.text_gray_2));
                                holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.text_gray_2));
                            }
                        }
                    }
                })
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * TabLayout 样式
     * type 为2时为目录
     */
    private void applyTabStyle(int type) {
        // Type 2 gives 14-size text, a red 2-pixel underline indicator, a white strip and the top
        // line. Other types give 12-size pill-shaped tabs with no indicator and the top gradient
        // instead.
        if (type == 2) {
            courseTab.setTextsize(14);
            courseTab.setSelectTextsize(14);
            courseTab.setTextUnselectColor(0xFF242323);
            courseTab.setIndicatorColor(0xFFF85959);
            courseTab.setIndicatorHeight(2);
            courseTab.setIndicatorWidth(20);
            courseTab.setTextBackGround(0);
            courseTab.setTextPaddingTB(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTabTruePadding(getResources().getDimension(R.dimen.dp_0));
            courseTab.setBackgroundColor(0xFFFFFFFF);
            vCourseTopGrad.setVisibility(View.GONE);
            vCourseTopLine.setVisibility(View.VISIBLE);
        } else {
            courseTab.setTextsize(12);
            courseTab.setSelectTextsize(12);
            courseTab.setTextUnselectColor(0xFF666464);
            courseTab.setIndicatorColor(0);
            courseTab.setIndicatorHeight(getResources().getDimension(R.dimen.dp_0));
            courseTab.setIndicatorWidth(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTextBackGround(R.drawable.bg_circle_90_eee_gray);
            courseTab.setTextPaddingTB(4);
            courseTab.setTabTruePadding(6);
            courseTab.setBackgroundResource(0);
            vCourseTopGrad.setVisibility(View.VISIBLE);
            vCourseTopLine.setVisibility(View.GONE);
        }
    }

    private void toggleSelectAll() {
        // The visuals follow the old value, and the flip at the end makes them match the new one.
        if (allSelected) {//全选，则取消全选
            selectAllText.setText(getResources().getString(R.string.select_all));
            selectAllText.setTextColor(0xFFA8A5A5);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
        } else {
            selectAllText.setText(getResources().getString(R.string.cancel_select_all));
            selectAllText.setTextColor(0xFFF85959);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
        }
        allSelected = !allSelected;
    }

    // Runs on the worker thread after the earlier batch's tasks, so batches do not share counters.
    private void resetBatch(final int total) {
        // Queued rather than run directly, so counters change only after the earlier batch's tasks
        // finish. Creating learnRecords here ensures it exists before any download task of the
        // batch adds to it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                totalCount = total;
                finishedCount = 0;
                if (learnRecords != null) {
                    learnRecords.clear();
                } else {
                    learnRecords = new ArrayList<>();
                }
            }
        });
    }

    private void submitLearnRecords() {
        // Runs on the worker thread after each success. totalCount > 0 keeps an empty batch from
        // uploading. For a batch of 2, the first success leaves 1 < 2, and the second reaches 2 >=
        // 2 and sends both pairs.
        if (finishedCount >= totalCount && totalCount > 0) {
            if (learnRecordUploader == null)
                learnRecordUploader = new DownloadRecordPresenter(ZYCourseListActivity.this);
            JSONArray array = new JSONArray();
            // Each record becomes {"ClassID", "LessonID"}. A JSONException stops the loop, and the
            // entries added before it are still sent.
            try {
                for (LearnRecordBeen record : learnRecords) {
                    JSONObject object = new JSONObject();
                    object.put("ClassID", record.getClassID());
                    object.put("LessonID", record.getLessonID());
                    array.put(object);
                }
            } catch (JSONException ignored) {
            }
            // The finished array is handed to the presenter on the UI thread.
            final JSONArray records = array;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    learnRecordUploader.saveDownloadRecords(records);
                }
            });

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so that the analytics agent sees this screen's session start and
        // end.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Unbinds through the application context, matching the binds. shutdownNow drops queued
        // checks and interrupts a running one. Removing 102 and 103 stops any late toast or banner
        // tick after teardown.
        getApplicationContext().unbindService(courseConnection);
        getApplicationContext().unbindService(handoutConnection);
        executor.shutdownNow();
        if (handler != null) {
            handler.removeMessages(103);
            handler.removeMessages(102);
        }
        super.onDestroy();
    }
}
