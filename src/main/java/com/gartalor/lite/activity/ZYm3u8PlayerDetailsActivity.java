/*
 * Plays a course lesson stream in a VideoPlayView and hosts everything around it: the detail tabs,
 * the question panels, the rating dialog with photo upload, download requests and the hand-off to
 * a floating small window. init binds the views, builds the player and tabs, and starts one Timer
 * whose 30-second task posts message 1 to the main-thread handler, which saves progress. The
 * handler is also given to the player view, and its other message codes cover lesson switching,
 * the rating dialog, line fallback, downloads, toasts and a remind countdown. Play URLs come from
 * per-index protocol and host settings joined with lesson paths held in fields shared by
 * loadVideoUrls, playLesson and playLine. Presenter results return through the implemented view
 * callbacks, and EventBus events drive the question panels.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ClassRatingAdapter;
import com.gartalor.lite.adapter.VideoRatingAdapter;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.adapter.ZYTabVpCacheAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.been.ZYMyBanZhuRenBean;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.been.event.QuestionCourseEvent;
import com.gartalor.lite.contract.ClassDetailView;
import com.gartalor.lite.contract.LessonPlayView;
import com.gartalor.lite.customview.ActionSheetDialog;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.fragment.QuestionAnsterFragment;
import com.gartalor.lite.fragment.ZYCourseDetailFragment;
import com.gartalor.lite.fragment.ZYCourseToTiKuFragment;
import com.gartalor.lite.fragment.question.QuestionDetailFragment;
import com.gartalor.lite.fragment.question.ZYAskQuestionFragment;
import com.gartalor.lite.fragment.question.ZYMyQuestionFragment;
import com.gartalor.lite.photoview.PhotoView;
import com.gartalor.lite.photoview.PhotoViewListeners;
import com.gartalor.lite.presenter.VideoPlayPresenter;
import com.gartalor.lite.presenter.XianluPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.service.InPictureService;
import com.gartalor.lite.service.ZYDownloadService;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.BitmapUtils;
import com.gartalor.lite.utils.DeviceUtils2;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.gartalor.lite.zytv.danmaku.ijk.media.view.VideoPlayView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页面
 */

