/*
 * Plays one course lesson in an embedded video player and surrounds it with a sliding lesson
 * drawer, a pager of detail, question-bank and Q&A tabs, and a question panel. Startup runs
 * through init: initPlayerData either builds the play URL at once or asks XianluPresenter for the
 * course's play route, whose answer in onPlayDomainLoaded stores protocol and host in AppSettings
 * before initPlayUrl builds the main, high and mid URLs, applyPcdn may rewrite them, and
 * setupPlayer hands them to the player and wires its listeners. A lesson chosen in the drawer or
 * by playNext goes through selectCurrentLesson to the detail fragment at index 0 of fragments,
 * while onLessonSelected saves progress and calls playLesson to switch the source. The shared
 * state includes lessonList, playIndex (the lesson playing), selectIndex (the lesson picked in the
 * list), playLines and the three URL fields, and savePlayRecord writes progress on timer ticks,
 * lesson switches, pause and, in audio-play mode, destroy.
 */
package com.gartalor.lite.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.view.more.CustomMoreView;
import com.aliyun.vodplayerview.view.moreplaymodel.CustomMorePlayModelView;
import com.aliyun.vodplayerview.view.moreshare.CustomMoreShareView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.PlayerCourseListAdapter;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.adapter.ZYTabVpCacheAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.LearnRecordBeen;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.been.ZYMyCourse.ResultDataBean.LessonListBean;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.been.event.QuestionCourseEvent;
import com.gartalor.lite.contract.ClassDetailView;
import com.gartalor.lite.contract.LessonPlayView;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.ZYCourseEvaluateDialog;
import com.gartalor.lite.customview.ZYMyRecyclerView;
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
import com.gartalor.lite.presenter.VideoPlayPresenter;
import com.gartalor.lite.presenter.XianluPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.service.InPictureService;
import com.gartalor.lite.service.ZYDownloadService;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.DeviceUtils2;
import com.gartalor.lite.utils.DensityUtils;
import com.gartalor.lite.utils.FloatingAdUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ShareHelper;
import com.gartalor.lite.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放
 */