public class ZYm3u8PlayerDetailsActivity extends ZYBaseVideoPlayerActivity implements ClassDetailView.VideoPlayContractView, ZYCourseDetailFragment.FragmentInteraction, VideoPlayView.ErrorListener, LessonPlayView.XianluView {
    /**
     * Scale factor for the floating window in startFloatWindow; a portrait player of 1080x608
     * gives a window of 756x425.
     */
    private static final float DRAWER_RATIO = 0.7F;
    /**
     * ButterKnife fills these views in init through ButterKnife.bind, so any code that runs before
     * that call sees them as null.
     */
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.m3u8_media_indicator)
    TabLayout m3u8_media_indicator;
    @BindView(R.id.m3u8_media_viewpage)
    ViewPager mViewpage;
    private Context context;
    /**
     * One Toast that handler case 102 reuses, so a new message replaces the visible text instead
     * of queueing another toast.
     */
    private Toast toast;
    /**
     * Lesson titles rebuilt by onLessonSelected each time a new lesson list arrives, then handed
     * to the player's episode list.
     */
    private ArrayList<String> lessonNames;
    @BindView(R.id.lin_doc)
    LinearLayout linDoc;
    @BindView(R.id.llQuestion)
    View llQuestion;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;

    /**
     * Binder of the download service. It stays null until downloadServiceConnection connects;
     * onDownloadRequested tests it before queueing.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;

    /**
     * Index into lessons of the lesson now playing. saveProgress, handler case 9 and
     * onLessonSelected read it, and onLessonSelected moves it.
     */
    private int lessonIndex2;
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessons;
    /**
     * Upload field names, one "ImageList_n" per photo, built only when the rating form is
     * submitted.
     */
    private List<String> imageListBase;
    private List<String> imageListVideo;
    /**
     * Base64 JPEG strings of the chosen photos, kept in step with photoItemsBase and
     * photoItemsVideo minus their leading add-photo cover.
     */
    private List<Map<String, String>> photoPathsBase;
    private List<Map<String, String>> photoPathsVideo;

    /**
     * Bitmap from the most recent camera or gallery result, decoded in onActivityResult.
     */
    private Bitmap pickedBitmap;
    private Dialog evaluateDialog;
    private View evaluateView;

    /**
     * Presenter for progress upload, play lines, evaluation submits and error logs; created in
     * initPlayer.
     */
    private VideoPlayPresenter playReporter;
    /**
     * Only created when position is not 1; its route result arrives in onPlayDomainLoaded, which
     * then builds the URLs.
     */
    private XianluPresenter playLineLoader;
    /**
     * Alternative play lines set by onPlayLinesLoaded; handler case 9 switches to one of them when
     * playback fails over.
     */
    private List<ZYVideoPlayLineBean.ZYVideoPlayLineItem> playLines;
    /**
     * playUrl, highUrl and midUrl start empty and are rebuilt by loadVideoUrls, playLesson and
     * playLine; highUrl or midUrl stays empty when its path is empty.
     */
    private String playUrl = "";
    private String highUrl = "";
    private String midUrl = "";
    private ImageView evaluateCloseView;
    private ListView classTeachersList;
    private EditText classTeachersEdit;
    private GridView classTeachersGrid;
    private ListView classVideoList;
    private EditText classVideoEdit;
    private GridView classVideoGrid;
    private Button submitButton;
    private List<Map<String, Object>> photoItemsBase;
    private List<Map<String, Object>> photoItemsVideo;
    /**
     * Player height captured by handler case 8 when arg1 is 1, later used to size the rating
     * dialog when screenMode is 2.
     */
    private int videoHeight;
    /**
     * Screen mode carried in arg1 of handler case 7; showEvaluateDialog reads it to pick the
     * dialog height.
     */
    private int screenMode;
    /**
     * Gate for progress saves on lesson switch, pause and destroy. onDestroy clears it after its
     * own save so later calls skip; onResume sets it again.
     */
    private boolean shouldSaveProgress = true;
    /**
     * Rating per row of the rating dialog, 0 meaning not rated; a rating of 1 in any row shows
     * that section's text box and photo grid.
     */
    private int classRating;
    private int videoRating;
    private int classRatingTwo;
    private int videoRatingTwo;
    private int classRatingThree;
    private int videoRatingThree;
    private int classRatingFour;

    /**
     * Free-text comments sent with the teacher and courseware evaluations; both are reset to empty
     * each time the dialog opens.
     */
    private String classQuestionText;
    private String videoQuestionText;
    /**
     * Pages of the main tab pager; index 0 is cast to ZYCourseDetailFragment by handler case 6, so
     * the detail fragment must stay first.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * When true and photos exist, the next grid click only hides the clear buttons and resets this
     * flag instead of opening a picker or preview.
     */
    private boolean skipItemClick = false;

    /**
     * Request codes matched in onActivityResult to tell camera results from gallery results.
     */
    private static final int REQUEST_TAKE_PHOTO = 3;
    private static final int REQUEST_PHOTO_LIBRARY = 4;
    /**
     * Fixed file name in the photo directory; takePhoto writes each capture there and
     * onActivityResult reads it back, so each capture overwrites the last.
     */
    public final String SHIZI_PHOTO_NAME = "shizipingjia.jpg";
    /**
     * Created lazily by whichever permission check runs first, then shared by all of them.
     */
    RxPermissions permissions;
    /**
     * Set after the request-code-1 permission result so the next onResume skips the seek; onPause
     * clears it.
     */
    private boolean resumeBlocked = false;
    /**
     * Last tab chosen other than the question tab; selecting the question tab snaps the pager back
     * here.
     */
    private int lastPage = 0;
    @BindView(R.id.ivQuestionClose)
    ImageView ivQuestionClose;
    @BindView(R.id.slQuestionBase)
    SlidingTabLayout slQuestionBase;
    @BindView(R.id.vpQuestionBase)
    ViewPager vpQuestionBase;
    @BindView(R.id.flQuestion)
    FrameLayout flQuestion;
    @BindView(R.id.player_layout)
    LinearLayout playerLayout;

    @BindView(R.id.llQuestionAsk)
    View llQuestionAsk;
    @BindView(R.id.slQuestionAsk)
    SlidingTabLayout slQuestionAsk;
    @BindView(R.id.vpQuestionAsk)
    ViewPager vpQuestionAsk;
    @BindView(R.id.ivQuestionAskClose)
    ImageView ivQuestionAskClose;

    /**
     * Ticks of handler message 103; after five ticks the remind bar hides and the count restarts
     * from 0.
     */
    private int remindCount = 0;
    /**
     * True while the runtime permission request from checkPlayPermissions is pending, so
     * onUserLeaveHint does not open the small window meanwhile.
     */
    private boolean requestingPermission = false;

    /**
     * Single Timer thread shared by saveTask and previewTask; onDestroy cancels and purges it.
     */
    Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it only posts message 1 and the handler performs saveProgress
     * on the main thread where the player view may be touched.
     */
    TimerTask saveTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Preview-limit task, created in init only when playMode is 0.
     */
    TimerTask previewTask;

    /**
     * When com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context) is true, the window opens at once. Otherwise the
     * user is asked first, and the result passed to the requestPermission callback decides between opening it
     * and a toast.
     */
    private void showSmallWindowPermission() {
        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
            startFloatWindow();
        } else {
            // The negative button has no listener, so cancelling just closes the dialog and no
            // window opens.
            new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.use_small_window_need_permission))
                    .setPositiveButton(getString(R.string.to_open), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            com.lzf.easyfloat.permission.PermissionUtils.requestPermission(ZYm3u8PlayerDetailsActivity.this, new OnPermissionResult() {
                                @Override
                                public void permissionResult(boolean result) {
                                    if (result == true) {
                                        startFloatWindow();
                                    } else {
                                        ToastUtils.showText(ZYm3u8PlayerDetailsActivity.this, context.getString(R.string.the_small_window_permission_not_open));
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton(getString(R.string.setting_canel), null)
                    .show();
        }
    }

    /**
     * Called at the end of init, so a floating window still showing from an earlier hand-off is
     * removed once this page plays.
     */
    private void closeFloatWindow() {
        if (EasyFloat.isAppFloatShow()) {
            EasyFloat.dismissAppFloat();
        }
    }


    /**
     * Both sheet items lead to onActivityResult: the camera item through checkCameraPermission and
     * takePhoto, the album item through pickImageFromGallery. Which grid gets the picture is
     * decided by photoTarget, set by the grid click that opened this sheet.
     */
    private void showPhotoSourceDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(int which) {
                        checkCameraPermission();
                    }
                })
                .addSheetItem("从手机相册中选择", ActionSheetDialog.ActionSheetColor.Blue, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(int which) {
                        pickImageFromGallery();
                    }
                })
                .show();
    }

    /**
     * Builds a one-page pager holding the follow-up form for question qid; getQid shows the ask
     * panel with setQuestionPanel(2) before calling this. The close icon goes back to panel 0, the
     * question list.
     */
    private void showAskQuestion(int qid) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYAskQuestionFragment.newInstanceByQuestionCourse(qid, true));
        List<String> titles = Arrays.asList(new String[]{"追问"});
        ZYTabVpCacheAdapter adapter =
                new ZYTabVpCacheAdapter(getSupportFragmentManager(), fragments, titles);
        vpQuestionAsk.setAdapter(adapter);
        slQuestionAsk.setViewPager(vpQuestionAsk, 0);
        ivQuestionAskClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setQuestionPanel(0);
            }
        });
    }


    public ZYm3u8PlayerDetailsActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_m3u8_video_layout;
    }

    /**
     * Set-up order matters: ButterKnife.bind must come before initPlayer and initTabs because both
     * touch bound views, and context is assigned before initTabs installs the remind-bar click
     * that uses it.
     */
    @Override
    public void init() {
        // Registers for the QuestionCourseEvent and QuestionAskEvent subscribers; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //禁止屏幕休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ZYApplication.getInstance().addActivity(this);

        PushAgent.getInstance(this).onAppStart();
        this.context = this;
        ButterKnife.bind(this);
        initPlayer();
        initTabs();
        // First save 5 seconds after start, then every 30 seconds (30000 ms), each one posting
        // message 1.
        timer.schedule(saveTask, 5000, 1000 * 30);
        // Preview limit for playMode 0: the task checks every second and pauses once the position
        // reaches 600000 ms (10 minutes), again on each later tick while past it.
        if (playMode == 0) {
            if (previewTask != null) {
                previewTask.cancel();
                previewTask = null;
            }
            previewTask = new TimerTask() {
                @Override
                public void run() {
                    if (playMode == 0) {
                        if (videoItemView.getCurrentPosition() >= 10 * 60 * 1000) {
                            // The timer's own thread: the player view is paused on the main thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoItemView.pausePlayback();
                                }
                            });
                        }
                    }
                }
            };
            timer.schedule(previewTask, 1000, 1000);
        }
        // Without a network, the play-time setting is switched off via
        // AppSettings.setPlayTime(FALSE).
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppSettings.setPlayTime(Boolean.FALSE);
        }
        // Binding is asynchronous; downloadBinder stays null until the connection callback runs.
        bindDownloadService();
        checkPlayPermissions();
        // Removes any floating window that is showing, as this page now holds playback.
        closeFloatWindow();
    }

    /**
     * The presenter gets the player's duration at this moment plus sourceType and classId; play
     * lines are requested right away and return in onPlayLinesLoaded. The load-more and refresh
     * callbacks are forwarded only when their listeners are set.
     */
    private void initPlayer() {
        lessons = new ArrayList<>();
        lessonNames = new ArrayList<>();
        playLines = new ArrayList<ZYVideoPlayLineBean.ZYVideoPlayLineItem>();
        playReporter = new VideoPlayPresenter(this.videoItemView.getDuration(), sourceType, classId, this);
        playReporter.loadPlayLines();

        videoItemView.updateTopInset();
        videoItemView.setOnPlayerToFatherRequestMore(new VideoPlayView.LoadMoreListener() {
            @Override
            public void onLoadMorePage(int page) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMorePage(page);
                }
            }
        });
        videoItemView.setOnPlayerToFatherRequestRefresh(new VideoPlayView.RefreshListener() {
            @Override
            public void onRefreshPage(int page) {
                if (refreshListener != null) {
                    refreshListener.onRefreshPage(page);
                }
            }
        });

        //获取打开本页面所携带的信息
        readIntentExtras();
        // With position 1, URLs are built at once from stored settings and the cast image is
        // hidden; otherwise the route for lessonIndex is fetched first and onPlayDomainLoaded
        // later builds the URLs and starts playback.
        if (position == 1) {
            videoItemView.toupinImage.setVisibility(View.GONE);
            loadVideoUrls();
        } else {
            this.playLineLoader = new XianluPresenter(this);
            playLineLoader.loadPlayRoute(String.valueOf(lessonIndex));
        }
    }

    /**
     * Applies every setting before playVideo so the first frame uses them: local flag from
     * learnType 1, download flag from position 1, definition URLs, 16:9 scaling, replay and the
     * start position from sourceType. Handing over the handler lets the player view post the
     * message codes handled below.
     */
    private void setupVideoView() {
        videoItemView.setIsLocal(learnType == 1);
        videoItemView.setmIsDownload(position == 1);
        videoItemView.setIsShiTing(isExam);
        videoItemView.setHandler(handler);
        videoItemView.setDefinitionUrls(highUrl, midUrl, "", "");
        videoItemView.setScaleType("16:9");
        videoItemView.setReplayEnabled(true);
        videoItemView.setCurrentPosition(sourceType);
        // The net controller is off for this first start; playLine and playLesson turn it on for
        // later starts.
        videoItemView.setNetController(false);
        videoItemView.setErrorListener(this);
        videoItemView.playVideo(playUrl, playMode);
        // The small-window button of the player routes to showSmallWindowPermission through
        // smallWindowListener.
        videoItemView.setSmallWindow(smallWindowListener);

    }

    /**
     * Three pages: the user's questions, other users' questions and a new-question form built from
     * the current lesson fields. The close icon returns to panel 1, the document view, and any
     * page change hides the question detail overlay in flQuestion.
     */
    private void showQuestionBase() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYMyQuestionFragment.newInstanceForCourse(classId, false, true));
        fragments.add(ZYMyQuestionFragment.newInstanceForCourse(classId, true, true));
        fragments.add(ZYAskQuestionFragment.newInstanceFull(lessonIndex, sortOrder, videoType, classId, autoPlay, className, true, classType));
        List<String> titles = Arrays.asList(getResources().getString(R.string.tab_dayi_my_question)
                , getResources().getString(R.string.tab_dayi_other_question)
                , getResources().getString(R.string.tab_dayi_ask_question));
        ZYTabVpCacheAdapter adapter =
                new ZYTabVpCacheAdapter(getSupportFragmentManager(), fragments, titles);
        vpQuestionBase.setAdapter(adapter);
        slQuestionBase.setViewPager(vpQuestionBase, 0);
        // Reloads pages when they are selected again.
        slQuestionBase.setIsResetLoad(true);
        ivQuestionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setQuestionPanel(1);
            }
        });
        vpQuestionBase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                flQuestion.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void loadVideoUrls() {
        if (learnType != 1) {
            playUrl = AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + courseName + "/low.m3u8";
            if (videoItemView != null && videoItemView.forScreenView != null) {
                videoItemView.forScreenView.setPlayUrl(playUrl);
            }

        } else {
            playUrl = courseName;
            if (videoItemView != null && videoItemView.forScreenView != null) {
                videoItemView.forScreenView.setPlayUrl(AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + lessonUrl + "/low.m3u8");
            }
        }
        // highUrl comes from lessonName and midUrl from lessonCover, each with the same protocol
        // and host; an empty path leaves that definition empty.
        highUrl = TextUtils.isEmpty(lessonName) ? "" : AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + lessonName;
        midUrl = TextUtils.isEmpty(lessonCover) ? "" : AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + lessonCover;

        // Marks the lesson in the local store before the PCDN rewrite and playback start.
        CourseDao.updateLessonFlag(this, 1, this.classId);
        // Must run after the URLs are built and before setupVideoView, so the player receives the
        // rewritten URLs.
        applyPcdnAddress();
        setupVideoView();

    }

    /**
     * With position 1 there is no tab pager: the lesson list and start index come from the intent
     * and fill the player's episode list. Otherwise the pager gets the detail and question-bank
     * tabs, plus a question tab unless isExam is true.
     */
    private void initTabs() {
        if (position == 1) {
            ArrayList<String> titles = new ArrayList<>();
            // Defaults to 0 when the intent carries no index; the same value selects the episode
            // in the player and is passed to lessonsListener.
            lessonIndex2 = getIntent().getIntExtra(IntentNavigator.keyListIndex, 0);
            lessons = (List<ZYMyCourse.ResultDataBean.LessonListBean>) getIntent().getSerializableExtra(IntentNavigator.keyLessonList);
            if (lessons != null) {
                for (int i = 0; i < lessons.size(); i++) {
                    titles.add(lessons.get(i).getLessonName());
                }
                this.videoItemView.setXuanJiSelectIndex(lessonIndex2);
                this.videoItemView.setEpisodes(titles, lessonIndex2);
                if (lessonsListener != null) {
                    lessonsListener.onLessonsLoaded(lessons, lessonIndex2, false);
                }
                if (videoItemView != null) {
                    videoItemView.setIsFirst(true);
                }
            }
        } else {
            // Flags passed to the detail fragment mirror the fields used by the player: isExam,
            // local play (learnType 1), playerType and download mode (position 1).
            Bundle bundle = new Bundle();
            bundle.putBoolean(IntentNavigator.keyIsShiTing, isExam);
            bundle.putBoolean(IntentNavigator.keyIsLocal, learnType == 1);
            bundle.putInt(IntentNavigator.keyClassShowType, playerType);
            bundle.putBoolean(IntentNavigator.keyIsDown, position == 1);
            ZYCourseDetailFragment detailFragment = ZYCourseDetailFragment.newInstance(bundle);

            ZYCourseToTiKuFragment tikuFragment = new ZYCourseToTiKuFragment();
            QuestionAnsterFragment qaFragment = new QuestionAnsterFragment();


            tabFragments.add(detailFragment);
            tabFragments.add(tikuFragment);
            String[] titles = new String[]{getResources().getString(R.string.class_detail)
                    , getResources().getString(R.string.tiku_goto)};
            // The titles array is replaced along with the extra page so its length always matches
            // the adapter count used by the custom-tab loop below.
            if (!isExam) {
                tabFragments.add(qaFragment);
                titles = new String[]{getResources().getString(R.string.class_detail)
                        , getResources().getString(R.string.tiku_goto)
                        , getResources().getString(R.string.tiku_qa)};
            }
            ZYTabVpAdapter adapter =
                    new ZYTabVpAdapter(getSupportFragmentManager(), tabFragments, titles);
            // A limit of 2 keeps all three pages alive, so leaving the question tab does not
            // rebuild the others.
            mViewpage.setOffscreenPageLimit(2);
            mViewpage.setAdapter(adapter);
            m3u8_media_indicator.setupWithViewPager(mViewpage);
            // Each tab gets a custom view; the text is set by hand because a custom view does not
            // show the adapter title.
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = m3u8_media_indicator.getTabAt(i);
                tab.setCustomView(R.layout.item_player_tablayout_new);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                textView.setText(titles[i]);
            }
            // Lesson lists loaded by the detail fragment are passed on to lessonsListener, the
            // same path the position-1 branch uses with the intent list.
            detailFragment.setLessonListListener(new ZYCourseDetailFragment.OnLessonListUpdateListener() {
                @Override
                public void onLessonListUpdated(List<ZYMyCourse.ResultDataBean.LessonListBean> list, int lessonIndex, boolean isBofangLesson) {
                    if (lessonsListener != null) {
                        lessonsListener.onLessonsLoaded(list, lessonIndex, isBofangLesson);
                    }
                }
            });
            // The first-time hint only appears for network play outside exam mode; both of its
            // buttons clear the flag so it appears once.
            if (AppSettings.isFirstCourseDetails()) {
                if (learnType != 1 && !isExam) {
                    showFirstEnterDialog();
                }
            }

            mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Index 2 is not shown as a page: selecting it pauses playback, opens the
                    // question panel built by showQuestionBase and returns the pager to lastPage.
                    if (i == 2) {
                        setQuestionPanel(0);
                        if (videoItemView != null) {
                            videoItemView.pausePlayback();
                        }
                        showQuestionBase();
                        ToastUtils.showTextRes(getApplicationContext(), R.string.question_video_pause);
                        mViewpage.setCurrentItem(lastPage);
                    } else {
                        lastPage = i;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // Tapping the remind bar shown after a download is queued opens the download manager.
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openDownloadManager(context);
            }
        });
    }

    /**
     * When phone-state and storage are both granted, stopForScreen runs straight away. Otherwise
     * an explanation dialog comes first and the runtime request only starts on confirm, with
     * requestingPermission set until the result arrives.
     */
    @SuppressLint("CheckResult")
    private void checkPlayPermissions() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        if (permissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                && permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (videoItemView != null) {
                videoItemView.stopForScreen();
            }

        } else {
            // Cancelling the explanation dialog does nothing, so no request is made and no toast
            // shown.
            ZYSafeCommonDialog dialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    requestingPermission = true;
                    permissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            requestingPermission = false;
                            if (granted && videoItemView != null) {
                                videoItemView.stopForScreen();
                            } else {
                                Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(this, ZYSafeCommonDialog.PHONE_STORAGE_REQUEST);
        }
    }


    /**
     * Dialog shown once on first entry: the settings button clears the flag and opens
     * ZYSettingActivity, the other only clears the flag. It cannot be cancelled from outside and
     * its background is not dimmed.
     */
    private void showFirstEnterDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_first_enter_details)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_first_course_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click that arrives while the activity is finishing is ignored,
                                // so the dialog is not dismissed and no activity is started.
                                if (isFinishing()) {
                                    return;
                                }
                                dialog.dismissAllowingStateLoss();
                                AppSettings.setFirstCourseDetails(false);
                                Intent intent = new Intent(ZYm3u8PlayerDetailsActivity.this, ZYSettingActivity.class);
                                startActivity(intent);
                            }
                        });
                        holder.setOnClickListener(R.id.iv_first_course_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isFinishing()) {
                                    return;
                                }
                                dialog.dismissAllowingStateLoss();
                                AppSettings.setFirstCourseDetails(false);
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setDimAmount(0f)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * Shows the bitmap full screen in a zoomable PhotoView; a tap on the photo closes it unless
     * the activity is finishing.
     */
    private void showPhotoPreview(Bitmap bitmap) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(this);
        photoView.setLayoutParams(new ActionBar.LayoutParams
                (ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        photoView.setImageBitmap(bitmap);
        dialog.setContentView(photoView);
        dialog.show();
        photoView.setOnPhotoTapListener(new PhotoViewListeners.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (isFinishing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * On mobile data with the wifi-only download setting on, the user must confirm before the
     * lesson is queued; otherwise it is queued at once. Either way the added text is posted as
     * message 102, which shows the remind bar instead of a toast.
     */
    private void addToDownloadQueue(final int lessonId, final int levelId) {
        // learnRecords is emptied, or created when null, before each request.
        if (learnRecords != null) {
            learnRecords.clear();
        } else {
            learnRecords = new ArrayList<>();
        }
        if (NetworkUtils.isMobileNetwork(context) && AppSettings.getDownloadWifi()) {
            final MessageDialog dialog = new MessageDialog(context).builder();
            dialog.setTitle("消耗流量提示").setMessage("当前为非WIFI环境，继续下载将消耗流量").setNegativeButton("暂不下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setNegativeButtonColor("#333333").setPositiveButton("继续下载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the download as started in the application object before queueing.
                    ZYApplication.getInstance().setStarted(true);
                    dialog.dismiss();
                    downloadBinder.addDownload(lessonId);
                    Message message = new Message();
                    message.what = 102;
                    message.obj = "已添加至缓存列表";
                    handler.sendMessage(message);
                }
            }).show(true);
        } else {
            downloadBinder.addDownload(lessonId);
            Message message = new Message();
            message.what = 102;
            message.obj = "已添加至缓存列表";
            handler.sendMessage(message);
        }
    }


    /**
     * Asks a camera app to write a JPEG into the fixed photo file; the result comes back in
     * onActivityResult under REQUEST_TAKE_PHOTO.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        File file = new File(NetworkUtils.getPhotoDir(), SHIZI_PHOTO_NAME);
        // Android 7.0及以上使用FileProvider方式
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(this, "com.gartalor.lite.fileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // outputFormat, return-data and noFaceDetection are extras some camera apps read and
        // others ignore; EXTRA_OUTPUT is the one that sets where the file goes.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Two modes. A non-null list replaces the stored lessons and episode names without playing
     * anything. A null list means switch to position in the stored list.
     */
    @Override
    public void onLessonSelected(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int position) {
        if (videoItemView != null) {
            videoItemView.setIsFirst(true);
        }
        if (lessons != null) {
            lessonIndex2 = position;
            this.lessons = lessons;
            lessonNames.clear();
            for (ZYMyCourse.ResultDataBean.LessonListBean bean : this.lessons) {
                lessonNames.add(bean.getLessonName());
            }
            if (videoItemView != null) {
                this.videoItemView.setEpisodes(lessonNames, position);
            }
        } else {
            // A switch happens when the list has one lesson or the index differs, so picking the
            // current lesson of a longer list does nothing.
            if (this.lessons != null && (this.lessons.size() == 1 || this.lessonIndex2 != position)) {
                if (this.lessons.size() > position) {
                    if (this.lessons.get(position) != null) {
                        // Progress is saved before lessonIndex2 moves, so it goes to the lesson
                        // being left. With 5 lessons, index 2 and position 4, lesson 2 is saved,
                        // the index becomes 4 and lesson 4 plays.
                        if (shouldSaveProgress) {
                            saveProgress(true);
                        }
                        this.lessonIndex2 = position;
                        CourseDao.updateLessonFlag(this, 1, this.lessons.get(position).getLessonId());
                        playLesson(this.lessons.get(position));
                    }
                }
                if (videoItemView != null) {
                    this.videoItemView.setXuanJiSelectIndex(position);
                }
            }
        }
    }

    /**
     * Plays through the chosen line's protocol and host with the same path scheme as
     * loadVideoUrls. learnType is forced to 0 because a line always means network play.
     */
    private void playLine(ZYVideoPlayLineBean.ZYVideoPlayLineItem line) {
        String lineUrl = line.getHttpProtocol() + "://" + line.getSiteBoFangValue() + "/" + courseName + "/low.m3u8";
        highUrl = TextUtils.isEmpty(lessonName) ? "" : line.getHttpProtocol() + "://" + line.getSiteBoFangValue() + "/" + lessonName;
        midUrl = TextUtils.isEmpty(lessonCover) ? "" : line.getHttpProtocol() + "://" + line.getSiteBoFangValue() + "/" + lessonCover;
        learnType = 0;
        videoItemView.setDefinitionUrls(highUrl, midUrl, "", "");
        videoItemView.setIsLocal(learnType == 1);
        videoItemView.setNetController(true);
        videoItemView.playVideo(lineUrl, playMode);
    }

    /**
     * Rewrites the URLs through PcdnManager only when the switch setting is "1" and play is not
     * local. Empty URLs are skipped. If one rewrite throws, URLs already rewritten keep the new
     * value and the rest stay as built.
     */
    private void applyPcdnAddress() {
        if (AppSettings.getPcdnSwitch().equals("1") && learnType != 1) {
            try {
                if (!TextUtils.isEmpty(highUrl)) {
                    highUrl = PcdnManager.PCDNAddress("vod", highUrl);
                }
                if (!TextUtils.isEmpty(midUrl)) {
                    midUrl = PcdnManager.PCDNAddress("vod", midUrl);
                }
                if (!TextUtils.isEmpty(playUrl)) {
                    playUrl = PcdnManager.PCDNAddress("vod", playUrl);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each open resets every rating and comment, then builds two rating lists. Rating changes show
     * or hide each section's text box and photo grid, and the submit button checks them. The
     * dialog is full width, pinned to the bottom and sized to leave the player visible.
     */
    public void showEvaluateDialog() {
        evaluateDialog = new Dialog(this, R.style.NoVagueDialogStyle);//初始化Dialog
        evaluateView = LayoutInflater.from(ZYm3u8PlayerDetailsActivity.this).inflate(R.layout.dialog_class_evaluate_layout, null, true);
        classRating = 0;
        classRatingTwo = 0;
        classRatingThree = 0;
        classRatingFour = 0;
        videoRating = 0;
        videoRatingTwo = 0;
        videoRatingThree = 0;
        classQuestionText = "";
        videoQuestionText = "";

        evaluateCloseView = evaluateView.findViewById(R.id.class_evaluate_close);
        classTeachersList = evaluateView.findViewById(R.id.class_teachers_list);
        final RelativeLayout teacherRela = evaluateView.findViewById(R.id.class_teachers_rela);
        final RelativeLayout videoRela = evaluateView.findViewById(R.id.class_video_rela);
        List<ZYMyBanZhuRenBean> banzhurenList = new ArrayList<>();
        // Five teacher rows with types 0 to 4; the listener below stores only types 1 to 4.
        for (int i = 0; i < 5; i++) {
            ZYMyBanZhuRenBean myBanZhuRenBean = new ZYMyBanZhuRenBean();
            if (i == 0) {
                myBanZhuRenBean.setName("学习整体满意度:");
                myBanZhuRenBean.setType(0);
            }
            if (i == 1) {
                myBanZhuRenBean.setType(1);
            }
            if (i == 2) {
                myBanZhuRenBean.setName("重难点讲解清晰:");
                myBanZhuRenBean.setType(2);
            }
            if (i == 3) {
                myBanZhuRenBean.setName("生动易于理解:");
                myBanZhuRenBean.setType(3);
            }
            if (i == 4) {
                myBanZhuRenBean.setName("内容详实准确:");
                myBanZhuRenBean.setType(4);
            }
            banzhurenList.add(myBanZhuRenBean);
        }
        // The listener refers to classTeachersGrid, which is assigned further down; that works
        // because ratings only change on user input after this method has finished.
        final ClassRatingAdapter ratingAdapter = new ClassRatingAdapter(ZYm3u8PlayerDetailsActivity.this, banzhurenList);
        classTeachersList.setAdapter(ratingAdapter);
        ratingAdapter.setRatingListener(new ClassRatingAdapter.RatingListener() {
            @Override
            public void onRatingChanged(int rating, int type) {
                if (type == 1) {
                    classRating = rating;
                }
                if (type == 2) {
                    classRatingTwo = rating;
                }
                if (type == 3) {
                    classRatingThree = rating;
                }
                if (type == 4) {
                    classRatingFour = rating;
                }
                // Any teacher row rated 1 reveals the teacher text box and photo grid, and they
                // hide again once no row is 1.
                if (classRating == 1 || classRatingTwo == 1 || classRatingThree == 1 || classRatingFour == 1) {
                    teacherRela.setVisibility(View.VISIBLE);
                    classTeachersGrid.setVisibility(View.VISIBLE);
                } else {
                    teacherRela.setVisibility(View.GONE);
                    classTeachersGrid.setVisibility(View.GONE);
                }
            }
        });
        classTeachersEdit = evaluateView.findViewById(R.id.class_teachers_edtext);
        classTeachersEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most 200 characters. The length is measured after trimming but the cut
                // uses the untrimmed text, and setText calls this watcher again with 200
                // characters, which stops there.
                if (s.toString().trim().length() > 200) {
                    classTeachersEdit.setText(s.toString().substring(0, 200));
                    classTeachersEdit.setSelection(200);
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        classTeachersGrid = evaluateView.findViewById(R.id.class_teachers_question_gridview);

        classVideoList = evaluateView.findViewById(R.id.class_video_list);
        List<ZYMyBanZhuRenBean> banzhurenVideoList = new ArrayList<>();
        // Three courseware rows, types 1 to 3, matched to videoRating, videoRatingTwo and
        // videoRatingThree.
        for (int i = 0; i < 3; i++) {
            ZYMyBanZhuRenBean myBanZhuRenBean = new ZYMyBanZhuRenBean();
            if (i == 0) {
                myBanZhuRenBean.setName("剪辑衔接流畅:");
                myBanZhuRenBean.setType(1);
            }
            if (i == 1) {
                myBanZhuRenBean.setName("讲义清晰明了:");
                myBanZhuRenBean.setType(2);
            }
            if (i == 2) {
                myBanZhuRenBean.setName("音量画质清晰度适合:");
                myBanZhuRenBean.setType(3);
            }
            banzhurenVideoList.add(myBanZhuRenBean);
        }
        VideoRatingAdapter videoRatingAdapter = new VideoRatingAdapter(ZYm3u8PlayerDetailsActivity.this, banzhurenVideoList);
        classVideoList.setAdapter(videoRatingAdapter);
        videoRatingAdapter.setRatingListener(new VideoRatingAdapter.VideoRatingListener() {
            @Override
            public void onRatingChanged(int rating, int type) {
                if (type == 1) {
                    videoRating = rating;
                }
                if (type == 2) {
                    videoRatingTwo = rating;
                }
                if (type == 3) {
                    videoRatingThree = rating;
                }
                if (videoRating == 1 || videoRatingTwo == 1 || videoRatingThree == 1) {
                    videoRela.setVisibility(View.VISIBLE);
                    classVideoGrid.setVisibility(View.VISIBLE);
                } else {
                    videoRela.setVisibility(View.GONE);
                    classVideoGrid.setVisibility(View.GONE);
                }
            }
        });

        classVideoEdit = evaluateView.findViewById(R.id.class_video_edtext);
        classVideoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 200) {
                    classVideoEdit.setText(s.toString().substring(0, 200));
                    classVideoEdit.setSelection(200);
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        classVideoGrid = evaluateView.findViewById(R.id.class_video_question_gridview);
        submitButton = evaluateView.findViewById(R.id.class_submit);

        evaluateCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinishing()) {
                    return;
                }
                evaluateDialog.dismiss();
            }
        });

        // Both photo lists start with the same add-photo cover at index 0, so a photo at grid
        // position n has its base64 at n-1 in the matching paths list.
        photoItemsBase = new ArrayList<>();
        photoItemsVideo = new ArrayList<>();
        photoPathsBase = new ArrayList<>();
        photoPathsVideo = new ArrayList<>();
        imageListBase = new ArrayList<>();
        imageListVideo = new ArrayList<>();
        Map<String, Object> cover = new HashMap<>();
        cover.put("ImageData", R.drawable.tianjia_anniu);
        photoItemsBase.add(cover);
        photoItemsVideo.add(cover);
        // SimpleAdapter binds the cover's Integer resource id by itself; the ViewBinder handles
        // Bitmap values and returns false for everything else so the default binding still runs.
        final SimpleAdapter adapter = new SimpleAdapter(this, photoItemsBase
                , R.layout.item_fragment_myquestion_phoneview, new String[]{"ImageData"}
                , new int[]{R.id.question_imageView});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view instanceof ImageView && data instanceof Bitmap) {
                    ImageView image = (ImageView) view;
                    image.setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }

        });

        classTeachersGrid.setAdapter(adapter);
        // A click first wires the clear button of the clicked cell and shows the clear buttons on
        // every cell after the cover. Position 0 then opens the photo source sheet unless three
        // photos are already present, and any other position previews that photo.
        classTeachersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                parent.getChildAt(position).findViewById(R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a photo drops its base64 at position-1 and its item at
                        // position, keeping the two lists aligned, then redraws the grid.
                        parent.getChildAt(photoItemsBase.size() - 1).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        photoPathsBase.remove(position - 1);
                        photoItemsBase.remove(position);
                        classTeachersGrid.invalidateViews();
                    }
                });
                for (int i = 0; i < parent.getCount(); i++) {
                    if (i != 0) {
                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.VISIBLE);
                    } else {
                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                    }
                }
                if (skipItemClick && photoPathsBase.size() != 0) {
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (i != 0) {
                            parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        }
                    }
                    skipItemClick = false;
                } else {
                    // Marks the teacher grid as the target before the source sheet opens, so
                    // onActivityResult adds the picture here.
                    photoTarget = 1;
                    if (position == 0) {
                        // Four items means the cover plus three photos, the maximum allowed.
                        if (photoItemsBase.size() == 4) {
                            Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                        } else {
                            showPhotoSourceDialog();
                        }
                    } else {
                        Bitmap bitmap = (Bitmap) photoItemsBase.get(position).get("ImageData");
                        showPhotoPreview(bitmap);
                    }
                }
            }
        });

        final SimpleAdapter adapter2 = new SimpleAdapter(this, photoItemsVideo
                , R.layout.item_fragment_myquestion_phoneview, new String[]{"ImageData"}
                , new int[]{R.id.question_imageView});
        adapter2.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view instanceof ImageView && data instanceof Bitmap) {
                    ImageView image = (ImageView) view;
                    image.setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }

        });
        classVideoGrid.setAdapter(adapter2);
        // Same behaviour as the teacher grid, on the courseware lists, with photoTarget 2.
        classVideoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                parent.getChildAt(position).findViewById(R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parent.getChildAt(photoItemsVideo.size() - 1).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        photoPathsVideo.remove(position - 1);
                        photoItemsVideo.remove(position);
                        classVideoGrid.invalidateViews();
                    }
                });
                for (int i = 0; i < parent.getCount(); i++) {
                    if (i != 0) {
                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.VISIBLE);
                    } else {
                        parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                    }
                }
                if (skipItemClick && photoPathsVideo.size() != 0) {
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (i != 0) {
                            parent.getChildAt(i).findViewById(R.id.clear_image_but).setVisibility(View.GONE);
                        }
                    }
                    skipItemClick = false;
                } else {
                    photoTarget = 2;
                    if (position == 0) {
                        if (photoItemsVideo.size() == 4) {
                            Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                        } else {
                            showPhotoSourceDialog();
                        }
                    } else {
                        Bitmap bitmap = (Bitmap) photoItemsVideo.get(position).get("ImageData");
                        showPhotoPreview(bitmap);
                    }
                }
            }
        });

        // Three outcomes: nothing rated shows a prompt; with both comment sections hidden the
        // teacher evaluation is sent without text; otherwise at least one comment box must hold 5
        // or more characters. The courseware evaluation is only sent from onTeacherEvaluateResult,
        // so the two requests run in sequence.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classRating == 0 && classRatingTwo == 0 && classRatingThree == 0 && classRatingFour == 0
                        && videoRating == 0 && videoRatingTwo == 0 && videoRatingThree == 0) {
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请进行评价!", Toast.LENGTH_LONG).show();
                } else if (teacherRela.getVisibility() != View.VISIBLE && videoRela.getVisibility() != View.VISIBLE) {
                    if (classRating != 1 && classRatingTwo != 1 && classRatingThree != 1 && classRatingFour != 1
                            && videoRating != 1 && videoRatingTwo != 1 && videoRatingThree != 1) {
                        // Names the photos ImageList_1 to ImageList_n, so two photos give
                        // "ImageList_1" and "ImageList_2".
                        for (int i = 1; i <= photoPathsBase.size(); i++) {
                            imageListBase.add("ImageList_" + i);
                        }
                        playReporter.submitTeacherEvaluation(imageListBase, photoPathsBase, classId, videoType, classRating, classRatingTwo, classRatingThree, classRatingFour, classQuestionText);
                    }
                } else {
                    // Comment texts are read only in this branch; in the branch above
                    // classQuestionText keeps the empty value set when the dialog opened.
                    classQuestionText = classTeachersEdit.getText().toString();
                    videoQuestionText = classVideoEdit.getText().toString();
                    if (classTeachersEdit.getText().toString().length() < 5 && classVideoEdit.getText().toString().length() < 5) {
                        Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入5个字以上!", Toast.LENGTH_LONG).show();
                    } else {
                        for (int i = 1; i <= photoPathsBase.size(); i++) {
                            imageListBase.add("ImageList_" + i);
                        }
                        playReporter.submitTeacherEvaluation(imageListBase, photoPathsBase, classId, videoType, classRating, classRatingTwo, classRatingThree, classRatingFour, classQuestionText);
                    }
                }
            }
        });

        evaluateDialog.setContentView(evaluateView);
        evaluateDialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Width is the full display width. Height leaves the player visible: screenMode 1
        // subtracts the current player height, screenMode 2 the height recorded by message 8, and
        // any other mode keeps the layout height. A 2340-pixel screen with a 608-pixel player
        // gives 1732.
        WindowManager.LayoutParams p = evaluateDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        if (screenMode == 1) {
            p.height = dm.heightPixels - videoItemView.getHeight();
        } else if (screenMode == 2) {
            p.height = dm.heightPixels - videoHeight;
        }
        p.gravity = Gravity.BOTTOM;//设置位置
        evaluateDialog.getWindow().setAttributes(p); //设置生效

    }

    /**
     * Works out one text for the user from the local record and the flags: no download URL or file
     * path, already queued or finished, closed for download, not allowed or no auth key, storage
     * too low, or queued. Queueing posts its own message, so the final step only posts the other
     * texts.
     */
    @Override
    public void onDownloadRequested(int lessonId, int closeDown, int isAllow) {
        CourseRecord record = CourseDao.queryLesson(context, lessonId);
        int lessonClosedown = 0;
        // Downloads are closed when either the global setting is "1" or this lesson's closeDown is
        // 1.
        if (AppSettings.getCloseDown().equals("1") || closeDown == 1) {
            lessonClosedown = 1;
        }
        String text = "请先购买课程";
        // A download URL of one character or less counts as missing, the same as an empty one.
        if (TextUtils.isEmpty(record.downloadUrl) || record.downloadUrl.length() <= 1 || TextUtils.isEmpty(record.filePath)) {
            text = "该课件暂不支持下载";
        } else {
            // Queue state 5 means the lesson is already in the list, and download state 4 means it
            // is complete; state 4 is also what playLesson treats as a finished local file.
            if (record.queueState == 5) {
                if (record.downloadState == 4) {
                    text = "该视频已缓存完成";
                } else {
                    text = "该视频已在缓存列表";
                }
            } else {
                if (lessonClosedown == 0) {
                    // Without isAllow or an auth key, the text stays the buy-first message it
                    // started with.
                    if (isAllow != 0 && !TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
                        long size;
                        if (!AppSettings.isExternalStorage()) {
                            size = NetworkUtils.getInternalAvailableSize();
                        } else {
                            size = NetworkUtils.getExternalAvailableSize();
                        }
                        // Reports low storage when the free size from NetworkUtils is 5 or less;
                        // the internal or external figure is chosen by the storage setting.
                        if (size <= 5L) {
                            text = "内存不足";
                        } else if (downloadBinder != null) {
                            addToDownloadQueue(lessonId, record.levelId);
                            text = "已添加至缓存列表";
                        } else {
                            text = "";
                        }
                    }
                } else {
                    text = "该课件暂不支持下载";
                }
            }
        }
        if (!text.equals("已添加至缓存列表")) {
            Message message = new Message();
            message.what = 102;
            message.obj = text;
            handler.sendMessage(message);
        }
    }

    /**
     * Second step of the rating submit: on "true" the server message is shown and the dialog
     * closes, otherwise the error text is shown and the dialog stays open.
     */
    @Override
    public void onVideoEvaluateResult(ZYVideoEvaluateBean been) {
        if (been.getResult().equals("true")) {
            showMessage(been.geterrMsg());
            evaluateDialog.dismiss();
        } else {
            Toast.makeText(this, been.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Empty or null messages are dropped, so callers may pass whatever the server returned.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Cancelling the timer stops the periodic progress saves before logoutIfLoggedIn runs.
     */
    @Override
    public void onLoginExpired(String message) {
        timer.cancel();
        AppSettings.logoutIfLoggedIn(this, message, 1);
    }

    /**
     * Runs on the main thread. Cancel hides the detail overlay; ask switches to the ask panel and
     * builds the follow-up form; ask end returns to the question list and shows that question's
     * detail; any other type shows the overlay with the detail. Any exception is caught and
     * ignored, including the IllegalStateException a commit throws after state is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionCourseEvent event) {
        try {
            int type = event.type;
            if (type == QuestionCourseEvent.QUESTION_CANCEL_DETAIL) {
                flQuestion.setVisibility(View.GONE);
            } else if (type == QuestionCourseEvent.QUESTION_ASK) {
                setQuestionPanel(2);
                showAskQuestion(event.qid);
            } else if (type == QuestionCourseEvent.QUESTION_ASK_END) {
                setQuestionPanel(0);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithFlag(event.isOther, event.qid,true))
                        .commit();
            } else {
                flQuestion.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithFlag(event.isOther, event.qid,true))
                        .commit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayLinesLoaded(ZYVideoPlayLineBean been) {
        this.playLines = been.getData();
        if (playLines != null && playLines.size() > 0) {
            if (videoItemView != null) {
                this.videoItemView.setVideoLine(playLines.size());
                for (int i = 0; i < playLines.size(); i++) {
                    if (TextUtils.equals(playLines.get(i).getSiteBoFangValue(), AppSettings.getSiteType())) {
                        videoItemView.setVideoLineSelect(i + 1);
                    }
                }
            }

        }
    }

    /**
     * Ignored once the activity is finishing or the player is released. A non-null result stores
     * the protocol and host for play and download at lessonIndex, and loadVideoUrls then builds
     * URLs from those settings. A null result uses whatever is already stored.
     */
    @Override
    public void onPlayDomainLoaded(ZYCoursePlayDomainBeen been) {
        if (isFinishing() || videoItemView == null) {
            return;
        }
        if (been != null) {
            AppSettings.setSiteBoFangProtocolAt(been.getUrlProtocol(), lessonIndex);
            AppSettings.setSiteTypeAt(been.getUrlHost(), lessonIndex);
            AppSettings.setSiteDownProtocolAt(been.getDownProtocol(), lessonIndex);
            AppSettings.setSiteDownTypeAt(been.getDownHost(), lessonIndex);
        }
        loadVideoUrls();
    }

    /**
     * Lessons without a stream path are skipped. A record with a local path and download state 4
     * plays the file; otherwise network URLs are built from the current protocol and host.
     */
    private void playLesson(ZYMyCourse.ResultDataBean.LessonListBean b) {
        if (!TextUtils.isEmpty(b.getTsTopUrl())) {
            CourseRecord record = CourseDao.queryLesson(this, b.getLessonId());
            String finalUrl;
            if (record != null && !TextUtils.isEmpty(record.localPath) && record.downloadState == 4) {
                learnType = 1;
                finalUrl = record.localPath;
            } else {
                // When the lesson has no high path, courseName, lessonCover and lessonName all
                // become empty; the low URL still uses the stream path.
                courseName = TextUtils.isEmpty(b.getHighPath()) ? "" : b.getTsTopUrl();
                lessonCover = TextUtils.isEmpty(b.getHighPath()) ? "" : b.getMidPath();
                lessonName = TextUtils.isEmpty(b.getHighPath()) ? "" : b.getHighPath();
                finalUrl = AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + b.getTsTopUrl() + "/low.m3u8";
                highUrl = TextUtils.isEmpty(b.getHighPath()) ? "" : AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + b.getHighPath();
                midUrl = TextUtils.isEmpty(b.getMidPath()) ? "" : AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + b.getMidPath();
                learnType = 0;
            }
            // The small window and the question panel hand on the lesson switched to.
            playUrl = finalUrl;
            classId = b.getLessonId();
            className = b.getLessonName();
            sourceType = b.getPlayPosition();
            int position = b.getPlayPosition();
            // The cast view always gets the network low URL, even when the lesson plays from a
            // local file.
            videoItemView.forScreenView.setNextPlayUrl(AppSettings.getSiteBoFangProtocolAt(lessonIndex) + "://" + AppSettings.getSiteTypeAt(lessonIndex) + "/" + b.getTsTopUrl() + "/low.m3u8");
            videoItemView.setDefinitionUrls(highUrl, midUrl, "", "");
            videoItemView.setIsLocal(learnType == 1);
            if (this.position == 1) {
                videoItemView.setmIsDownload(true);
            } else {
                videoItemView.setmIsDownload(false);
            }
            videoItemView.setCurrentPosition(position);
            videoItemView.setNetController(true);
            // While the cast view has a URL set, the player is not started here and the cast view
            // takes the next URL instead.
            if (!videoItemView.forScreenView.urlSet) {
                videoItemView.playVideo(finalUrl, playMode);
            }
        }
    }


    /**
     * Sizes the window from the player view: portrait scales both sides by 0.7, landscape takes
     * 0.7 of the height as width and 0.562 of that as height. A landscape view of 2340x1080 gives
     * 756x424.
     */
    private void startFloatWindow() {
        int w = videoItemView.getWidth();
        int h = videoItemView.getHeight();
        int width = 0, height = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (w * DRAWER_RATIO);
            height = (int) (h * DRAWER_RATIO);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (h * DRAWER_RATIO);
            height = (int) (width * 0.562F);
        }
        // The service reads these extras by key, and several keys differ from the fields copied
        // into them, so a renamed key breaks the hand-off; isLocal is put twice with the same
        // value.
        Intent intent = new Intent(this, InPictureService.class);
        intent.putExtra("url", playUrl);
        intent.putExtra("lessonName", className);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("isLocal", learnType);
        intent.putExtra("playTime", sourceType);
        intent.putExtra("currentUrl", courseName);
        intent.putExtra("lessonId", classId);
        intent.putExtra("mClassType", chapterIndex);
        intent.putExtra("classId", videoType);
        intent.putExtra("mSubjectId", sortOrder);
        intent.putExtra("touPingUrl", lessonUrl);
        intent.putExtra("mShouCangId", recordId);
        intent.putExtra("mSubjectName", videoTitle);
        intent.putExtra("mClassTypName", videoUrl);
        intent.putExtra("isLocal", learnType);
        intent.putExtra("mIsDown", position);
        intent.putExtra("mListIndex", duration);
        intent.putExtra("currentHighPath", lessonName);
        intent.putExtra("currentMidPath", lessonCover);
        intent.putExtra("isLive", autoPlay);
        intent.putExtra("isAllow", playMode);
        intent.putExtra("mCloseDown", startPosition);
        intent.putExtra("mExamId", endPosition);
        intent.putExtra("ClassShowType", playerType);
        intent.putExtra("mFourId", classType);
        intent.putExtra("speed", videoItemView.getCurrentSpeed());
        startService(intent);
        // The activity finishes only when the bind succeeds, so the floating window takes over
        // playback; a failed bind leaves this page open.
        boolean isSuccess = bindService(intent, floatServiceConnection, Context.BIND_AUTO_CREATE);
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Both callbacks are empty; the binding is only used for the success result checked in
     * startFloatWindow.
     */
    ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    VideoPlayView.SmallWindowListener smallWindowListener = new VideoPlayView.SmallWindowListener() {
        @Override
        public void onSmallWindowRequest() {
            showSmallWindowPermission();
        }
    };

    /**
     * Skipped entirely when offline. A position within 1000 ms of the end is saved as 0, so 599500
     * out of 600000 restarts next time. localLesson is "1" for network play and "0" for local
     * files.
     */
    private void saveProgress(boolean isRefreshProgress) {
        try {
            if (!NetworkUtils.isNetworkConnected(this)) {
                return;
            }
            if (videoItemView.getDuration() - videoItemView.getCurrentPosition() < 1000) {
                sourceType = 0;
            } else {
                sourceType = videoItemView.getCurrentPosition();
            }
            String localLesson = "1";
            if (learnType == 1) {
                localLesson = "0";
            }
            // Writing the position into the bean lets a later switch back to this lesson in the
            // same list resume there through playLesson.
            if (lessons != null && lessons.size() > lessonIndex2) {
                ZYMyCourse.ResultDataBean.LessonListBean bean = lessons.get(lessonIndex2);
                bean.setPlayPosition(sourceType);
                classId = bean.getLessonId();
                className = bean.getLessonName();
                // The local store is only written for a known duration and when isRefreshProgress
                // is true; the timer path passes false and only reports to the server.
                if (videoItemView.getDuration() > 0 && isRefreshProgress) {
                    CourseDao.savePlayProgress(this, classId, String.valueOf(videoItemView.getDuration()), sourceType);
                }

            }
            // Any exception is swallowed, so a failed save never stops the timer or a lesson
            // switch.
            if (playReporter != null) {
                playReporter.updatePlayProgressForLesson(sourceType, localLesson, videoItemView.getDuration(), classId);
                playReporter.uploadPlayOnline("");
            }
        } catch (Exception e) {

        }

    }


    /**
     * Opens the system picker for images once storage permission is granted, with the same
     * explain-then-request flow as checkCameraPermission; the result arrives under
     * REQUEST_PHOTO_LIBRARY.
     */
    @SuppressLint("CheckResult")
    private void pickImageFromGallery() {

        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        if (permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PHOTO_LIBRARY);
        } else {
            ZYSafeCommonDialog dialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(intent, REQUEST_PHOTO_LIBRARY);
                            } else {
                                Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(this, ZYSafeCommonDialog.STORAGE_REQUEST);
        }

    }

    /**
     * Created on the main thread as the activity is built, so all messages, including those from
     * the Timer task and the player view, run on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message message) {
            switch (message.what) {
                case 1://定时器存储播放时长信息
                    saveProgress(false);
                    break;
                // Lesson switch: in download mode the player's own index drives onLessonSelected;
                // otherwise the detail fragment selects lesson arg1. The null check on
                // tabFragments covers the state after onDestroy.
                case 6:
                    if (position == 1) {
                        if (videoItemView != null) {
                            onLessonSelected(null, videoItemView.getNowPosition());
                        }

                    } else {
                        if (tabFragments != null && tabFragments.size() > 0) {
                            ZYCourseDetailFragment fragment = (ZYCourseDetailFragment) tabFragments.get(0);
                            if (lessons != null) {
                                fragment.selectLesson(message.arg1, lessons);
                            }
                        }
                    }
                    break;
                // arg1 carries the screen mode used to size the rating dialog.
                case 7:
                    screenMode = message.arg1;
                    showEvaluateDialog();
                    break;
                case 8:
                    if (message.arg1 == 1) {
                        videoHeight = videoItemView.getHeight();
                    }
                    break;
                // Line fallback: arg1 1 moves to the first line; otherwise the second line is used
                // when two or more exist. With no lines, or one line and arg1 not 1, the current
                // lesson restarts through playLesson after a save.
                case 9:
                    if (message.arg1 == 1 && playLines != null && playLines.size() > 0) {
                        playLine(playLines.get(0));
                    } else if (playLines != null && playLines.size() > 1) {
                        playLine(playLines.get(1));
                    } else if (playLines != null && playLines.size() > 2) {
                        playLine(playLines.get(2));
                    } else if (lessons != null && lessons.size() > lessonIndex2) {
                        if (lessons.get(lessonIndex2) != null) {
                            if (shouldSaveProgress) {
                                saveProgress(false);
                            }
                            playLesson(lessons.get(lessonIndex2));
                        }
                    }
                    break;
                // Completion is forwarded to courseCompleteListener only when one is set.
                case 99:
                    if (courseCompleteListener != null) {
                        courseCompleteListener.onComplete();
                    }
                    break;
                // arg1 is the index into lessons of the lesson to download.
                case 101:
                    if (lessons != null && lessons.size() > 0) {
                        ZYMyCourse.ResultDataBean.LessonListBean bean = lessons.get(message.arg1);
                        onDownloadRequested(bean.getLessonId(), bean.getCloseDown(), bean.getIsAllow());
                    }
                    break;
                // The added-to-cache text shows the remind bar and starts the 103 countdown
                // instead of a toast; any other text goes through the shared toast.
                case 102:
                    String msg = (String) message.obj;
                    if ("已添加至缓存列表".equals(msg)) {
                        llRemind.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(103);
                    } else {
                        if (toast != null) {
                            toast.setText(msg);
                        } else {
                            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                    break;
                // Counts up once per second: the first 103 arrives at once and four delayed ones
                // follow, so the bar hides about 4 seconds later. If the download then runs on
                // mobile data with the wifi-only setting off, a mobile-data notice is posted.
                case 103:
                    remindCount++;
                    if (remindCount >= 5) {
                        remindCount = 0;
                        llRemind.setVisibility(View.GONE);
                        this.removeMessages(103);
                        if (NetworkUtils.isMobileNetwork(context) && !AppSettings.getDownloadWifi()) {
                            Message msg2 = new Message();
                            msg2.what = 102;
                            msg2.obj = "正在使用流量下载";
                            handler.sendMessage(msg2);
                        }
                    } else {
                        Message msg3 = obtainMessage(103);
                        sendMessageDelayed(msg3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Which grid a new photo joins: 1 for the teacher grid, 2 for the courseware grid.
     */
    private int photoTarget = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_PHOTO_LIBRARY) {
            finish();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
        // Both sources add the picture to two lists: the Bitmap for the grid and its base64 for
        // upload. The grid is then redrawn.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PHOTO_LIBRARY && data != null) {
                Uri uri = data.getData();
                // A pick whose picture cannot be read adds nothing, not the previous pick again
                pickedBitmap = null;
                // The Uri is resolved to a file path through the media store before decoding.
                if (uri != null) {
                    String imagePath = null;//Uri -> 字符串path
                    ContentResolver resolver = getContentResolver();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = resolver.query(uri, proj, null, null, null);

                    if (Build.VERSION.SDK_INT > 18) {
                        imagePath = uri.getPath();
                        // For a path such as "/document/image:1234" the part after the colon,
                        // "1234", is looked up as an image id in the external images table.
                        if(!TextUtils.isEmpty(imagePath)&&imagePath.contains(":")) {
                            String wholeID = imagePath.split(":")[1];
                            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    proj, MediaStore.Images.ImageColumns._ID + "=?", new String[]{wholeID}, null);
                        }
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndex(proj[0]);
                        imagePath = cursor.getString(column_index);
                        cursor.close();
                    }
                    // Gallery pictures are compressed by BitmapUtils before use; camera pictures
                    // below are decoded as they are.
                    if (!TextUtils.isEmpty(imagePath)) {
                        pickedBitmap = BitmapUtils.compressBitmap(BitmapFactory.decodeFile(imagePath));
                    }

                }
                if (pickedBitmap != null) {
                    Map<String, Object> map1 = new HashMap<String, Object>();
                    map1.put("ImageData", pickedBitmap);
                    if (photoTarget == 1) {
                        photoItemsBase.add(map1);
                    } else {
                        photoItemsVideo.add(map1);
                    }
                    Map<String, String> map2 = new HashMap<String, String>();
                    Map<String, String> map3 = new HashMap<String, String>();
                    if (photoTarget == 1) {
                        map2.put("ImageData", bitmapToBase64(pickedBitmap));
                        photoPathsBase.add(map2);
                    } else {
                        map3.put("ImageData", bitmapToBase64(pickedBitmap));
                        photoPathsVideo.add(map3);
                    }
                    if (photoTarget == 1) {
                        classTeachersGrid.invalidateViews();
                    } else {
                        classVideoGrid.invalidateViews();
                    }
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // The camera wrote to the fixed photo file, whose path is prepared by BitmapUtils
                // before decoding.
                String path = BitmapUtils.prepareImagePath(NetworkUtils.getPhotoDir() + "/" + SHIZI_PHOTO_NAME);
                pickedBitmap = BitmapFactory.decodeFile(path);
                if (pickedBitmap != null) {
                    Map<String, Object> map1 = new HashMap<String, Object>();
                    map1.put("ImageData", pickedBitmap);
                    if (photoTarget == 1) {
                        photoItemsBase.add(map1);
                    } else {
                        photoItemsVideo.add(map1);
                    }

                    Map<String, String> map2 = new HashMap<String, String>();
                    Map<String, String> map3 = new HashMap<String, String>();
                    if (photoTarget == 1) {
                        map2.put("ImageData", bitmapToBase64(pickedBitmap));
                        photoPathsBase.add(map2);
                    } else {
                        map3.put("ImageData", bitmapToBase64(pickedBitmap));
                        photoPathsVideo.add(map3);
                    }
                    if (photoTarget == 1) {
                        classTeachersGrid.invalidateViews();
                    } else {
                        classVideoGrid.invalidateViews();
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null bitmap or when encoding throws. The image is written as JPEG at
     * quality 100, and Base64.DEFAULT breaks the output into lines of 76 characters.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the second flush and close here do
            // nothing beyond what the try block did.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    //绑定下载服务
    private void bindDownloadService() {
        // Bound through the application context, so the same context must unbind it, as onDestroy
        // does.
        Intent intent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(intent, downloadServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * downloadBinder stays null until the service connects. onDownloadRequested checks it before
     * addToDownloadQueue is reached.
     */
    private ServiceConnection downloadServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (ZYDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            String name = "" + componentName;
        }
    };

    /**
     * Starts the camera once camera and storage are both granted; otherwise the explanation dialog
     * comes first and a denial shows a toast.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        if (permissions.isGranted(Manifest.permission.CAMERA)
                && permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            takePhoto();
        } else {
            ZYSafeCommonDialog dialog = new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                takePhoto();
                            } else {
                                Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(this, ZYSafeCommonDialog.CAMERA_REQUEST);
        }
    }

    /**
     * Translucent status is switched off for any orientation other than portrait before the player
     * view handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            this.videoItemView.setTransLucentStatus(false);
        }
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Saves progress here only in the getIsYinPin mode, since onPause saves in the other mode. It
     * then drops pending messages, disables later saves, stops the timer and both tasks, releases
     * the player and unbinds the service.
     */
    @Override
    protected void onDestroy() {
        if (videoItemView != null) {
            if (videoItemView.getIsYinPin()) {
                if (shouldSaveProgress) {
                    if (!TextUtils.isEmpty(AppSettings.getUserGroupId())) {
                        saveProgress(true);
                    }
                }
            }
        }
        // Removing all messages stops the 103 countdown and any queued save from touching views
        // after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        shouldSaveProgress = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (saveTask != null) {
            saveTask.cancel();
            saveTask = null;
        }
        if (tabFragments != null) {
            tabFragments = null;
        }
        // Sets the play-online setting to "0" as the page closes.
        AppSettings.setPlayOnline("0");
        if (videoItemView != null) {
            videoItemView.release();
            videoItemView = null;
        }
        // Unbinds via the application context used in bindDownloadService.
        getApplicationContext().unbindService(downloadServiceConnection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Local play forces portrait and leaves. Network play first lets the player leave full screen;
     * when switchToPortraitMode returns true the press is used up and the page stays.
     */
    @Override
    public void onBackPressed() {
        if (learnType == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onBackPressed();
        } else if (videoItemView != null && videoItemView.switchToPortraitMode()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends the lesson id, device brand, device info, current URL and error text to the
     * presenter's play log.
     */
    @Override
    public void onError(int errType, String errMessage) {
        if (playReporter != null) {
            playReporter.uploadPlayLog(classId + "", Build.BRAND, DeviceUtils2.getDeviceInfo(this), videoItemView.getUrl(), errMessage);
        }

    }

    /**
     * In the getIsYinPin mode playback continues in the background and nothing is saved here.
     * Otherwise the position is kept in sourceType for onResume, playback pauses and progress is
     * saved when a user group is set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null) {
            if (videoItemView.getIsYinPin()) {
            } else {
                resumeBlocked = false;
                if (videoItemView.getCurrentPosition() > 0) {
                    sourceType = videoItemView.getCurrentPosition();
                }
                videoItemView.pausePlayback();
                if (shouldSaveProgress) {
                    if (!TextUtils.isEmpty(AppSettings.getUserGroupId())) {
                        saveProgress(true);
                    }
                }
                MobclickAgent.onPause(this);
            }

        }

    }

    /**
     * For request code 1, a single denial is enough to show the toast; full grant stops the screen
     * cast. resumeBlocked then makes the next onResume skip its seek.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
            } else {
                if (videoItemView != null) {
                    videoItemView.stopForScreen();
                }

            }
            resumeBlocked = true;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Seeks back to sourceType, saved in onPause, unless resumeBlocked is set or the getIsYinPin
     * mode is active; the player resumes only while no cast URL is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null && !videoItemView.getIsYinPin() && !resumeBlocked) {
            videoItemView.seekAndShow(sourceType, true);
            if (!videoItemView.forScreenView.urlSet) {
                videoItemView.onActivityResume();
            }
            resumeBlocked = false;
        }
        shouldSaveProgress = true;
        MobclickAgent.onResume(this);

    }

    /**
     * Leaving by home or recents opens the small window when the setting is on, the overlay
     * permission is held and no runtime request is pending.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (AppSettings.isSmallPictureOpen() && com.lzf.easyfloat.permission.PermissionUtils.checkPermission(this) && !requestingPermission) {
            startFloatWindow();
        }
    }

    /**
     * First step succeeded, so the courseware evaluation follows with names ImageList_1 to
     * ImageList_n for its photos; a failure shows the error and skips the second request.
     */
    @Override
    public void onTeacherEvaluateResult(ZYShiZiEvaluateBean been) {
        if (been.getResult().equals("true")) {
            for (int i = 1; i <= photoPathsVideo.size(); i++) {
                imageListVideo.add("ImageList_" + i);
            }
            playReporter.submitCoursewareEvaluation(imageListVideo, photoPathsVideo, classId, videoType, videoRating, videoRatingTwo, videoRatingThree, videoQuestionText);
        } else {
            Toast.makeText(this, been.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onUploadCurrDuration(ZYUploadCurrDuration been) {

    }

    /**
     * Shows exactly one panel: 1 the document view, 2 the follow-up form, any other value the
     * question list.
     */
    public void setQuestionPanel(int bofang) {
        if (bofang == 1) {
            linDoc.setVisibility(View.VISIBLE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.GONE);
        } else if (bofang == 2) {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.VISIBLE);
        } else {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.VISIBLE);
            llQuestionAsk.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 jumps to the ask-question page and position 1 to the user's questions, both
     * without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionAskEvent event) {
        if (event.position == 0) {
            vpQuestionBase.setCurrentItem(2, false);
        } else if (event.position == 1) {
            vpQuestionBase.setCurrentItem(0, false);
        }
    }
}