public class ZYCourseVideoPlayerActivity extends ZYBaseVideoPlayerActivity implements ClassDetailView.VideoPlayContractView, ZYCourseDetailFragment.FragmentInteraction,
        ZYCourseEvaluateDialog.EvaluateCallback, LessonPlayView.XianluView, OnRefreshLoadMoreListener {
    private static final float SMALL_WINDOW_SCALE = 0.7F;
    private static final String TAG = "ZYCourseVideoPlayerActi";
    /**
     * 打点信息上传句柄
     */
    private VideoPlayPresenter videoPlayPresenter;
    /**
     * 当前视频播放地址
     **/
    private String playUrl;
    @BindView(R.id.course_video_palyer_view)
    AliyunVodPlayerView videoPlayerView;
    @BindView(R.id.lin_doc)
    LinearLayout linDoc;
    @BindView(R.id.flQuestion)
    FrameLayout flQuestion;
    /**
     * Holds the current page of lessons and is replaced as a whole by onLessonListUpdated and
     * onLessonSelected; playIndex and selectIndex index into it, so every read checks the size
     * first.
     */
    private List<LessonListBean> lessonList;
    /**
     * Holds lesson names kept in order with lessonList. playNext uses its size to wrap selectIndex
     * back to 0, and refills it from lessonList when it is empty.
     */
    private ArrayList<String> lessonNames;
    /**
     * Holds the main pager's pages. Index 0 must stay the ZYCourseDetailFragment because
     * selectCurrentLesson casts fragments.get(0) to it, and onDestroy sets the field to null.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.slQuestionAsk)
    SlidingTabLayout slQuestionAsk;
    @BindView(R.id.vpQuestionAsk)
    ViewPager vpQuestionAsk;
    @BindView(R.id.slQuestionBase)
    SlidingTabLayout slQuestionBase;
    @BindView(R.id.vpQuestionBase)
    ViewPager vpQuestionBase;
    @BindView(R.id.llQuestion)
    View llQuestion;
    @BindView(R.id.llQuestionAsk)
    View llQuestionAsk;
    /**
     * Set to true after a request-code-1 permission result so that the next onResume does not
     * resume the player. Because onResume only enters its branch while the flag is false, the flag
     * is cleared by onPause.
     */
    private boolean isPermissionRequested = false;
    /**
     * Set to true in initTabs so that the first onResume after creation skips
     * videoPlayerView.onResume and leaves the start to autoplay. Every onResume then sets it back
     * to false.
     */
    private boolean isFirstResume;
    /**
     * 当前视频章节下标
     */
    private int playIndex;
    /**
     * 点击的章列表的下标
     */
    private int selectIndex;
    private PlayerCourseListAdapter courseListAdapter;
    /**
     * Guards showCourseList and hideCourseList so that a second call in the same state starts no
     * second slide animation.
     */
    private boolean isCourseListShowing;
    private ZYCourseEvaluateDialog evaluateDialog;
    /**
     * Player height recorded each time the player leaves small mode. In landscape the evaluation
     * dialog uses it to size itself as widthPixels minus this value.
     */
    private int fullScreenHeight;
    /**
     * Created once on the first download reminder and posted 4000 ms after each one. onStop
     * removes it so that it cannot fire after the activity stops.
     */
    private Runnable hideRemindRunnable;
    private RxPermissions rxPermissions;
    /**
     * Last pager page other than the Q&A tab. Selecting page 2 opens the question panel and snaps
     * the pager back to this value.
     */
    private int currentPage = 0;
    /**
     * True while the cast permission request started from checkCastPermission is pending.
     * onUserLeaveHint checks it so that automatic picture-in-picture does not start while the
     * permission request is open.
     */
    private boolean isRequestingPermission = false;
    @BindView(R.id.m3u8_media_indicator)
    TabLayout m3u8_media_indicator;
    @BindView(R.id.m3u8_media_viewpage)
    ViewPager mViewpage;
    @BindView(R.id.srl_video_course)
    SmartRefreshLayout srlVideoCourse;
    @BindView(R.id.rlv_video_course_list)
    ZYMyRecyclerView rlvVideoCourseList;
    @BindView(R.id.ll_video_course)
    LinearLayout linVideoCourse;
    @BindView(R.id.view_video_course_left)
    View viewVideoCourseLeft;

    @BindView(R.id.ivQuestionAskClose)
    ImageView ivQuestionAskClose;
    @BindView(R.id.ivQuestionClose)
    ImageView ivQuestionClose;


    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    /**
     * Null until downloadServiceConnection connects. onDownloadRequested adds a task only when it
     * is non-null.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    private Context context;
    private final int courseListWidth = 260;
    /**
     * Full URL of the high-quality stream, or "" when the lesson has no high path. It is passed as
     * the first argument of setPlayTypeUrl and may be rewritten by applyPcdn.
     */
    private String highUrl = "";
    private String midUrl = "";
    /**
     * 可播放的视频线路列表
     */
    private List<ZYVideoPlayLineBean.ZYVideoPlayLineItem> playLines;

    @Override
    public int getLayoutId() {
        return R.layout.course_player_activity;
    }

    /**
     * Binds through the application context with BIND_AUTO_CREATE. onDestroy unbinds through the
     * application context as well, and both calls must use the same context for the unbind to
     * match.
     */
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(downloadIntent, downloadServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * <p>开启画中画</p>
     */
    private void requestPictureInPicture() {
        // Starts picture-in-picture at once when the floating-window permission is already
        // granted. Otherwise a dialog explains the need, and only its positive button asks for the
        // permission; that result either starts picture-in-picture or shows a toast.
        if (com.lzf.easyfloat.permission.PermissionUtils.checkPermission(this)) {
            startPictureInPicture();
        } else {
            new AlertDialog.Builder(this).setMessage(getString(R.string.use_small_window_need_permission)).setPositiveButton(getString(R.string.to_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    com.lzf.easyfloat.permission.PermissionUtils.requestPermission(ZYCourseVideoPlayerActivity.this, new com.lzf.easyfloat.interfaces.OnPermissionResult() {
                        @Override
                        public void permissionResult(boolean isOpen) {
                            if (isOpen) {
                                startPictureInPicture();
                            } else {
                                ToastUtils.showToast(ZYCourseVideoPlayerActivity.this, context.getString(R.string.the_small_window_permission_not_open));
                            }
                        }
                    });
                }
            }).setNegativeButton(getString(R.string.setting_canel), null).show();
        }
    }

    /**
     * 隐藏画中画
     */
    private void dismissFloatWindow() {
        // Closes any app-level floating window that is still open, so that a window from an
        // earlier picture-in-picture session does not keep playing beside this player.
        if (com.lzf.easyfloat.EasyFloat.isAppFloatShow()) {
            com.lzf.easyfloat.EasyFloat.dismissAppFloat();
        }
    }

    private void hideCourseList() {

        // Returning early keeps repeated hides, such as the one in onConfigurationChanged, from
        // restarting the animation.
        if (!isCourseListShowing) {
            return;
        }
        isCourseListShowing = false;
        // Fades the drawer container out over 500 ms, while the list itself slides the other way.
        FloatingAdUtils.animateVisibility(linVideoCourse, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500);
        // The single-value ofFloat animates from the current translationX to +260dp.
        // showCourseList animates to -260dp, so the two calls move the same list in opposite
        // directions over the same 500 ms.
        ObjectAnimator.ofFloat(srlVideoCourse, "translationX", new float[]{DensityUtils.dp2px(context, 260)}).setDuration(500).start();
    }

    /**
     * 提问
     *
     * @param qid
     */
    private void showAskQuestion(int qid) {
        // Builds a one-page pager holding the follow-up question form for the question id qid. Its
        // close button returns to the question list through showQuestionPanel(0).
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(ZYAskQuestionFragment.newInstanceByQuestionCourse(qid, true));
        String[] titles = new String[]{"追问"};
        ZYTabVpCacheAdapter myBasehAdapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), list_fragment, Arrays.asList(titles));

        vpQuestionAsk.setAdapter(myBasehAdapter);
        slQuestionAsk.setViewPager(vpQuestionAsk, 0);

        ivQuestionAskClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionPanel(0);
            }
        });
    }

    private void initPlayerData() {
        // lessonNames and playLines start empty rather than null, so that the route and list
        // callbacks and playNext can run before any data arrives.
        lessonNames = new ArrayList<>();
        playLines = new ArrayList<>();
        videoPlayerView.UpdateLiuHaiScreen();

        readIntentExtras();

        // Gives the list a fixed width of 260dp, which is the same distance that showCourseList
        // and hideCourseList slide it.
        srlVideoCourse.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 260), LinearLayout.LayoutParams.MATCH_PARENT));
        srlVideoCourse.setPrimaryColorsId(R.color.transparent, R.color.color_orange);
        initRefreshLayout();

        lessonList = new ArrayList<>();
        // The adapter is created over the same list instance assigned to lessonList. Later updates
        // pass new lists through setNewData, not through this one.
        courseListAdapter = new PlayerCourseListAdapter(R.layout.player_course_item, 1, lessonList);

        rlvVideoCourseList.setLayoutManager(new LinearLayoutManager(context));
        rlvVideoCourseList.setAdapter(courseListAdapter);
        courseListAdapter.setOnItemClickListener(new PlayerCourseListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // The drawer always closes on a tap. Only a different row changes selectIndex and
                // asks the detail fragment to select the lesson, so a tap on the current lesson
                // does nothing more.
                hideCourseList();
                if (selectIndex != position) {
                    selectIndex = position;
                    selectCurrentLesson();
                }
            }
        });
        //请求播放线路
        if (mIsDown == 1 || mIsSimpleModel) {
            // Downloaded courses and simple model build the URL at once. Otherwise the route is
            // requested first, and onPlayDomainLoaded calls initPlayUrl later. setupPlayer is
            // reached only through initPlayUrl.
            initPlayUrl();
        } else {
            // The course id is sent as a string, and the route answer arrives in
            // onPlayDomainLoaded, which then calls initPlayUrl.
            new XianluPresenter(this).loadPlayRoute(String.valueOf(mCourseId));
        }
    }

    /**
     * 设置视频参数
     */
    private void setupPlayer() {
        //初始化播放控制器
        videoPlayerView.setIsLocal(mIsLocal == 1);
        // setmIsForceFullScreen is called again further down with mIsSimpleModel, and that second
        // value is the one that stays.
        videoPlayerView.setIsAllow(mIsAllow == 1);
        videoPlayerView.setmIsForceFullScreen(mIsDown == 1);
        videoPlayerView.setIsAudition(mIsAudition);
        videoPlayerView.setKeepScreenOn(true);
        // PlayParameter holds static fields, so these values are shared by every player view in
        // the process, not just this one.
        PlayParameter.PLAY_PARAM_URL = playUrl;
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        //边播边缓存
        String cacheFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Passing false as the first argument leaves play-while-caching off; the path and the
        // limits of 3600 s and 300 MB are only handed along with it.
        videoPlayerView.setPlayingCache(
                false,//是否开启边播边缓存,
                cacheFilePath,//缓存路径
                3600,//缓存保存的最大时长(s)
                300//缓存文件的最大大小(M)
        );
        //设置播放器主题
        videoPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        videoPlayerView.setAutoPlay(true);
        videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 4G playback is allowed when the wifi-only setting is off, or when the user has already
        // agreed to continue on 4G during this app session.
        videoPlayerView.setAllow4GPlay(!AppSettings.isWifiOnlyPlay() || ZYApplication.getInstance().isAllow4GPlay());
        // The high and mid URLs are passed as the first two arguments, and the other two are left
        // empty.
        videoPlayerView.setPlayTypeUrl(highUrl, midUrl, "", "");
        videoPlayerView.setUrlOrLocalSource(playUrl, mLessonName);
        // Both the seek and the stored current position use mPlayTime, so playback resumes where
        // the last saved record left off.
        videoPlayerView.seekTo(mPlayTime);
        videoPlayerView.setCurrentPosition(mPlayTime);
        videoPlayerView.setDefaultPlayModel(AppSettings.getDefaultPlayModel());
        videoPlayerView.setIsSimpleModel(mIsSimpleModel);
        videoPlayerView.setmIsForceFullScreen(mIsSimpleModel);
        // Restores the volume-boost level saved for this lesson in CourseDao.
        updateVoiceStronger(mLessonId);

        videoPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public void orientationChange(boolean fromPortrait, AliyunScreenMode currentMode) {
                // Leaving small mode records the fullscreen height for the evaluation dialog and
                // closes that dialog if it is showing.
                if (AliyunScreenMode.Small != currentMode) {
                    fullScreenHeight = videoPlayerView.getHeight();
                    if (evaluateDialog != null && evaluateDialog.isDialogShowing()) {
                        evaluateDialog.dismissDialog();
                    }
                }
            }
        });

        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(float screenBrightness) {
                // Make sure the screen brightness must be between 0.01 and 1
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = screenBrightness;
                // For example, a value of 1.4 is stored as 1.0 and a value of 0.0 is stored as
                // 0.01.
                if (screenBrightness > 1.0f) {
                    lp.screenBrightness = 1.0f;
                } else if (screenBrightness < 0.01f) {
                    lp.screenBrightness = 0.01f;
                }
                getWindow().setAttributes(lp);
            }
        });
        videoPlayerView.setmOnPlayerViewClickListener(new AliyunVodPlayerView.OnPlayerViewClickListener() {
            @Override
            public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {
                if (viewType == AliyunVodPlayerView.PlayViewType.Download) {//下载
                    if (lessonList != null && lessonList.size() > 0) {
                        // Downloads the row at selectIndex, which is the highlighted lesson and is
                        // not always the one playing.
                        LessonListBean lessonBean = lessonList.get(selectIndex);
                        onDownloadRequested(lessonBean.getLessonId(), lessonBean.getCloseDown(), lessonBean.getIsAllow());
                    }
                } else if (viewType == AliyunVodPlayerView.PlayViewType.PlayNextVideo) {//下一个新视频
                    playNext();
                } else if (viewType == AliyunVodPlayerView.PlayViewType.Evaluate) {//评价
                    // The dialog is created once on the first evaluation tap and reused for every
                    // later one.
                    if (evaluateDialog == null) {
                        evaluateDialog = new ZYCourseEvaluateDialog(ZYCourseVideoPlayerActivity.this, ZYCourseVideoPlayerActivity.this);
                    }
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // In small mode the dialog fills the screen below the player, so on a
                    // 2400-pixel-tall screen with a 608-pixel player its height is 1792.
                    if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                        evaluateDialog.showWithHeight(dm.heightPixels - videoPlayerView.getHeight());
                    } else {
                        // Leaves fullscreen first. dm was read before this call, so in landscape
                        // widthPixels is the long side; with 2400 and a fullscreen height of 1080
                        // the dialog gets 1320.
                        onBackPressed();
                        evaluateDialog.showWithHeight((dm.heightPixels <= dm.widthPixels) ? (dm.widthPixels - fullScreenHeight) : (dm.heightPixels));
                    }
                } else if (viewType == AliyunVodPlayerView.PlayViewType.IsContinue4GPlay) {//在4g网络下是否已经继续播放
                    // Records consent for the whole app session and recomputes the player flag
                    // with the same rule setupPlayer uses.
                    ZYApplication.getInstance().setAllow4GPlay(true);
                    videoPlayerView.setAllow4GPlay(!AppSettings.isWifiOnlyPlay() || ZYApplication.getInstance().isAllow4GPlay());
                } else if (viewType == AliyunVodPlayerView.PlayViewType.IsVoiceStronger) {//声音增强
                    if (lessonList != null && lessonList.size() > 0) {
                        LessonListBean lessonBean = lessonList.get(selectIndex);
                        // Persists the boost level as "2" for double, "1" for single and "0" for
                        // off, the same codes that updateVoiceStronger reads back.
                        CourseDao.saveVoiceStronger(ZYCourseVideoPlayerActivity.this, lessonBean.getLessonId(), videoPlayerView.getIsDoubleVoiceStronger() ? "2" : videoPlayerView.getIsVoiceStronger() ? "1" : "0");
                    }
                }
            }
        });
        //设置时间过期错误回调监听
        videoPlayerView.setOnTimeExpiredErrorListener(new AliyunVodPlayerView.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
            }
        });
        //设置自定义分享监听
        videoPlayerView.setOnPlayerShareListener(new AliyunVodPlayerView.OnPlayerShareListener() {
            @Override
            public void onShare(CustomMoreShareView.ShareValue shareValue) {//分享
                ShareHelper shareHelper = new ShareHelper(ZYCourseVideoPlayerActivity.this);
                // Only the four known targets map to a SHARE_MEDIA value; any other value leaves
                // it null and the method returns without sharing.
                SHARE_MEDIA shareMeida = null;
                if (shareValue == CustomMoreShareView.ShareValue.QQ) {
                    shareMeida = SHARE_MEDIA.QQ;
                } else if (shareValue == CustomMoreShareView.ShareValue.QQZone) {
                    shareMeida = SHARE_MEDIA.QZONE;
                } else if (shareValue == CustomMoreShareView.ShareValue.Wechat) {
                    shareMeida = SHARE_MEDIA.WEIXIN;
                } else if (shareValue == CustomMoreShareView.ShareValue.WechatCircle) {
                    shareMeida = SHARE_MEDIA.WEIXIN_CIRCLE;
                }
                if (shareMeida == null) {
                    return;
                }
                shareHelper.share(shareMeida);
            }
        });
        videoPlayerView.setOnPlayerModelListener(new AliyunVodPlayerView.OnPlayerModelListener() {
            @Override
            public void onPlayModel(CustomMorePlayModelView.PlayModelValue shareValue, boolean writeSP) {//播放模式
                // When writeSP is false the chosen mode is saved as 0 for List, 1 for Single and 2
                // for anything else. When it is true the mode is applied: List plays the next
                // lesson, Single replays, and any other mode does nothing.
                if (!writeSP) {
                    if (shareValue == CustomMorePlayModelView.PlayModelValue.List) {
                        AppSettings.setDefaultPlayModel(0);
                    } else if (shareValue == CustomMorePlayModelView.PlayModelValue.Single) {
                        AppSettings.setDefaultPlayModel(1);
                    } else {
                        AppSettings.setDefaultPlayModel(2);
                    }
                } else {
                    if (shareValue == CustomMorePlayModelView.PlayModelValue.List) {
                        playNext();
                    } else if (shareValue == CustomMorePlayModelView.PlayModelValue.Single) {
                        videoPlayerView.rePlay();
                    }
                }
            }
        });

        //播放完成监听
        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion is passed on only to the inherited completion listener, when one is
                // registered, and nothing else happens here.
                if (sPlayCompleteListener != null) {
                    sPlayCompleteListener.onComplete();
                }
            }
        });
        //视频错误监听事件
        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // A loading timeout also shows a toast, but every error is logged to the server as
                // long as the presenter exists and the network is up. The presenter is created in
                // init after initPlayerData, so errors before that point are not logged.
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    ToastUtils.showShort(getApplicationContext(), "加载超时，请检查网络");
                }
                if (videoPlayPresenter != null && NetworkUtils.isNetworkAvailable(ZYCourseVideoPlayerActivity.this)) {
                    videoPlayPresenter.uploadPlayLog(mLessonId + "", Build.BRAND, DeviceUtils2.getDeviceId(ZYCourseVideoPlayerActivity.this), videoPlayerView.getUrl(), errorInfo.getMsg());
                }
            }
        });
        videoPlayerView.setOnPlayerSelectListener(new AliyunVodPlayerView.OnPlayerSelectListener() {
            @Override
            public void PlayerSelect() {
                // Opens the drawer scrolled to the lesson at selectIndex.
                showCourseList(selectIndex);
            }

            @Override
            public void hidePlayerSelectView() {
                hideCourseList();
            }
        });
        //切换播放线路
        videoPlayerView.setOnPlayLineListener(new AliyunVodPlayerView.OnPlayLineListener() {
            @Override
            public void PlayLine(int line) {
                if (playLines == null) {
                    return;
                }
                if (line == 1 && playLines.size() > 0) {
                    switchPlayLine(playLines.get(0));
                } else if (line == 2 && playLines.size() > 1) {
                    switchPlayLine(playLines.get(1));
                } else if (line == 3 && playLines.size() > 2) {
                    switchPlayLine(playLines.get(2));
                } else if (lessonList != null && lessonList.size() > line && lessonList.get(line) != null) {
                    // Saves the old lesson's progress before playIndex changes, because
                    // savePlayRecord writes into the row at playIndex.
                    savePlayRecord(false);
                    playIndex = line;
                    playLesson(lessonList.get(line));
                }
            }
        });
        videoPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onNetUnConnected() {
            }

            @Override
            public void onReNetConnected(boolean isReconnect) {
                // The player retries only when the reconnect flag is set.
                if (isReconnect) {
                    videoPlayerView.reTry();
                }
            }

            @Override
            public void onWifiTo4G() {
            }

            @Override
            public void on4GToWifi() {
            }
        });
        videoPlayerView.setOnPlayTimerListener(new AliyunVodPlayerView.OnPlayTimerListener() {
            @Override
            public void playTimer() {
                // Each timer tick reports progress to the server without writing the local play
                // position, since the upload argument is false.
                savePlayRecord(false);
            }
        });

    }

    private void initQuestionTabs() {
        // Called from initTabs and again on every selection of the Q&A tab, so the three question
        // pages and their adapter are rebuilt each time.
        slQuestionBase.invalidate();
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(ZYMyQuestionFragment.newInstanceForCourse(mLessonId, false, true));
        list_fragment.add(ZYMyQuestionFragment.newInstanceForCourse(mLessonId, true, true));
        // The third page is the ask form, filled with the current course, subject, class and
        // lesson fields.
        list_fragment.add(ZYAskQuestionFragment.newInstanceFull(mCourseId, mSubjectId, mClassId, mLessonId, mIsLive, mLessonName, true, mFourId));
        String[] titles = new String[]{getResources().getString(R.string.tab_dayi_my_question), getResources().getString(R.string.tab_dayi_other_question), getResources().getString(R.string.tab_dayi_ask_question)};
        ZYTabVpCacheAdapter myBasehAdapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), list_fragment, Arrays.asList(titles));
        vpQuestionBase.setAdapter(myBasehAdapter);
        slQuestionBase.setViewPager(vpQuestionBase, 0);
        slQuestionBase.setIsResetLoad(true);
        ivQuestionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the question list brings back the document area through tag 1.
                showQuestionPanel(1);
            }
        });
        vpQuestionBase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moving to any question page hides the question-detail container.
                flQuestion.setVisibility(View.GONE);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void showQuestionPanel(int tag) {
        // Tag 1 shows the document area, tag 2 the follow-up question panel, and any other value
        // the question list, so exactly one of the three is visible after each call.
        if (tag == 1) {
            linDoc.setVisibility(View.VISIBLE);

            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.GONE);
        } else if (tag == 2) {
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
     * Has empty callbacks. It exists so that startPictureInPicture can bind to InPictureService,
     * and the activity finishes only when that bind returns true.
     */
    private ServiceConnection pictureServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * 画中画点击回调
     */
    private CustomMoreView.PictureInPictureClick pictureInPictureClick = () -> onPictureInPictureClick();
    /**
     * Only onServiceConnected keeps state here: it stores the binder as a
     * ZYDownloadService.DownloadBinder, a cast that works only while the service runs in this
     * process.
     */
    private ServiceConnection downloadServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            String serviceName = name + "";

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {//下载后台服务
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }
    };

    /**
     * <p>初始化课程详情、题库、答疑标签页</p>
     */
    private void initTabs() {
        // The picture-in-picture button in the player's more-menu is routed through
        // onPictureInPictureClick to requestPictureInPicture.
        videoPlayerView.setPictureClick(pictureInPictureClick);
        isFirstResume = true;
        Bundle dataBundle = new Bundle();
        dataBundle.putBoolean(IntentNavigator.KEY_IS_AUDITION, mIsAudition);
        dataBundle.putBoolean(IntentNavigator.KEY_IS_LOCAL, mIsLocal == 1);
        dataBundle.putInt(IntentNavigator.KEY_CLASS_SHOW_TYPE, mClassShowType);
        dataBundle.putBoolean(IntentNavigator.KEY_IS_DOWN, mIsDown == 1);
        ZYCourseDetailFragment zyCourseDetailFragment = ZYCourseDetailFragment.newInstance(dataBundle);
        ZYCourseToTiKuFragment zyCourseToTiKuFragment = new ZYCourseToTiKuFragment();
        QuestionAnsterFragment questionAnsterFragment = new QuestionAnsterFragment();
        fragments.add(zyCourseDetailFragment);
        fragments.add(zyCourseToTiKuFragment);
        initQuestionTabs();
        // The pages are detail (0) and question bank (1), plus Q&A (2) unless this is an audition.
        // The titles array is rebuilt to match, so the tab loop below reads one title for each
        // page.
        String[] titles = new String[]{getResources().getString(R.string.class_detail), getResources().getString(R.string.tiku_goto)};
        if (!mIsAudition) {
            fragments.add(questionAnsterFragment);
            titles = new String[]{getResources().getString(R.string.class_detail), getResources().getString(R.string.tiku_goto), getResources().getString(R.string.tiku_qa)};
        }
        ZYTabVpAdapter myBasehAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 keeps all three pages alive, so the detail fragment at index 0 is never
        // destroyed while the user is on another tab.
        mViewpage.setOffscreenPageLimit(2);
        mViewpage.setAdapter(myBasehAdapter);
        m3u8_media_indicator.setupWithViewPager(mViewpage);
        for (int i = 0; i < myBasehAdapter.getCount(); i++) {
            TabLayout.Tab itemAtPosition = m3u8_media_indicator.getTabAt(i);
            itemAtPosition.setCustomView(R.layout.item_player_tablayout_new);
            ((TextView) itemAtPosition.getCustomView().findViewById(R.id.tab_text)).setText(titles[i]);
        }
        zyCourseDetailFragment.setLessonListListener(new ZYCourseDetailFragment.OnLessonListUpdateListener() {
            @Override
            public void onLessonListUpdated(List<LessonListBean> lessonListData, int lessonPlayIndex, boolean canNotLoadMore) {
                // Ends whichever pull is running with no delay. The no-more-data flag is set only
                // on the load-more path, and the new list then replaces lessonList and the adapter
                // data, with lessonPlayIndex highlighted.
                if (srlVideoCourse.isRefreshing()) {
                    srlVideoCourse.finishRefresh(0);
                }
                if (srlVideoCourse.isLoading()) {
                    srlVideoCourse.finishLoadMore(0);
                    if (canNotLoadMore) {
                        srlVideoCourse.setNoMoreData(true);
                    }
                }
                lessonList = lessonListData;
                courseListAdapter.setNewData(lessonListData);
                courseListAdapter.setSelectedPosition(lessonPlayIndex);
            }
        });
        // The first-entry hint is shown only for lessons that are not local, and only until one of
        // its buttons clears the flag.
        if (AppSettings.isFirstEnterCourse() && mIsLocal != 1) {
            showFirstEnterDialog();
        }

        viewVideoCourseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCourseList();
            }
        });

        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.toDownloadManager(context);
            }
        });

        //ViewPager滑动事件
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The Q&A tab acts as a button: it shows the question list, rebuilds its tabs,
                // pauses the video and jumps the pager back to currentPage. For example, tapping
                // Q&A while on the detail tab leaves the pager on page 0.
                if (position == 2) {
                    //提问时候，停止播放
                    showQuestionPanel(0);
                    initQuestionTabs();
                    if (videoPlayerView != null) {
                        videoPlayerView.pause();
                    }
                    mViewpage.setCurrentItem(currentPage);
                    ToastUtils.showShortRes(getApplicationContext(), R.string.question_video_pause);
                } else {
                    //记住当前选择的页
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionCourseEvent qid) {
        try {
            if (qid.type == QuestionCourseEvent.QUESTION_CANCEL_DETAIL) {
                flQuestion.setVisibility(View.GONE);
            } else if (qid.type == QuestionCourseEvent.QUESTION_ASK) {
                showQuestionPanel(2);
                showAskQuestion(qid.qid);
            } else if (qid.type == QuestionCourseEvent.QUESTION_ASK_END) {
                showQuestionPanel(0);
                getSupportFragmentManager().
                        beginTransaction().
                        replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithFlag(qid.isOther, qid.qid, true)).
                        commit();
            } else {
                flQuestion.setVisibility(View.VISIBLE);
                getSupportFragmentManager().
                        beginTransaction().
                        replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithFlag(qid.isOther, qid.qid, true)).
                        commit();
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionAskEvent questionAskEvent) {
        int position = questionAskEvent.position;
        if (position == 0) {
            vpQuestionBase.setCurrentItem(2, false);
        } else if (position == 1) {
            vpQuestionBase.setCurrentItem(0, false);
        }

    }

    private void onPictureInPictureClick() {
        requestPictureInPicture();
    }

    @SuppressLint("CheckResult")
    private void checkCastPermission() {
        // The RxPermissions instance is created lazily and reused.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // When both permissions are already granted, casting is set up at once. Otherwise a safety
        // dialog explains why, and the permissions are requested only after the user confirms it.
        if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (videoPlayerView != null) {
                videoPlayerView.initAllCast();
            }
        } else {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.ActionCallback() {
                @Override
                public void onConfirm() {
                    // The flag is raised before the request and cleared in the result, so
                    // onUserLeaveHint will not start picture-in-picture while the request is open.
                    isRequestingPermission = true;
                    if (!isFinishing() && rxPermissions != null) {
                        rxPermissions.
                                request(Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).
                                subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        isRequestingPermission = false;
                                        if (aBoolean) {
                                            if (videoPlayerView != null) {
                                                videoPlayerView.initAllCast();
                                                return;
                                            }
                                        }
                                        // This line is reached when the permissions are denied,
                                        // and also when they are granted but the player view has
                                        // already been cleared.
                                        Toast.makeText(ZYCourseVideoPlayerActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                    }
                                });

                    }
                }

                @Override
                public void onCancel() {
                }
            }).show(this, ZYSafeCommonDialog.TYPE_CAST);
        }
    }

    private void selectCurrentLesson() {
        // Asks the detail fragment to select the lesson at selectIndex. Nothing happens after
        // onDestroy has cleared fragments or before a lesson list exists.
        if (fragments != null && fragments.size() > 0) {
            ZYCourseDetailFragment detailFragment = (ZYCourseDetailFragment) fragments.get(0);
            if (lessonList != null) {
                detailFragment.selectLesson(selectIndex, lessonList);
            }
        }
    }

    private void initRefreshLayout() {
        // For a downloaded course both pull directions are turned off and no listener is set.
        // Otherwise this activity receives onRefresh and onLoadMore.
        if (mIsDown == 1) {
            //设置是否启用下拉刷新功能
            srlVideoCourse.setEnableRefresh(false);
            //设置是否启用上拉加载功能
            srlVideoCourse.setEnableLoadMore(false);
            srlVideoCourse.setDisableContentWhenRefresh(true);
            srlVideoCourse.setDisableContentWhenLoading(true);
            srlVideoCourse.setEnableLoadMoreWhenContentNotFull(false);
        } else {
            srlVideoCourse.setDisableContentWhenRefresh(false);
            srlVideoCourse.setDisableContentWhenLoading(false);
            srlVideoCourse.setEnableLoadMoreWhenContentNotFull(false);
            srlVideoCourse.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * <p>显示首次进入详情的提示</p>
     */
    private void showFirstEnterDialog() {
        // Shows a hint dialog that cannot be closed by tapping outside it and has no dim. Both
        // buttons clear the first-entry flag, and the settings button also opens
        // ZYSettingActivity.
        NiceDialog.create()
                .setLayoutId(R.layout.course_dialog_first_enter_details)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_first_course_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                                AppSettings.setFirstEnterCourse(false);
                                startActivity(new Intent(ZYCourseVideoPlayerActivity.this, ZYSettingActivity.class));
                            }
                        });
                        holder.setOnClickListener(R.id.iv_first_course_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissAllowingStateLoss();
                                AppSettings.setFirstEnterCourse(false);
                            }
                        });
                    }
                })
                .setCancelOutside(false)
                .setDimAmount(0)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * 开启目录
     *
     * @param position 当前课程位置
     */
    private void showCourseList(int position) {
        // Returning early avoids restarting the slide while the drawer is already open.
        if (isCourseListShowing) {
            return;
        }
        isCourseListShowing = true;
        courseListAdapter.setSelectedPosition(position);
        ((LinearLayoutManager) rlvVideoCourseList.getLayoutManager()).scrollToPositionWithOffset(position, 1);
        FloatingAdUtils.animateVisibility(linVideoCourse, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L);
        ObjectAnimator.ofFloat(srlVideoCourse, "translationX", new float[]{-DensityUtils.dp2px(context, 260)}).setDuration(500).start();
    }

    private void showDownloadRemind() {

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the call is valid from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llRemind.setVisibility(View.VISIBLE);
                if (hideRemindRunnable == null) {
                    hideRemindRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // After 4000 ms the reminder hides, and a warning toast appears only
                            // when the download is running over mobile data with the wifi-only
                            // download setting off.
                            llRemind.setVisibility(View.GONE);
                            if (NetworkUtils.isMobileNetwork(context)) {
                                if (!AppSettings.isWifiOnlyDownload()) {
                                    ToastUtils.showShort(getApplicationContext(), "正在使用流量下载");
                                }
                            }
                        }
                    };
                }
                llRemind.postDelayed(hideRemindRunnable,
                        4000);
            }

        });

    }

    /**
     * <p>开启缓存</p>
     *  @param l_id your lesson's id.
     * @param s_id your lesson's class id.
     */

    private void addDownloadTask(int l_id, int s_id) {
        // The learn-record list is reset so that only this lesson's record is uploaded. s_id is
        // the lesson's class id.
        if (mLearnRecords != null) {
            mLearnRecords.clear();
        } else {
            mLearnRecords = new ArrayList<>();
        }

        // On mobile data with wifi-only downloads enabled, the user must confirm first. Continuing
        // records consent for the session and then follows the same steps as the direct path: add
        // the task, show the reminder, and upload the record.
        if (NetworkUtils.isMobileNetwork(context) && AppSettings.isWifiOnlyDownload()) {
            MessageDialog mdialog = new MessageDialog(context);
            MessageDialog dialog = mdialog.builder();
            dialog.
                    setTitle("消耗流量提示")
                    .
                    setMsg("当前为非WIFI环境，继续下载将消耗流量")
                    .
                    setNegativeButton("暂不下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).
                    setButtonTextColor("#333333").
                    setPositiveButton("继续下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZYApplication.getInstance().setAllow4GDownload(true);
                            dialog.dismiss();
                            downloadBinder.addTask(l_id);
                            showDownloadRemind();
                            mLearnRecords.add(new LearnRecordBeen(s_id + "", l_id + ""));
                            uploadLearnRecords();
                        }
                    }).
                    show(true);

        } else {
            downloadBinder.addTask(l_id);
            showDownloadRemind();
            mLearnRecords.add(new LearnRecordBeen(s_id + "", l_id + ""));
            uploadLearnRecords();
        }


    }


    @Override
    public void init() {
        // Registering first lets question events from the fragments built below reach the
        // @Subscribe handlers. onDestroy unregisters.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // context must be set before initPlayerData, because the density conversions, the layout
        // manager and the download binding all read it.
        context = this;
        initPlayerData();
        initTabs();
        //更新播放信息
        videoPlayPresenter = new VideoPlayPresenter(videoPlayerView.getDuration(), mPlayTime, mLessonId, this);
        // Its answer arrives in onPlayLinesLoaded.
        videoPlayPresenter.loadPlayLines();
        lessonNames = new ArrayList<>();
        bindDownloadService();
        checkCastPermission();
        // Closes any picture-in-picture floating window left from an earlier session, so that it
        // does not keep playing beside this player.
        dismissFloatWindow();
    }

    private void switchPlayLine(ZYVideoPlayLineBean.ZYVideoPlayLineItem zyVideoPlayLineItem) {
        // A local file has no routes, so choosing a route only retries the current source.
        if (mIsLocal == 1) {
            videoPlayerView.reTry();
        } else {
            String new_url = zyVideoPlayLineItem.getHttpProtocol() + "://" + zyVideoPlayLineItem.getSiteBoFangValue() + "/" + mCurrentUrl + "/low.m3u8";
            highUrl = TextUtils.isEmpty(mCurrentHighPath) ? "" : (zyVideoPlayLineItem.getHttpProtocol() + "://" + zyVideoPlayLineItem.getSiteBoFangValue() + "/" + mCurrentHighPath);
            midUrl = TextUtils.isEmpty(mCurrentMidPath) ? "" : (zyVideoPlayLineItem.getHttpProtocol() + "://" + zyVideoPlayLineItem.getSiteBoFangValue() + "/" + mCurrentMidPath);
            mIsLocal = 0;
            videoPlayerView.setPlayTypeUrl(highUrl, midUrl, "", "");
            videoPlayerView.setIsLocal(mIsLocal == 1);
            // The position is read before the source changes and applied afterwards, so playback
            // continues at the same second on the new route.
            int playPosition = (int) videoPlayerView.getCurrentPosition();
            videoPlayerView.setUrlOrLocalSource(new_url, mLessonName);
            videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
            videoPlayerView.setCurrentPosition(playPosition);
            videoPlayerView.seekTo(playPosition);
        }
    }

    @Override
    public void onPlayLinesLoaded(ZYVideoPlayLineBean zyVideoPlayLineBean) {

        // Stores the routes even when the list is empty. The player is told the count only when
        // there is at least one route.
        playLines = zyVideoPlayLineBean.getData();
        if (playLines != null && playLines.size() > 0 && videoPlayerView != null) {
            videoPlayerView.setVideoLine(playLines.size());
            //有可选的线路时，判断当前的线路在线路列表中是哪一个线路，显示他的数字
            updateLineSelect();
        }

    }

    @Override
    public void onPlayDomainLoaded(ZYCoursePlayDomainBeen zyCoursePlayDomainBeen) {
        // Returns without doing anything if the activity is finishing or the view has been
        // released, because the route answer arrives asynchronously.
        if (isFinishing()) {
            return;
        }
        if (videoPlayerView == null) return;
        // A null answer skips storing the route, and initPlayUrl then uses whatever protocol and
        // host AppSettings already holds for this course id.
        if (zyCoursePlayDomainBeen != null) {
            AppSettings.setPlayProtocol(zyCoursePlayDomainBeen.getUrlProtocol(), mCourseId);
            AppSettings.setPlayHost(zyCoursePlayDomainBeen.getUrlHost(), mCourseId);
            AppSettings.setDownloadProtocol(zyCoursePlayDomainBeen.getDownProtocol(), mCourseId);
            AppSettings.setDownloadHost(zyCoursePlayDomainBeen.getDownHost(), mCourseId);
        }
        initPlayUrl();
        updateLineSelect();

    }

    /**
     * 设置视频播放地址
     */

    private void initPlayUrl() {
        if (mIsSimpleModel) {
            playUrl = mCurrentUrl;
            videoPlayerView.mProjectionView.setPlayUrl(playUrl);
        } else if (mIsLocal != 1) {
            playUrl = AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + mCurrentUrl + "/low.m3u8";
            videoPlayerView.mProjectionView.setPlayUrl(playUrl);
        } else {
            playUrl = mCurrentUrl;
            videoPlayerView.mProjectionView.setPlayUrl(AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + mTouPingUrl + "/low.m3u8");
        }
        // An empty high or mid path gives "" instead of a URL, and setupPlayer passes that to
        // setPlayTypeUrl as it is.
        highUrl = TextUtils.isEmpty(mCurrentHighPath) ? "" : (AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + mCurrentHighPath);
        midUrl = TextUtils.isEmpty(mCurrentMidPath) ? "" : (AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + mCurrentMidPath);
        // Marks the lesson's stored status as 1 before playback starts.
        CourseDao.updateLessonStatus(this, 1, mLessonId);
        //使用PCDN线路
        applyPcdn();
        setupPlayer();
    }

    /**
     * 设置PCDN线路
     */
    private void applyPcdn() {
        // Applies only when the stored PCDN switch is "1" and the lesson is not local. Each
        // non-empty URL is replaced by the PcdnManager address for "vod", and if a call throws,
        // the URLs already replaced stay replaced while the rest keep their direct form.
        if (AppSettings.getPcdnSwitch().equals("1")) {
            if (mIsLocal != 1) {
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
    }

    /**
     * 切换到指定课程播放
     */
    private void playLesson(LessonListBean lessonBean) {
        // A lesson without a top URL is skipped entirely, so nothing changes, not even the line
        // selection.
        if (!TextUtils.isEmpty(lessonBean.getTsTopUrl())) {
            CourseRecord record = CourseDao.getCourseRecord(this, lessonBean.getLessonId());
            String url;
            // A record with a local path and downloadState 4 plays from the file. Anything else
            // streams from the stored host and sets mIsLocal to 0.
            if (record != null && !TextUtils.isEmpty(record.localPath) && record.downloadState == 4) {
                //已缓存完成，播放本地视频
                url = record.localPath;
                mIsLocal = 1;
            } else {
                // When the lesson has no high path, the three mCurrent fields used by
                // switchPlayLine and the picture-in-picture intent are set to "". url, highUrl and
                // midUrl are still built from the lesson's own fields.
                mCurrentUrl = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : lessonBean.getTsTopUrl();
                mCurrentMidPath = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : lessonBean.getMidPath();
                mCurrentHighPath = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : lessonBean.getHighPath();
                url = AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + lessonBean.getTsTopUrl() + "/low.m3u8";
                highUrl = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : (AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + lessonBean.getHighPath());
                midUrl = TextUtils.isEmpty(lessonBean.getMidPath()) ? "" : (AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + lessonBean.getMidPath());
                mIsLocal = 0;
            }
            playUrl = url;
            mLessonName = lessonBean.getLessonName();
            mLessonId = lessonBean.getLessonId();
            // The lesson row's saved position becomes the resume point; savePlayRecord writes that
            // value into the row.
            int playPosition = lessonBean.getPlayPosition();
            // The cast target always gets the remote stream, even when the phone plays a local
            // file.
            videoPlayerView.mProjectionView.setNextPlayUrl(AppSettings.getPlayProtocol(mCourseId) + "://" + AppSettings.getPlayHost(mCourseId) + "/" + lessonBean.getTsTopUrl() + "/low.m3u8");
            videoPlayerView.setPlayTypeUrl(highUrl, midUrl, "", "");
            videoPlayerView.setIsLocal(mIsLocal == 1);
            videoPlayerView.setIsAllow(mIsAllow == 1);
            // While casting, only the cast target's next URL changes and the phone player is not
            // reloaded.
            if (!videoPlayerView.mProjectionView.mIsForScreen) {
                videoPlayerView.setUrlOrLocalSource(url, lessonBean.getLessonName());
                videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
                videoPlayerView.setCurrentPosition(playPosition);
                videoPlayerView.seekTo(playPosition);
                updateVoiceStronger(lessonBean.getLessonId());
            }
            updateLineSelect();
        }
    }

    @Override
    public void onLessonSelected(List<LessonListBean> list, int position) {
        // A non-null list only syncs the lesson list, names and both indices, without touching
        // playback. A null list means play the lesson at position, which happens only when it
        // differs from playIndex.
        if (list != null) {
            playIndex = position;
            selectIndex = position;
            lessonList = list;
            lessonNames.clear();
            for (LessonListBean bean : list) {
                lessonNames.add(bean.getLessonName());
            }
        } else if (lessonList != null && playIndex != position) {
            if (lessonList.size() > position && lessonList.get(position) != null) {
                // Saves the old lesson, writing the local position too, before playIndex moves and
                // the status of the new lesson is set to 1.
                savePlayRecord(true);
                playIndex = position;
                CourseDao.updateLessonStatus(this, 1, lessonList.get(position).getLessonId());
                playLesson(lessonList.get(position));
            }
            // selectIndex follows the position even when that row is missing, and then nothing is
            // played.
            selectIndex = position;
        }
    }

    /**
     * 缓存课程
     */
    @Override
    public void onDownloadRequested(int lessonId, int closeDown, int allow) {
        CourseRecord record = CourseDao.getCourseRecord(context, lessonId);
        // downloadClosed is 0 only when the global close-download setting is not "1" and this
        // lesson's closeDown is not 1.
        int downloadClosed = !AppSettings.getCloseDownload().equals("1") && closeDown != 1 ? 0 : 1;
        String message = "请先购买课程";
        // A record needs a download path longer than one character and a key, or the lesson is
        // reported as not downloadable. Status 5 means it is already queued, or complete when
        // downloadState is 4.
        if (!TextUtils.isEmpty(record.downloadPath) && record.downloadPath.length() > 1 && !TextUtils.isEmpty(record.downloadKey)) {
            if (record.status == 5) {
                if (record.downloadState == 4) {
                    message = "该视频已缓存完成";
                } else {
                    message = "该视频已在缓存列表";
                }
            } else if (downloadClosed == 0) {
                // With allow equal to 0 or no login token, the message stays the default one about
                // buying the course. Available storage of 5 or less blocks the task, and a binder
                // that has not connected yet leaves the message empty.
                if (allow != 0 && !TextUtils.isEmpty(AppSettings.getToken())) {
                    if ((!AppSettings.isExternalStorage() ? NetworkUtils.getInternalAvailableSize() : NetworkUtils.getExternalAvailableSize()) <= 5L) {
                        message = "内存不足";
                    } else if (downloadBinder != null) {
                        addDownloadTask(lessonId, record.classId);
                        message = "已添加至缓存列表";
                    } else {
                        message = "";
                    }
                }
            } else {
                message = "该课件暂不支持下载";
            }
        } else {
            message = "该课件暂不支持下载";
        }
        // The success message is not shown as a toast, because addDownloadTask already shows the
        // download reminder bar.
        if (!TextUtils.equals(message, "已添加至缓存列表")) {
            final String toastMessage = message;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort(getApplicationContext(), toastMessage);
                }
            });
        }
    }

    /**
     * @param zyVideoEvaluateBean 视频评价
     */
    @Override
    public void onVideoEvaluateResult(ZYVideoEvaluateBean zyVideoEvaluateBean) {
        // The result field is compared with the string "true". Success shows the message and
        // closes the dialog, while failure keeps the dialog open and shows a long toast.
        if (zyVideoEvaluateBean.getResult().equals("true")) {
            showMessage(zyVideoEvaluateBean.geterrMsg());
            evaluateDialog.dismissDialog();
        } else {
            Toast.makeText(this, zyVideoEvaluateBean.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTeacherEvaluateResult(ZYShiZiEvaluateBean zyShiZiEvaluateBean) {
        if (zyShiZiEvaluateBean.getResult().equals("true")) {
            // A successful teacher evaluation is passed back to the dialog, which stays open.
            evaluateDialog.onEvaluateSuccess();
        } else {
            Toast.makeText(this, zyShiZiEvaluateBean.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void submitEvaluateWithScore(List<String> partNames, List<Map<String, String>> images, int learning, int difficulty, int easy, int detailed, String content) {
        // Sends the teacher scores together with the current lesson and class ids through the
        // presenter.
        videoPlayPresenter.submitTeacherEvaluation(partNames, images, mLessonId, mClassId, learning, difficulty, easy, detailed, content);
    }

    @Override
    public void submitEvaluate(List<String> partNames, List<Map<String, String>> images, int smooth, int handout, int volume, String content) {
        // Sends the courseware scores together with the current lesson and class ids through the
        // presenter.
        videoPlayPresenter.submitCoursewareEvaluation(partNames, images, mLessonId, mClassId, smooth, handout, volume, content);
    }

    @Override
    public void onUploadCurrDuration(ZYUploadCurrDuration zyUploadCurrDuration) {

    }

    @Override
    public void onLoginExpired(String message) {
        // An expired login logs the user out through AppSettings with the server's message.
        AppSettings.logoutIfLoggedIn(this, message, 1);
    }

    // Pulling the lesson list on the player asks the detail fragment for the previous or next
    // page; it answers through onLessonListUpdated, which ends the pull.
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshListener != null) {
            refreshListener.onRefreshPage(1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more passes 1 to the inherited listener, the same value onRefresh passes.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMorePage(1);
        }
    }


    public void playNext() {
        // Advances selectIndex and wraps it to 0 past the last name; for example, with 5 names, 4
        // becomes 5 and then 0. Names are copied from lessonList first if none are held, and the
        // detail fragment is then asked to select that lesson.
        selectIndex += 1;
        if (lessonList != null && lessonList.size() > 0 && (lessonNames == null || lessonNames.size() <= 0)) {
            for (LessonListBean bean : lessonList) {
                lessonNames.add(bean.getLessonName());
            }
        }
        if (lessonNames != null && selectIndex > lessonNames.size() - 1) {
            selectIndex = 0;
        }
        selectCurrentLesson();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 4 closes the activity whatever the request. RESULT_OK with request 4
        // passes the picked image to the evaluation dialog, and request 3 reports a taken photo.
        if (resultCode == 4) {
            finish();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 4 && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    if (evaluateDialog != null) evaluateDialog.setSelectedImage(uri);
                }

            } else if (requestCode == 3) {
                if (evaluateDialog != null) evaluateDialog.onTakePhotoResult();
            }
        } else {
            // Every result that is not RESULT_OK and not 4 is passed to the share API.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 后台运行
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Picture-in-picture starts on its own only when the auto setting is on, the
        // floating-window permission is held, and no cast permission request is pending.
        if (AppSettings.isAutoPictureInPicture() && com.lzf.easyfloat.permission.PermissionUtils.checkPermission(this) && !isRequestingPermission) {
            startPictureInPicture();
        }
    }

    /**
     * <p>点击画中画效果跳转画中画服务页面</p>
     */
    private void startPictureInPicture() {
        int width = videoPlayerView.getWidth();
        int height = videoPlayerView.getHeight();
        int mWidth = 0, mHeight = 0;
        // The floating window is 0.7 of the player. For example, a portrait 1080x608 player gives
        // 756x425, a landscape player 1080 high gives 756 wide and 424 high (0.562 of the width),
        // and any other orientation leaves both at 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mWidth = (int) (width * 0.7f);
            mHeight = (int) (height * 0.7f);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mWidth = (int) (height * 0.7f);
            mHeight = (int) (mWidth * 0.562f);
        }
        Intent intent = new Intent(ZYCourseVideoPlayerActivity.this, InPictureService.class);
        // The extras carry everything the service needs to continue the lesson without this
        // activity, including the mPlayTime value last set by savePlayRecord or onPause and the
        // current speed.
        intent.putExtra("url", playUrl);
        intent.putExtra("lessonName", mLessonName);
        intent.putExtra("width", mWidth);
        intent.putExtra("height", mHeight);
        intent.putExtra("isLocal", mIsLocal);
        intent.putExtra("playTime", mPlayTime);
        intent.putExtra("currentUrl", mCurrentUrl);
        intent.putExtra("lessonId", mLessonId);
        intent.putExtra("mClassType", mClassType);
        intent.putExtra("classId", mClassId);
        intent.putExtra("mSubjectId", mSubjectId);
        intent.putExtra("touPingUrl", mTouPingUrl);
        intent.putExtra("mShouCangId", mShouCangId);
        intent.putExtra("mSubjectName", mSubjectName);
        intent.putExtra("mClassTypName", mClassTypeName);
        intent.putExtra("mIsDown", mIsDown);
        intent.putExtra("mListIndex", mListIndex);
        intent.putExtra("currentHighPath", mCurrentHighPath);
        intent.putExtra("currentMidPath", mCurrentMidPath);

        intent.putExtra("isLive", mIsLive);
        intent.putExtra("isAllow", mIsAllow);
        intent.putExtra("mCloseDown", mCloseDown);
        intent.putExtra("mExamId", mExamId);

        intent.putExtra("ClassShowType", mClassShowType);

        intent.putExtra("mFourId", mFourId);

        intent.putExtra("speed", videoPlayerView.getSpeed());

        // The service is started so that it outlives the binding. The activity finishes only if
        // the bind succeeds, which hands playback over to the floating window.
        startService(intent);
        if (bindService(intent, pictureServiceConnection, Context.BIND_AUTO_CREATE)) {
            finish();
        }

    }

    /**
     * <p>设置音量（ 两级增强 ）</p>
     */
    private void updateVoiceStronger(int lastId) {
        // "2" turns on both boost levels, "1" only the first, and any other stored value,
        // including none, turns boosting off.
        String isVoiceStronger = CourseDao.getVoiceStronger(context, lastId);
        if (TextUtils.equals(isVoiceStronger, "2")) {
            videoPlayerView.updateVolume(true, true);
        } else if (TextUtils.equals(isVoiceStronger, "1")) {
            videoPlayerView.updateVolume(true, false);
        } else {
            videoPlayerView.updateVolume(false, false);
        }
    }

    /**
     * <p>视频线路设置</p>
     * 获取所有播放线路，并与当前播放域名比较查找相应线路
     */
    private void updateLineSelect() {
        // Compares each route's host with the stored host for this course and marks the match as a
        // 1-based line number. If several routes match, the last one wins, and if none match the
        // selection is left unchanged.
        if (playLines == null) {
            return;
        }
        for (int i = 0, size = playLines.size(); i < size; i++) {
            if (TextUtils.equals(playLines.get(i).getSiteBoFangValue(), AppSettings.getPlayHost(mCourseId))) {
                videoPlayerView.setVideoLineSelect(i + 1);
            }
        }

    }

    /**
     * <p>存播放记录上传打点信息</p>
     *  @param upload 是否需要上传
     */
    private void savePlayRecord(boolean upload) {
        // Without a network, nothing is saved, not even the local position.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        // Within one second of the end, the resume point resets to 0; for example, a duration of
        // 600000 ms at position 599500 saves 0, so the lesson restarts next time.
        if (videoPlayerView.getDuration() - videoPlayerView.getCurrentPosition() < 1 * 1000) {
            mPlayTime = 0;
        } else {
            mPlayTime = (int) videoPlayerView.getCurrentPosition();
        }
        String isDuction;
        // The progress upload is sent "0" for a local file and "1" for a streamed lesson.
        if (mIsLocal == 1) {
            isDuction = "0";
        } else {
            isDuction = "1";
        }

        // Writes the position into the row at playIndex and takes the lesson id and name from that
        // row. The local database gets the position only when upload is true and the duration is
        // known.
        if (lessonList != null && playIndex >= 0 && lessonList.size() > playIndex) {
            LessonListBean update = lessonList.get(playIndex);
            update.setPlayPosition(mPlayTime);
            mLessonId = update.getLessonId();
            mLessonName = update.getLessonName();
            if (videoPlayerView.getDuration() > 0 && upload) {
                CourseDao.savePlayPosition(this, mLessonId,
                        String.valueOf(videoPlayerView.getDuration()),
                        mPlayTime);
            }
        }
        // Progress and the online ping are sent whenever the presenter exists, whatever the value
        // of upload.
        if (videoPlayPresenter != null && NetworkUtils.isNetworkAvailable(this)) {
            videoPlayPresenter.updatePlayProgressForLesson(mPlayTime, isDuction, videoPlayerView.getDuration(), mLessonId);
            videoPlayPresenter.uploadPlayOnline("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. Any denied entry shows a toast, and otherwise casting is
        // set up, so an empty result array counts as granted; the flag then makes onResume skip
        // one resume.
        if (requestCode == 1) {
            boolean isDenied = false;
            for (int result : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != result) {
                    isDenied = true;
                }
            }
            if (isDenied) {
                Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
            } else {
                if (videoPlayerView != null) {
                    videoPlayerView.initAllCast();
                }
            }
            isPermissionRequested = true;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio-play mode and a fresh permission result skip this block. Inside it, the player
        // resumes only when it is not casting and this is not the first resume after creation.
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay() && !isPermissionRequested) {
            if (!videoPlayerView.mProjectionView.mIsForScreen && !isFirstResume) {
                videoPlayerView.setAutoPlay(true);
                videoPlayerView.onResume();
            }
            // The outer check already requires the flag to be false, so a flag set by a permission
            // result is cleared by onPause instead.
            isPermissionRequested = false;
        }
        isFirstResume = false;
        MobclickAgent.onResume(this);

    }


    @Override
    public void onBackPressed() {
        // The player view gets the back press first, for example to leave fullscreen, and only an
        // unhandled press closes the activity.
        if (videoPlayerView != null && videoPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In audio-play mode the player keeps running and nothing is saved here; onDestroy saves
        // instead.
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay()) {
            isPermissionRequested = false;
            // A position of 0 does not overwrite the stored resume point.
            if (videoPlayerView.getCurrentPosition() > 0) {
                mPlayTime = (int) videoPlayerView.getCurrentPosition();
            }
            videoPlayerView.onPause();
            // Progress is saved only for a logged-in user whose player has left the idle state.
            if (!TextUtils.isEmpty(AppSettings.getUserId())) {
                if (videoPlayerView != null) {
                    if (videoPlayerView.getPlayerState() != IPlayer.idle) {
                        savePlayRecord(true);
                    }
                }
            }
            MobclickAgent.onPause(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay()) {
            // Autoplay is turned off so that the stopped player does not restart by itself;
            // onResume turns it back on.
            videoPlayerView.setAutoPlay(false);
            videoPlayerView.onStop();
        }
        // Hides a visible download reminder and drops its pending hide, so the runnable does not
        // run after the stop.
        if (llRemind != null && hideRemindRunnable != null) {
            if (llRemind.getVisibility() == View.VISIBLE) {
                llRemind.setVisibility(View.GONE);
            }
            llRemind.removeCallbacks(hideRemindRunnable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Returning to portrait closes the lesson drawer first. Exceptions from the superclass are
        // ignored so that the player still receives the new configuration.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideCourseList();
        }
        try {
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
        }
        if (videoPlayerView != null) {
            videoPlayerView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 退出销毁
     */
    @Override
    protected void onDestroy() {
        // In audio-play mode onPause saved nothing, so the final progress for a logged-in user is
        // written here.
        if (videoPlayerView != null && videoPlayerView.getIsAudioPlay() && !TextUtils.isEmpty(AppSettings.getUserId())) {
            savePlayRecord(true);
        }

        if (fragments != null) {
            fragments = null;
        }
        if (rxPermissions != null) {
            rxPermissions = null;
        }
        if (context != null) {
            context = null;
        }
        // Resets the stored playing-lesson id to "0" when the activity is destroyed.
        AppSettings.setPlayingLessonId("0");
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
            videoPlayerView = null;
        }
        // Unbinds through the application context, the same context bindDownloadService used.
        getApplicationContext().
                unbindService(downloadServiceConnection);
        EventBus.getDefault().
                unregister(this);
        super.onDestroy();

    }

}
