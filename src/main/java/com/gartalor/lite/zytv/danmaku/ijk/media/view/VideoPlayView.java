/*
 * A RelativeLayout that wraps an IjkVideoView with its own control overlay: top and bottom bars, a
 * seek bar, drag gestures for seeking, volume and brightness, a settings grid, an episode list,
 * and panels for errors, replay, line choice and casting. Playback goes through playUrl or
 * playVideo, which check the network type, stop the old stream, set the path, seek to
 * resumePosition and start. Player callbacks then call setPlayState, which swaps the overlays.
 * mainHandler runs the one-second progress loop, auto-hide, delayed seeks, gesture-box hiding and
 * retries. Requests the view cannot serve itself go as Messages to the handler given to
 * setHandler, and release() undoes the receivers, timers and player.
 */
package com.gartalor.lite.zytv.danmaku.ijk.media.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYBaseVideoPlayerActivity;
import com.gartalor.lite.adapter.PlayerCourseListAdapter;
import com.gartalor.lite.adapter.ZYVideoCenterAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYMyCourse;
import com.gartalor.lite.customview.ForScreenView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.utils.DensityUtils;
import com.gartalor.lite.utils.FloatingAdUtils;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.NetworkUtils2;
import com.gartalor.lite.utils.NotchUtil;
import com.gartalor.lite.utils.ShareHelper;
import com.gartalor.lite.utils.StatusBarUtils;
import com.gartalor.lite.zytv.danmaku.ijk.media.IjkVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements the refresh and load-more callbacks of the episode list's refresh layout and forwards
 * both to refreshListener and loadMoreListener.
 */
public class VideoPlayView extends RelativeLayout implements OnRefreshLoadMoreListener {

    private static final String TAG = "VideoPlayView";

    /**
     * activity is set only when the context is an Activity; orientation, brightness, receivers and
     * page exits do nothing while it is null.
     */
    private Context context;
    private Activity activity;
    private IjkVideoView player;

    /**
     * While forScreenView.screenShowing is true, touches on the video are swallowed and the bar,
     * lock and settings animations return early.
     */
    public ForScreenView forScreenView;

    /**
     * Becomes true only when the native player libraries load in initPlayer; playVideo skips
     * setting a path without it.
     */
    private boolean playerAvailable;
    private ViewHelper viewHelper;
    /**
     * barsVisible records whether the bars are up, so a single tap can toggle them. isSeeking is
     * true while the seek bar thumb is held, and it stops the progress loop from moving the thumb.
     */
    private boolean isPortrait, barsVisible, isSeeking, fullScreenOnly;
    public LoadMoreListener loadMoreListener;
    public RefreshListener refreshListener;
    /**
     * Runs only when a video completes in play model 2; the default does nothing until
     * setCompletionCallback replaces it.
     */
    private Runnable completionCallback = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * What codes for mainHandler; each case in its handleMessage handles one of these.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_HIDE_CONTROLS = 2;
    private static final int MSG_SEEK = 3;
    private static final int MSG_HIDE_GESTURE = 4;
    private static final int MSG_RETRY = 5;
    /**
     * Sent to eventHandler, not mainHandler, each time a video completes.
     */
    private static final int MSG_RESET_PLAY = 99;
    private boolean firstLaunch = true;

    /**
     * Selects how itemListener reads a tap in the center grid; -1 matches no case until a menu has
     * been opened.
     */
    private int menuMode = -1;
    /**
     * These MODE_ values also serve as what codes sent to eventHandler: MODE_SETTINGS when going
     * landscape, MODE_CLOSE_TIME for a line choice and MODE_SPEED from the settings menu.
     */
    public static final int MODE_PLAY_TYPE = 6;//清晰度列表
    public static final int MODE_SPEED = 7;//倍速选择
    public static final int MODE_SETTINGS = 8;//设置选择
    public static final int MODE_CLOSE_TIME = 9;//关闭视频时间
    public static final int MODE_SHARE = 10;//分享
    public static final int MODE_UNUSED_12 = 12;//未使用
    public static final int MODE_PLAY_MODEL = 14;//循环模式
    /**
     * Quality index 2 replays standardUrl, the URL that played before the last switch away from
     * it or since the URLs were last set; 0 and 1 use hdUrl and sdUrl.
     */
    private int playTypeIndex = 2;//0:超清 1:高清 2:标清
    private int speedIndex = 1;//0：0.8X 1：1.0X 2：1.25X 3：1.5X 4：2.0X
    private int unusedMode = 0;
    /**
     * The last path given to playVideo; retries, replays, the quality switch and audio mode all
     * replay it.
     */
    private String currentUrl;
    private String hdUrl;
    private String sdUrl;
    private String standardUrl;

    /**
     * Loaded from AppSettings in initPlayer and written back by setPlayModel; read by the
     * completion listener.
     */
    private int playModel = 0;//0:列表循环;1:单个循环;2:不循环
    /**
     * Replaced by each page of lessons delivered to the lessons listener; the progress timer
     * checks its size before it offers the next episode.
     */
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList;

    /**
     * Width of the episode panel in dp, and also the distance the list slides when it is shown or
     * hidden.
     */
    private int courseWidthDp = 260;
    /**
     * Set by the two-argument constructor only after initPlayer has already run, so it affects
     * only later calls such as showControls and hideControlsNow.
     */
    private boolean isSmallScreen;

    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the view. The
     * progress timer thread posts what 1 here, which keeps the bars up for 8 seconds and shows the
     * next-episode notes.
     */
    private Handler nextEpisodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showControls(8000);
                    nextPromptShown = true;
                    setSettingNotesVisible(nextPromptShown);
                    break;

            }
        }
    };


    /**
     * Play state codes; playState holds one of them and is compared against these fields, not
     * against constants.
     */
    private int stateError = -1;//失败状态
    private int stateIdle = 0;
    private int stateLoading = 1;//缓冲中
    private int statePlaying = 2;//播放状态
    private int statePaused = 3;//暂停状态
    private int stateCompleted = 4;//结束状态
    private int playState = 0;
    /**
     * Set by setNetworkErrorMode. When true, playback restarts from 0 instead of resumePosition,
     * gesture seeks are dropped and a failure schedules MSG_RETRY.
     */
    private boolean isNetworkError = false;
    private boolean replayEnabled = false;
    /**
     * Milliseconds to seek to when playback starts. A value above 0 also makes the audio-start
     * callback pause and show the continue prompt until the user starts playback.
     */
    private int resumePosition;
    /**
     * Copied from the player in updateProgress; the seek bar listener multiplies it by progress /
     * 1000 to get a position.
     */
    private long durationMs;
    /**
     * When true, the seek bar seeks as it moves and mutes music while dragging; when false it
     * seeks once on release.
     */
    private boolean seekable;
    private ImageView batteryImage;
    private TextView timeText, playTypeText, speedText, noWifiText, noWifiRemind;
    /**
     * While true, showControls hides both bars and returns without arming auto-hide.
     */
    private boolean isAdPlaying = false;
    private boolean hideOnRotate = true;
    /**
     * Checked only in portrait; landscape drag gestures work either way.
     */
    private boolean gestureEnabled = true;
    /**
     * Set on prepare and cleared whenever the error, repeat or line panel opens; taps, double taps
     * and bar showing are ignored while it is false.
     */
    private boolean controlsReady = false;
    /**
     * Read on every playVideo call, which registers or unregisters the receiver to match.
     */
    private boolean netReceiverEnabled = true;//是否注册网络监听广播
    /**
     * Once true, from a user tap or setIsFirst, audio start no longer pauses at resumePosition to
     * ask whether to continue.
     */
    private boolean userStarted = false;
    /**
     * True while the next-episode notes are shown; hiding them through
     * setSettingNotesVisible(false) also turns auto-next off.
     */
    private boolean nextPromptShown = false;
    /**
     * Mirrors whether the continue prompt is up, so showControls can keep it visible when it
     * redraws the panels.
     */
    private boolean resumeTipShown = false;

    private ImageView tipImage, unlockIcon, lockIcon;
    private SeekBar seekBar;
    private LinearLayout noWifiLayout;
    private LinearLayout centerBgLayout;
    private RelativeLayout bottomBox;
    private RelativeLayout pictureControlLayout;
    private SmartRefreshLayout courseRefresh;
    /**
     * Invoked by the picture-in-picture out and close buttons wired in initPictureInPicture; set
     * through setPictureListeners.
     */
    private AliyunVodPlayerView.PictureOutPictureListener pictureOutListener;
    private AliyunVodPlayerView.ClosePictureListener pictureCloseListener;

    private RelativeLayout yinpinLayout;
    private boolean isYinPin = false;
    public ImageView toupinImage;
    private ImageView centerBgImage;
    private PlayerCourseListAdapter courseAdapter;
    private LinearLayout courseLayout, lelinkLayout;
    private RelativeLayout settingLayout, closeControlLayout;
    private LinearLayout topBox, settingNotesLayout;
    private ZYVideoCenterAdapter centerAdapter;
    /**
     * controlsLocked is toggled by the lock button; it blocks double tap and drag gestures and
     * keeps the bars from showing. isLocal skips network checks, isDownloaded forces landscape,
     * trialMode hides the download button.
     */
    private boolean controlsLocked = false, isLocal = false, isDownloaded = false, trialMode = false;
    private ZYMyRecyclerView courseList;
    private View rootView;
    private View topView;
    private ImageView lelinkImage;
    private GridLayoutManager gridLayoutManager;
    private ZYMyRecyclerView videoCenterGrid;

    /**
     * Set from the second argument of playVideo; 0 turns on the trial limit that isTrialEnded
     * checks.
     */
    private int buyState = -1; /* 购买状态0：未购买 */

    /**
     * Delay in ms before the bars hide again after showControls; 0 would leave them up.
     */
    private int autoHideDelayMs = 3000;//控制面板自动隐藏时间

    /**
     * -1 means take a new baseline at the next drag; onGestureEnd resets both values so each drag
     * starts from the current volume or brightness.
     */
    private float startBrightness = -1.0F;
    private int startVolume = -1;
    /**
     * Splits the screen into halves for vertical drags; stays 0 without an activity, so any drag
     * starting right of x = 0 counts as the right side.
     */
    private int screenWidthPx;

    /**
     * Target in ms for the next MSG_SEEK; -1 means no seek is pending.
     */
    private long seekTarget = -1L;

    public interface ErrorListener {
        void onError(int what, String msg);
    }

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public interface InfoListener {
        void onInfo(int what, int extra);
    }

    public interface PreparedListener {
        void onPrepared();
    }

    /**
     * setScaleType maps these names in order to aspect ratio codes 0 to 5 on the player.
     */
    public static final String SCALE_FIT_PARENT = "fitParent";
    public static final String SCALE_FILL_PARENT = "fillParent";
    public static final String SCALE_WRAP_CONTENT = "wrapContent";
    public static final String SCALE_FIT_XY = "fitXY";
    public static final String SCALE_16_9 = "16:9";
    public static final String SCALE_4_3 = "4:3";
    /**
     * Delay before MSG_RETRY replays after an error in network-error mode; 0 or less turns the
     * retry off.
     */
    private long defaultRetryTime = 5000L;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private PlayerStateListener playerStateListener;
    /**
     * Read from the first XML attribute; when true it keeps the cast, settings, battery and time,
     * download and episode controls hidden.
     */
    private Boolean hideExtras = Boolean.FALSE;
    /**
     * True until the first playVideo on network type 2 or 4, which pauses and hands over to
     * handleNetworkState; after that playVideo plays on those types directly.
     */
    private boolean netController = true;
    private SmallWindowListener smallWindowListener;
    /**
     * Holds at most one pending close-the-page timer; startCloseTimer cancels any previous one
     * first.
     */
    private Timer closeTimer;
    private TimerTask closeTimerTask;
    /**
     * When true, the completion listener finishes the activity instead of applying the play model.
     */
    private boolean finishAfterPlay;
    private int lineCount = 1, lineSelected = -1;
    private long lastActionTime;
    private int maxVolume;
    /**
     * Also serves as the title source: setEpisodes and setXuanJiSelectIndex put the entry at the
     * index into the title view.
     */
    private ArrayList<String> episodeUrls;
    /**
     * The current episode; sent as arg1 with what 6 when the episode changes.
     */
    private int episodeIndex;
    /**
     * Last close-timer option chosen; 0 means none, and choosing the same option again does
     * nothing.
     */
    private int closeTimeOption;
    private Dialog dialog;
    private AudioManager audioManager;
    private OrientationEventListener orientationListener;
    private PreparedListener preparedListener;
    /**
     * Last speed applied by setVideoSpeed; setSpeed bypasses it.
     */
    private float videoSpeed = 1.0f;
    private Timer progressTimer;
    private TimerTask progressTask;
    private NetChangeReceiver netReceiver;
    private PowerConnectionReceiver powerReceiver;
    /**
     * Loaded from AppSettings.isFirstPlay and cleared when the next-episode notes hide; the
     * progress timer sends its prompt only while it is true.
     */
    private boolean autoNextEnabled;

    public VideoPlayView setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
        return this;
    }

    /**
     * Bound to the main looper, so progress, hide and seek work runs on the UI thread wherever it
     * is posted from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The progress tick reschedules itself every second, except while dragging;
                // hideControlsNow removes it, which ends the loop until showControls posts it
                // again.
                case MSG_PROGRESS:
                    updateProgress();
                    if (!isSeeking) {
                        msg = obtainMessage(MSG_PROGRESS);
                        sendMessageDelayed(msg, 1000L);
                        updatePlayPauseIcon();
                    }

                    break;
                case MSG_HIDE_CONTROLS:
                    hideControlsNow();
                    break;
                case MSG_SEEK:
                    // A pending gesture seek is applied once and then cleared; in network-error
                    // mode it is skipped and the target stays set.
                    if (!isNetworkError) {
                        if (seekTarget >= 0) {
                            player.seekTo((int) seekTarget);
                            seekTarget = -1L;
                        }
                    }
                    break;
                case MSG_HIDE_GESTURE:
                    // Hides the volume, brightness and fast-forward boxes 500 ms after a gesture
                    // ends.
                    viewHelper.select(R.id.app_video_volume_box).hide();
                    viewHelper.select(R.id.app_video_brightness_box).hide();
                    viewHelper.select(R.id.app_video_fastForward_box).hide();
                    viewHelper.select(R.id.app_video_volume_view).hide();
                    break;
                case MSG_RETRY:
                    // Replays the current URL after defaultRetryTime in network-error mode.
                    playUrl(currentUrl);
                    break;
            }
        }
    };

    /**
     * The seek bar runs from 0 to 1000, so its progress is a per-mille fraction of durationMs.
     */
    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Example: durationMs 120000 and progress 250 give 120000 * 250 / 1000 = 30000 ms,
            // shown as 00:30.
            int position = (int) (durationMs * progress * 1.0 / 1000.0);
            viewHelper.select(R.id.view_jky_player_tip_control).hide();
            String time = formatTime(position);
            if (seekable) {
                player.seekTo(position);
            }
            viewHelper.select(R.id.app_video_currentTime).setTextValue(time);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour auto-hide keeps the bars up while dragging, and removing the progress
            // tick stops it from moving the thumb under the finger.
            isSeeking = true;
            showControls(3600000);
            mainHandler.removeMessages(MSG_PROGRESS);
            if (seekable) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The position is taken again from the thumb where it was released, with the same
            // per-mille mapping.
            int position = (int) (durationMs * bar.getProgress() * 1.0 / 1000.0);
            // 试听超时后不允许拖到试听范围之外
            if (isTrialEnded() && position > 600000) {
                return;
            }
            // A release at the very start seeks to 200 ms instead of 0.
            if (position <= 0) {
                position = 200;
            }
            // Without seekable the only seek happens here, on release.
            if (!seekable) {
                player.seekTo(position);
            }
            showControls(autoHideDelayMs);
            mainHandler.removeMessages(MSG_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isSeeking = false;
            // Restarts the progress loop one second after the drag ends; the removal just before
            // stops a second loop from starting.
            mainHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000L);
        }
    };

    private Handler eventHandler;

    /**
     * Runs the full constructor first, so isSmallScreen is still false while initPlayer runs.
     */
    public VideoPlayView(Context context, boolean isSmallScreen) {
        this(context, null);
        this.isSmallScreen = isSmallScreen;
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //设置handler接口，用于回调给父组件
    public void setHandler(Handler handler) {
        // Stores the parent's handler; every outgoing message (episode change, orientation, line
        // choice, completion) is dropped while it is null.
        eventHandler = handler;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewHelper.select(R.id.app_video_fastForward_box).hide();
            viewHelper.select(R.id.app_video_title).setInvisible();
            viewHelper.select(R.id.video_down).hide();
            viewHelper.select(R.id.ll_video_top_battery_time).hide();
        } else {
            viewHelper.select(R.id.app_video_title).show2();
            if (!hideExtras) {
                viewHelper.select(R.id.ll_video_top_battery_time).show2();
            }
            if (!isLocal && !trialMode && !hideExtras) {
                viewHelper.select(R.id.video_down).setVisibilityValue(VISIBLE);
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        // The new orientation goes to the settings adapter and then to setFullScreenLayout, which
        // resizes this view.
        centerAdapter.setPortrait(isPortrait);
        setFullScreenLayout(isPortrait);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public float getCurrentSpeed() {
        return videoSpeed;
    }

    /**
     * Any state other than loading hides the animated background and clears its image, but only if
     * the layout is still visible.
     */
    public void updateCenterBackground(int state) {
        if (state != stateLoading) {
            if (centerBgImage != null) {
                if (centerBgLayout != null) {
                    if (centerBgLayout.getVisibility() == VISIBLE) {
                        centerBgLayout.setVisibility(GONE);
                        centerBgImage.setImageResource(0);
                        centerBgImage.setBackgroundResource(0);
                    }
                }
            }
        }
    }

    /**
     * Registered by playVideo for connectivity changes. It pauses playback when the network type
     * moves to 0, 1, 2 or 4; type 3 leaves playback alone.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        /**
         * Starts at 0, so the first broadcast on type 2 or 4 always counts as a change.
         */
        private int lastNetType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Local files keep playing; the receiver only stores a play-time flag in AppSettings
            // from the type.
            if (isLocal) {
                if (NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 1 || NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 0) {
                    AppSettings.setPlayTime(false);
                } else {
                    AppSettings.setPlayTime(true);
                }
                return;
            }
            if (NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 3) {

            } else if (NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 2 || NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 4) {
                // Types 2 and 4 pause only when the type differs from the last broadcast, so
                // repeated broadcasts on the same type do not pause again; handleNetworkState then
                // decides whether to resume.
                if (lastNetType != NetworkUtils2.getNetworkType(VideoPlayView.this.context)) {
                    setPlayState(statePaused);
                    player.pause();
                    updatePlayPauseIcon();
                    viewHelper.select(R.id.app_video_loading).hide();
                    handleNetworkState();
                }
            } else if (NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 1 || NetworkUtils2.getNetworkType(VideoPlayView.this.context) == 0) {
                // Types 1 and 0 pause on every broadcast and show the no-network tip with a retry
                // button.
                setPlayState(statePaused);
                player.pause();
                updatePlayPauseIcon();
                viewHelper.select(R.id.app_video_loading).hide();
                showErrorTip(VideoPlayView.this.context.getResources().getString(R.string.player_not_Network),
                        VideoPlayView.this.context.getResources().getString(R.string.player_retry));
                if (errorListener != null) {
                    errorListener.onError(0, "网络异常");
                }
            }
            // Stored so the next broadcast can tell whether the type changed.
            lastNetType = NetworkUtils2.getNetworkType(VideoPlayView.this.context);
        }
    }

    /**
     * Receives the battery broadcast; while charging it shows the charging icon, otherwise
     * setBatteryImg picks an icon from the level extra (default 0).
     */
    public class PowerConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int status = intent.getIntExtra("status", 0);
            if (status != BatteryManager.BATTERY_STATUS_CHARGING) {
                setBatteryImg(level);
            } else {
                if (batteryImage != null) {
                    batteryImage.setImageResource(R.drawable.ic_battry_charging);
                }
            }
        }
    }

    /**
     * Every constructor ends here. It reads the first styleable attribute into hideExtras before
     * initPlayer runs, because initPlayer hides controls based on it.
     */
    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        //自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayView);
        hideExtras = a.getBoolean(0, false);
        a.recycle();
        initPlayer();
    }

    /**
     * Reads the saved play model and auto-next flag, loads the native player, inflates the layout
     * and wires the player callbacks, panels, click handlers and gestures. Views must exist before
     * the listeners that touch them, so the inflate comes first.
     */
    public void initPlayer() {
        playModel = AppSettings.getPlayMode();
        autoNextEnabled = AppSettings.isFirstPlay();
        // Any Throwable from loading the native libraries, such as a link error, leaves
        // playerAvailable false; the not-supported tip is shown further down.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            playerAvailable = true;
        } catch (Throwable e) {
        }
        if (null != activity) {
            screenWidthPx = activity.getResources().getDisplayMetrics().widthPixels;
        }
        // ViewHelper looks views up in rootView rather than in the activity, so it works even when
        // activity is null, once the layout below is inflated.
        viewHelper = new ViewHelper(activity);
        rootView = inflate(context, R.layout.view_video_item, this);
        player = rootView.findViewById(R.id.main_video);

        forScreenView = rootView.findViewById(R.id.forScreenView);
        forScreenView.closeButton.setOnClickListener(clickListener);
        forScreenView.closeText.setOnClickListener(clickListener);
        forScreenView.setVideoPlayView(this);

        noWifiLayout = rootView.findViewById(R.id.llNoWifi);
        noWifiText = rootView.findViewById(R.id.tvNoWifi);
        noWifiRemind = rootView.findViewById(R.id.tvNoWifiRemind);
        player.setBackgroundColor(Color.BLACK);
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // The close-timer option "finish after play" takes priority over every play model.
                if (finishAfterPlay) {
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                // The parent is told of every completion before the play model is applied.
                sendCompletionMessage();
                switch (playModel) {
                    case 0://列表循环
                        // Example with three URLs: index 2 becomes 3, which is past the last index
                        // 2, so it wraps to 0; what 6 then asks the parent to play that index.
                        // With no URL list the index just increases.
                        episodeIndex++;
                        if (episodeUrls != null && episodeIndex > episodeUrls.size() - 1) {
                            episodeIndex = 0;
                        }
                        resumePosition = 0;
                        setXuanJishu(6);
                        break;
                    case 1://单个循环
                        // Single loop replays the same URL from 0.
                        resumePosition = 0;
                        playVideo(currentUrl, buyState);
                        break;
                    case 2://不循环
                        // No loop: the completed state brings up the repeat panel, then the
                        // callback runs.
                        setPlayState(stateCompleted);
                        completionCallback.run();
                        break;
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Errors put the player into the error state, which shows the error panel, and
                // pass "what,extra" on; returning true marks the error as handled.
                setPlayState(stateError);
                if (errorListener != null) {
                    errorListener.onError(what, what + "," + extra);
                }
                return true;
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        setPlayState(statePlaying);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        setPlayState(stateLoading);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        setPlayState(statePlaying);
                        break;
                    // On audio start the render mode is set. If a resume position is pending and
                    // the user has not started playback, it waits 100 ms, pauses and shows the
                    // continue prompt; otherwise the prompt is removed.
                    case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                        setRenderMode();
                        try {
                            if (!userStarted && resumePosition > 0) {
                                Thread.sleep(100);
                                player.pause();
                                resumeTipShown = true;
                                viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(VISIBLE);
                                viewHelper.select(R.id.player_continue_layout).setVisibilityValue(VISIBLE);
                            } else {
                                resumeTipShown = false;
                                viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(GONE);
                                viewHelper.select(R.id.player_continue_layout).setVisibilityValue(GONE);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                // Returning false leaves info events unconsumed by this listener.
                return false;
            }
        });
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Controls become usable once the source is prepared; the bars appear 500 ms later
                // through a Handler on the calling thread.
                controlsReady = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showControls(autoHideDelayMs);
                    }
                }, 500);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        videoCenterGrid = rootView.findViewById(R.id.video_center_gridview);
        // Starts with four columns; updateAdapterMode changes the span for each menu.
        gridLayoutManager = new GridLayoutManager(context, 4);
        videoCenterGrid.setLayoutManager(gridLayoutManager);
        centerAdapter = new ZYVideoCenterAdapter(context);
        centerAdapter.setSpeedIndex(speedIndex);
        centerAdapter.setOnItemClickListener(itemListener);
        videoCenterGrid.setAdapter(centerAdapter);
        videoCenterGrid.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any grid item with an id closes the settings panel and brings back the bars;
                // returning false lets the touch reach the items.
                if (v.getId() != 0) {
                    hideSettingPanel();
                    showControls(autoHideDelayMs);
                }
                return false;
            }
        });

        courseLayout = rootView.findViewById(R.id.ll_video_course);
        courseRefresh = rootView.findViewById(R.id.srl_video_course);
        // The episode panel is courseWidthDp wide, converted to pixels.
        courseRefresh.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, courseWidthDp), LinearLayout.LayoutParams.MATCH_PARENT));
        courseRefresh.setPrimaryColorsId(R.color.transparent, R.color.color_orange);
        courseRefresh.setDisableContentWhenRefresh(false);
        courseRefresh.setDisableContentWhenLoading(false);
        // Load more stays off until the list fills the panel.
        courseRefresh.setEnableLoadMoreWhenContentNotFull(false);
        courseRefresh.setOnRefreshLoadMoreListener(this);
        courseList = rootView.findViewById(R.id.rlv_video_course_list);
        lessonList = new ArrayList<>();
        courseAdapter = new PlayerCourseListAdapter(R.layout.player_course_item, 1, lessonList);
        courseList.setLayoutManager(new LinearLayoutManager(context));
        courseList.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new PlayerCourseListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                showControls(autoHideDelayMs);
                hideCourseList();
                // Tapping an episode closes the list. The index changes and what 6 is sent only
                // when a parent handler exists and a different episode was tapped.
                if (eventHandler != null && episodeIndex != position) {
                    episodeIndex = position;
                    setXuanJishu(6);
                }
            }
        });
        // Receives each page of lessons together with the episode to select and whether more pages
        // remain.
        ZYBaseVideoPlayerActivity.setLessonsListener(new ZYBaseVideoPlayerActivity.LessonsListener() {
            @Override
            public void onLessonsLoaded(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int episodeIndex, boolean noMoreData) {
                // Finishes any running refresh or load-more with no delay; "no more data" is set
                // only after a load-more.
                if (courseRefresh.isRefreshing()) {
                    courseRefresh.finishRefresh(0);
                }

                if (courseRefresh.isLoading()) {
                    courseRefresh.finishLoadMore(0);
                    if (noMoreData) {
                        courseRefresh.setNoMoreData(true);
                    }
                }
                // The new list replaces both the field and the adapter data, so the progress timer
                // sees the new size.
                lessonList = lessons;
                courseAdapter.setNewData(lessons);
                courseAdapter.setSelectedPosition(episodeIndex);
            }
        });
        lelinkImage = rootView.findViewById(R.id.video_lelink_img);
        lelinkLayout = rootView.findViewById(R.id.video_lelink_layout);
        settingLayout = rootView.findViewById(R.id.video_setting_layout);
        topBox = rootView.findViewById(R.id.app_video_top_box);
        batteryImage = rootView.findViewById(R.id.iv_video_top_battery);
        timeText = rootView.findViewById(R.id.tv_video_top_time);
        bottomBox = rootView.findViewById(R.id.app_video_bottom_box);
        yinpinLayout = rootView.findViewById(R.id.video_yinpin_layout);
        closeControlLayout = rootView.findViewById(R.id.close_control_layout);
        settingNotesLayout = rootView.findViewById(R.id.ll_jky_player_setting_notes);
        unlockIcon = rootView.findViewById(R.id.unclose_control_view);
        lockIcon = rootView.findViewById(R.id.close_control_view);
        toupinImage = rootView.findViewById(R.id.video_toupin);
        seekBar = rootView.findViewById(R.id.app_video_seekBar);
        // With a max of 1000 the seek bar works in per mille; buffer percent is multiplied by 10
        // to match.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekListener);
        playTypeText = rootView.findViewById(R.id.app_video_play_type);
        speedText = rootView.findViewById(R.id.app_video_beishu_type);
        speedText.setOnClickListener(clickListener);
        tipImage = rootView.findViewById(R.id.video_tishi_view);
        pictureControlLayout = rootView.findViewById(R.id.picture_control_view_layout);

        initPictureInPicture();

        // The tip image shows while the AppSettings flag is set; tapping it clears the flag and
        // hides it.
        if (AppSettings.getVideoTiShi()) {
            tipImage.setVisibility(VISIBLE);
        }
        centerBgImage = findViewById(R.id.iv_jky_player_center_bg);//静态动画图
        centerBgLayout = findViewById(R.id.lin_jky_player_center_bg);//静态图布局
        // The animated background stays up until setPlayState reports a state other than loading.
        showCenterBackground();
        tipImage.setOnClickListener(clickListener);
        viewHelper.select(R.id.app_video_play_type).setOnClick(clickListener);
        viewHelper.select(R.id.app_video_play).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_fullscreen).setOnClick(clickListener);
        viewHelper.select(R.id.app_video_finish).setOnClick(clickListener);

        viewHelper.select(R.id.video_setting_layout).setOnClick(clickListener);
        viewHelper.select(R.id.view_video_course_left).setOnClick(clickListener);
        viewHelper.select(R.id.close_control_layout).setOnClick(clickListener);
        viewHelper.select(R.id.video_shipin_view).setOnClick(clickListener);
        viewHelper.select(R.id.video_down).setOnClick(clickListener);
        viewHelper.select(R.id.video_setting_view).setOnClick(clickListener);
        viewHelper.select(R.id.video_toupin).setOnClick(clickListener);
        viewHelper.select(R.id.next_video_view).setOnClick(clickListener);
        viewHelper.select(R.id.app_video_xuanji).setOnClick(clickListener);
        viewHelper.select(R.id.player_continue_img).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_center_play).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_tv_continue).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_line_control).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_tv_line_one).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_tv_line_two).setOnClick(clickListener);
        viewHelper.select(R.id.view_jky_player_tv_line_three).setOnClick(clickListener);
        viewHelper.select(R.id.ll_video_change_resource).setOnClick(clickListener);
        viewHelper.select(R.id.video_type_text).setOnClick(clickListener);

        if (activity != null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        } else {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Volume drags scale their percentage by this maximum for the music stream.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final GestureDetector detector = new GestureDetector(context, new GestureListener());
        View layout = rootView.findViewById(R.id.layout);
        layout.setClickable(true);
        layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The cast overlay swallows every touch on the video.
                if (forScreenView.screenShowing) return true;
                if (detector.onTouchEvent(event)) {
                    return true;
                }
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        onGestureEnd();
                        break;
                }
                return false;
            }
        });
        // Once the device physically matches the current layout (near 0, 180 or 360 degrees in
        // portrait, near 90 or 270 in landscape), it hands orientation back to the sensor and
        // disables itself. The portrait branch also sends MODE_SETTINGS with arg 1.
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (((orientation >= 0) && (orientation <= 30)) || (orientation >= 330) || ((orientation >= 150) && (orientation <= 210))) {
                    //旋转角度为0-30度或330-360度，或150-210度
                    if (isPortrait) {
                        sendMessageWithArg(MODE_SETTINGS, 1);
                        if (activity != null) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        orientationListener.disable();
                    }
                } else if (((orientation >= 90) && (orientation <= 120)) || ((orientation >= 240) && (orientation <= 300))) {
                    //旋转角度为90-120度或240-300度
                    if (!isPortrait) {
                        if (activity != null) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                        orientationListener.disable();
                    }
                }
            }
        };
        if (fullScreenOnly) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        // Taken from the display rotation and size rather than from the configuration.
        isPortrait = getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // When this runs from the constructor no error listener has been set yet, so only the
        // not-supported tip appears.
        if (!playerAvailable) {
            showErrorTip(context.getResources().getString(R.string.not_support),
                    context.getResources().getString(R.string.player_retry));
            if (errorListener != null) {
                errorListener.onError(0, context.getResources().getString(R.string.not_support));
            }
        }
        //将播放器提供的界面进行过滤设置
        if (hideExtras) {
            viewHelper.select(R.id.video_toupin).setVisibilityValue(GONE);
            viewHelper.select(R.id.video_setting_view).setVisibilityValue(GONE);
            viewHelper.select(R.id.ll_video_top_battery_time).setVisibilityValue(GONE);
        }
    }

    public interface SmallWindowListener {
        void onSmallWindowRequest();
    }

    public void setSmallWindow(SmallWindowListener listener) {
        this.smallWindowListener = listener;
    }

    //倒计时事件
    private void startCloseTimer() {
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimerTask.cancel();
            closeTimer = null;
            closeTimerTask = null;
        }
        closeTimer = new Timer();
        closeTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        };
    }

    //画中画的初始化
    private void initPictureInPicture() {
        setPictureControlVisible(false);
        if (pictureControlLayout != null) {
            pictureControlLayout.findViewById(R.id.ijk_picture_in_picture_close).setOnClickListener(this::onPictureInPictureClose);
            pictureControlLayout.findViewById(R.id.ijk_picture_out_picture_img).setOnClickListener(this::onPictureOutClick);
            ImageView pictureStatus = pictureControlLayout.findViewById(R.id.ijk_picture_in_picture_status);
            pictureStatus.setImageResource(R.drawable.picture_in_picture_pause);
            pictureStatus.setOnClickListener(v -> onPictureInPictureStatusClick(pictureStatus, v));
        }
    }

    //关闭画中画
    private void onPictureInPictureClose(View view) {
        pictureCloseListener.closePicture();
    }

    //暂停/播放事件
    private void onPictureInPictureStatusClick(ImageView view, View v) {
        // Toggles playback and swaps the status icon, then restarts the auto-hide countdown so the
        // small controls stay up a full delay after the tap.
        if (isPlaying()) {
            pausePlayback();
            view.setImageResource(R.drawable.picture_in_picture_start);
        } else {
            startPlayback();
            view.setImageResource(R.drawable.picture_in_picture_pause);
        }
        mainHandler.removeMessages(MSG_HIDE_CONTROLS);
        if (autoHideDelayMs != 0) {
            Message msg = mainHandler.obtainMessage(MSG_HIDE_CONTROLS);
            mainHandler.sendMessageDelayed(msg, autoHideDelayMs);
        }
    }

    //打开画中画
    private void onPictureOutClick(View view) {
        pictureOutListener.pictureOutPicture();
    }

    //设置画中画当前布局是否可见
    private void setPictureControlVisible(boolean isShow) {
        if (isShow) {
            FloatingAdUtils.animateView(pictureControlLayout, FloatingAdUtils.ViewAnimState.STATE_SHOW, 0L, false);
        } else {
            if (pictureControlLayout.getVisibility() == VISIBLE) {
                FloatingAdUtils.animateView(pictureControlLayout, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 0L, false);
            }
        }
    }

    //是否已经超出了试听时间
    private boolean isTrialEnded() {
        return buyState == 0 && player.getCurrentPosition() >= 600000;
    }


    /*************************功能封装***************************************/

    public void setScaleType(String scaleType) {
        if (SCALE_FIT_PARENT.equals(scaleType)) {
            player.setAspectRatio(0);
        } else if (SCALE_FILL_PARENT.equals(scaleType)) {
            player.setAspectRatio(1);
        } else if (SCALE_WRAP_CONTENT.equals(scaleType)) {
            player.setAspectRatio(2);
        } else if (SCALE_FIT_XY.equals(scaleType)) {
            player.setAspectRatio(3);
        } else if (SCALE_16_9.equals(scaleType)) {
            player.setAspectRatio(4);
        } else if (SCALE_4_3.equals(scaleType)) {
            player.setAspectRatio(5);
        }
    }

    public void setVideoLine(int line) {
        // Read by showLineSelect: 1 shows one line button, 2 two, and 3 or more all three.
        lineCount = line;
    }

    //重置播放状态
    public VideoPlayView resetPlayer() {
        // Resets the player; the overlays and state fields are left as they are.
        if (player != null) {
            player.reset();
        }
        return this;
    }

    public VideoPlayView setDimensions(int width, int height) {
        return this;
    }

    public interface PlayerStateListener {
        void onPlayStart();

        void onPlayPause();

        void onPlayStop();

        void onPlayEnd();
    }


    public void setVideoLineSelect(int position) {
        // Greys out the matching line button in showLineSelect; clicking that same line again does
        // nothing.
        lineSelected = position;
    }

    public VideoPlayView setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public VideoPlayView setPlayerStateListener(PlayerStateListener listener) {
        this.playerStateListener = listener;
        return this;
    }

    public VideoPlayView setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
        return this;
    }

    public VideoPlayView setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        return this;
    }

    public VideoPlayView setCompletionCallback(Runnable runnable) {
        completionCallback = runnable;
        return this;
    }

    /**
     * Shows the controls with no auto-hide. It pauses the player without calling setPlayState, so
     * playState stays "playing" and onActivityResume knows to resume; the position is saved unless
     * in network-error mode.
     */
    public void onActivityPause() {
        this.lastActionTime = System.currentTimeMillis();
        showControls(0);
        if (playState == statePlaying) {
            player.pause();
            if (!isNetworkError) {
                resumePosition = player.getCurrentPosition();
            }
        }
    }

    public void onActivityResume() {
        lastActionTime = 0L;
        // Resumes only if playback was running at pause time: network-error mode restarts at 0,
        // otherwise it seeks to the saved position when there is one. It counts as a user start,
        // so the continue prompt is removed.
        if (playState == statePlaying) {
            if (isNetworkError) {
                player.seekTo(0);
            } else if (resumePosition > 0) {
                player.seekTo(resumePosition);
            }
            player.start();
            userStarted = true;
            resumeTipShown = false;
            viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(GONE);
            viewHelper.select(R.id.player_continue_layout).setVisibilityValue(GONE);
        }
    }

    //  开启全屏/关闭全屏
    public void toggleFullScreen() {
        if (activity == null) {
            return;
        }
        // Downloaded videos are always put into landscape here and never rotated back.
        if (isDownloaded) {
            sendMessageWithArg(MODE_SETTINGS, 1);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setTopBoxVisible(true);
            return;
        }
        if (isPortrait) {
            setTransLucentStatus(false);
        }
        // Landscape goes to portrait and may hide the top bar; any other reading, including
        // reverse landscape, goes to landscape, telling the parent with MODE_SETTINGS and arg 1.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //切换成竖屏
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (hideOnRotate) {
                setTopBoxVisible(false);
            }
        } else {
            //切换成横屏
            sendMessageWithArg(MODE_SETTINGS, 1);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setTopBoxVisible(true);
        }
        updateLayoutForOrientation();
    }

    /**
     * Downloaded videos finish the activity and request portrait. Otherwise portrait or
     * fullscreen-only views dismiss the dialog if one is set or finish the activity, and landscape
     * views only rotate to portrait.
     */
    private void exitPage() {
        if (isDownloaded) {
            if (activity != null) {
                activity.finish();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (fullScreenOnly || isPortrait) {
                if (dialog != null) {
                    dialog.dismiss();
                } else if (activity != null) {
                    activity.finish();
                }
            } else if (activity != null) {
                //如果是横屏，先切换成竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    }

    public void setPictureListeners(AliyunVodPlayerView.PictureOutPictureListener outListener,
                                    AliyunVodPlayerView.ClosePictureListener closeListener) {
        this.pictureOutListener = outListener;
        this.pictureCloseListener = closeListener;

    }

    /**
     * A null list changes nothing. The index is clamped into range and the entry at it becomes the
     * title; example: three URLs and index 5 give index 2, and -1 gives 0.
     */
    public void setEpisodes(ArrayList<String> urls, int selectedIndex) {
        if (urls != null) {
            episodeUrls = urls;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            if (selectedIndex >= urls.size()) {
                selectedIndex = urls.size() - 1;
            }
            setTitle(urls.get(selectedIndex));
            episodeIndex = selectedIndex;
        }
    }

    /**
     * Moves the seek target by a fraction of up to 100 s, shows the bottom bar, refreshes the time
     * and commits the seek at once through onGestureEnd; values outside -1 to 1 are ignored.
     */
    public VideoPlayView seekGesture(float percent) {

        if (isNetworkError || percent > 1 || percent < -1) {
            return this;
        }
        fastForwardByGesture(percent);
        setBottomBoxVisible(true);
        mainHandler.sendEmptyMessage(MSG_PROGRESS);
        onGestureEnd();
        return this;
    }

    public interface LoadMoreListener {
        void onLoadMorePage(int nextPage);
    }

    public interface RefreshListener {
        void onRefreshPage(int nextPage);
    }

    public VideoPlayView setReplayEnabled(boolean enabled) {
        replayEnabled = enabled;
        return this;
    }

    public VideoPlayView setNetworkErrorMode(boolean networkError) {
        isNetworkError = networkError;
        return this;
    }

    public VideoPlayView setNetReceiverEnabled(boolean enabled) {
        netReceiverEnabled = enabled;
        return this;
    }

    public VideoPlayView setAdPlaying(boolean adPlaying) {
        isAdPlaying = adPlaying;
        return this;
    }

    public void setCurrentPosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public void setDefaultRetryTime(long time) {
        defaultRetryTime = time;
    }

    public VideoPlayView setHideOnRotate(boolean hideOnRotate) {
        this.hideOnRotate = hideOnRotate;
        return this;
    }

    //点击下一集
    public void playNextEpisode() {
        episodeIndex++;
        setXuanJishu(6);
        if (episodeUrls != null && episodeIndex > episodeUrls.size() - 1) {
            episodeIndex = episodeUrls.size() - 1;
        }
    }

    public View findActivityView(int resId) {
        if (activity != null) {
            return activity.findViewById(resId);
        } else {
            return null;
        }
    }

    public void setTransLucentStatus(boolean lucent) {
    }

    /**
     * Requires an activity. It hides or shows the action bar, sets immersive mode to match, locks
     * landscape or hands rotation to the sensor, and updates the layout.
     */
    public void setFullScreenOnly(boolean fullScreenOnly) {
        if (activity == null) {
            return;
        }
        this.fullScreenOnly = fullScreenOnly;
        toggleActionBar(fullScreenOnly);
        if (fullScreenOnly) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        updateLayoutForOrientation();
    }

    public VideoPlayView setLandscape(boolean landscape) {
        // Passing false leaves the orientation as it is.
        if (landscape) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                updateLayoutForOrientation();
            }
        }
        return this;
    }

    //隐藏/显示ActionBar并切换全屏
    private void toggleActionBar(boolean fullScreen) {
        // Only an AppCompatActivity has an action bar here; with one, the system UI flags change
        // even if the bar itself is null.
        boolean con = activity != null && activity instanceof AppCompatActivity;
        if (!con) {
            return;
        }
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        setFullScreen(fullScreen);
    }

    // 根据横竖屏和刘海屏调整顶部占位
    public void updateTopInset() {
        if (activity == null) {
            return;
        }
        if (topView == null) {
            topView = rootView.findViewById(R.id.view_video_top);
        }
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (NotchUtil.hasNotch(activity)) {
                ViewGroup.LayoutParams params = topView.getLayoutParams();
                params.height = 0;
                topView.setLayoutParams(params);
                topView.setVisibility(VISIBLE);
            }
        } else if (NotchUtil.hasNotch(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            new StatusBarUtils(activity).applyNotchPadding(this, NotchUtil.hasNotch(activity));
            //刘海屏
            ViewGroup.LayoutParams params = topView.getLayoutParams();
            params.height = NetworkUtils.getStatusBarHeight(context);
            topView.setLayoutParams(params);
            topView.setVisibility(VISIBLE);
        } else {
            new StatusBarUtils(activity).applyTopPadding(this);
        }
    }

    /**
     * Fullscreen hides the navigation bar with sticky immersive mode; leaving it sets
     * SYSTEM_UI_FLAG_VISIBLE, which clears all the flags.
     */
    private void setFullScreen(boolean fullScreen) {
        if (activity != null) {
            if (fullScreen) {
                if (Build.VERSION.SDK_INT >= 19) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
    }


    /**
     * Returns 0 and changes nothing while the thumb is held. Example: position 30000 and duration
     * 120000 put the thumb at 250 of 1000, and a 40% buffer sets secondary progress to 400; with a
     * duration of 0 or less the thumb is left where it is.
     */
    private long updateProgress() {
        if (isSeeking) {
            return 0;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                long pos = 1000L * position / duration;
                Logger.info(TAG, "视频刚刚播放seek位置：" + pos);
                seekBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }
        // Stored so seek bar drags can turn progress back into milliseconds.
        durationMs = duration;
        Logger.info(TAG, "手机播放视频总进度：" + durationMs);
        viewHelper.select(R.id.app_video_currentTime).setTextValue(formatTime(position));
        viewHelper.select(R.id.app_video_endTime).setTextValue(formatTime(durationMs));
        if (isPlaying()) {
            viewHelper.select(R.id.app_video_loading).hide();
        }
        return position;
    }

    /**
     * Hours appear only when nonzero; example: 3725000 ms is 3725 s, 01:02:05, and 65000 ms is
     * 01:05.
     */
    private String formatTime(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) :
                String.format("%02d:%02d", minutes, seconds);
    }


    public void pausePlayback() {
        player.pause();
    }

    public void startPlayback() {
        player.start();
    }

    public VideoPlayView setTitle(CharSequence title) {
        viewHelper.select(R.id.app_video_title).setTextValue(title);
        return this;
    }

    /**
     * The battery receiver is registered once. Battery changes are a sticky broadcast, so
     * registration delivers the current level right away; the HH:mm clock is refreshed on each
     * showControls.
     */
    private void getElectTime() {
        //电量
        if (powerReceiver == null) {
            IntentFilter filters = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            powerReceiver = new PowerConnectionReceiver();
            if (activity != null) {
                activity.registerReceiver(powerReceiver, filters);
            }
        }
        //时间
        String timeSimple = "HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeSimple);
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        timeText.setText(date);
    }

    /**
     * The baseline is read on the first move of a drag and the percentage is added as a share of
     * the maximum. Example: max 15, start 5, percent 0.4 gives delta 6, volume 11, shown as 73%;
     * results are clamped to 0 through max.
     */
    private void adjustVolume(float percent) {
        int delta;
        if (startVolume == -1) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0) {
                startVolume = 0;
            }
        }
        // The bars are hidden so the volume box has the screen to itself.
        hideControlsNow();
        delta = (int) (percent * maxVolume);
        int volume = delta + startVolume;
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int level = (int) ((1.0 * volume / maxVolume) * 100);
        String str = level + "%";
        String msg = level == 0 ? "off" : str;
        viewHelper.select(R.id.app_video_volume_icon).setImageRes(level == 0 ?
                R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        viewHelper.select(R.id.app_video_brightness_box).hide();
        viewHelper.select(R.id.app_video_volume_box).show2();
        viewHelper.select(R.id.app_video_volume).setTextValue(msg).show2();
    }

    /**
     * The window's brightness is read once per drag. The platform's unset value is negative, so it
     * and 0 start from 0.5. Example: start 0.5 and percent 0.3 give 0.8, shown as 80%; results are
     * clamped to 0.01 through 1.0.
     */
    private void adjustBrightness(float percent) {
        if (activity == null) {
            return;
        }
        if (startBrightness < 0) {
            startBrightness = activity.getWindow().getAttributes().screenBrightness;
            if (startBrightness <= 0.0f) {
                startBrightness = 0.50f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        viewHelper.select(R.id.app_video_brightness_box).show2();
        WindowManager.LayoutParams lpa = activity.getWindow().getAttributes();
        lpa.screenBrightness = startBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        viewHelper.select(R.id.app_video_brightness).setTextValue((int) (lpa.screenBrightness * 100) + "%");
        activity.getWindow().setAttributes(lpa);
    }

    /**
     * Choosing the current index does nothing. speedIndex starts at 1 (1.0X), the speed videoSpeed
     * starts at. An unknown index clears the label but still stores the index.
     */
    private void setVideoSpeed(int which) {
        if (which == speedIndex) {
            return;
        }
        String text;
        if (which == 0) {//0.8X
            videoSpeed = 0.8f;
            text = "x0.8";
        } else if (which == 1) {//1.0X
            videoSpeed = 1.0f;
            text = "x1.0";
        } else if (which == 2) {//1.25x
            videoSpeed = 1.25f;
            text = "x1.25";
        } else if (which == 3) {//1.5X
            videoSpeed = 1.5f;
            text = "x1.5";
        } else if (which == 4) {//2.0x
            videoSpeed = 2.0f;
            text = "x2.0";
        } else {
            text = "";
        }
        // For an unknown index the player is given the previous videoSpeed again.
        speedText.setText(text);
        player.setSpeed(videoSpeed);
        speedIndex = which;
        centerAdapter.setSpeedIndex(which);
    }

    /**
     * Sets the player speed only; the label, speedIndex and videoSpeed keep their old values.
     */
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }


    /**
     * Keeps per-drag state: whether the next scroll is the first one, whether the drag is
     * horizontal, and which half of the screen it began on.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean isFirstScroll;

        private boolean isRightSide;

        private boolean isHorizontal;

        @Override
        public boolean onDown(MotionEvent e) {
            isFirstScroll = true;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double tap is ignored before prepare, while locked or while the no-network-type
            // prompt is visible. It toggles the player directly without changing playState; the
            // icon follows on the next progress tick.
            if (!controlsReady || controlsLocked || noWifiLayout.getVisibility() == View.VISIBLE) {
                return false;
            }
            // 双击切换播放/暂停
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap hides the bars when up and shows them for the usual delay when down.
            if (!controlsReady) {
                return false;
            }
            if (barsVisible) {
                hideControlsNow();
            } else {
                showControls(autoHideDelayMs);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags do nothing while locked, or in portrait when gestures are turned off.
            if ((!gestureEnabled && isPortrait) || controlsLocked) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            float mOldX = e1.getX(), mOldY = e1.getY();
            float newY = e2.getY();
            float newX = e2.getX();
            // e1 is the down event, so x and y measure the whole drag. y is positive when the
            // finger moves up, and x is positive when it moves left.
            float y = mOldY - newY;
            float x = mOldX - newX;
            if (isFirstScroll) {
                // Direction is fixed from the first scroll step; example: distanceX 8 and
                // distanceY -3 make the drag horizontal for its whole length.
                isHorizontal = Math.abs(distanceX) >= Math.abs(distanceY);
                isRightSide = (mOldX > screenWidthPx * 0.5f);
                isFirstScroll = false;
            }
            viewHelper.select(R.id.app_video_volume_view).show2();
            if (isHorizontal) {
                //屏幕滑动定位
                if (!isNetworkError) {
                    // -x / width is positive for a drag to the right. Each step recomputes the
                    // target from the current position and only updates seekTarget; the seek
                    // happens at gesture end.
                    fastForwardByGesture(-x / player.getWidth());
                }
            } else {
                // Example: a 120 px upward drag on a 600 px tall player gives 0.2, raising volume
                // or brightness by a fifth of its range.
                float percent = y / player.getHeight();
                if (isRightSide) {//音量调节
                    adjustVolume(percent);
                } else {//屏幕亮度调节
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);

        }


    }


    /**
     * The jump is the percentage of whichever is smaller, 100 s or the time left, added to the
     * current position. Example: position 60000, duration 300000, percent 0.5 give min(100000,
     * 240000) * 0.5 = 50000, target 110000, shown as +50s and 01:50/05:00.
     */
    private void fastForwardByGesture(float percent) {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        long delta = (long) (Math.min(100000L, duration - position) * percent);
        seekTarget = delta + position;
        // Targets past the end stop at the duration; targets at or before 0 become 200 ms, and the
        // shown delta becomes the whole way back to the start.
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 200L;
            delta = -position;
        }
        // The cast applies to delta before the division, and integer division truncates toward
        // zero, so moves under one second show nothing.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            viewHelper.select(R.id.app_video_fastForward_box).show2();
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            viewHelper.select(R.id.app_video_fastForward).setTextValue(text + "s");
            viewHelper.select(R.id.app_video_fastForward_target).setTextValue(formatTime(seekTarget) + "/");
            viewHelper.select(R.id.app_video_fastForward_all).setTextValue(formatTime(duration));
        }
    }

    /**
     * Clears both baselines, posts any pending seek right away in place of an earlier queued one,
     * and hides the gesture boxes after 500 ms.
     */
    private void onGestureEnd() {
        startVolume = -1;
        startBrightness = -1.0F;
        if (seekTarget >= 0) {
            mainHandler.removeMessages(MSG_SEEK);
            mainHandler.sendEmptyMessage(MSG_SEEK);
        }
        mainHandler.removeMessages(MSG_HIDE_GESTURE);
        mainHandler.sendEmptyMessageDelayed(MSG_HIDE_GESTURE, 500L);
    }

    /**
     * Without an activity it returns 0, the value of SCREEN_ORIENTATION_LANDSCAPE, so callers
     * comparing against landscape treat that case as landscape.
     */
    private int getScreenOrientation() {
        if (activity == null) return 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }


    //显示播放控制进度
    private void showControls(int i) {
        if (isSmallScreen) {
            setBottomBoxVisible(false);
            setReplayEnabled(false);
            setTopBoxVisible(false);
            setPictureControlVisible(true);//显示画中画布局
            mainHandler.removeMessages(MSG_HIDE_CONTROLS);
            if (i != 0) {
                Message msg = mainHandler.obtainMessage(MSG_HIDE_CONTROLS);
                mainHandler.sendMessageDelayed(msg, i);
            }
            return;
        }
        if (isAdPlaying) {
            setBottomBoxVisible(false);
            setReplayEnabled(false);
            setTopBoxVisible(false);
            return;
        }

        getElectTime();
        if (!controlsLocked) {
            // Unbought videos show the trial prompt, which changes to the buy prompt once the
            // trial has ended; bought videos show the resume prompt.
            if (buyState == 0) {
                viewHelper.select(R.id.tishi_text).setTextValue("您可免费试听10分钟");
                if (isTrialEnded()) {
                    viewHelper.select(R.id.tishi_text).setTextValue("购买课程后继续观看");
                }
            } else {
                viewHelper.select(R.id.tishi_text).setTextValue("继续上次观看");
            }
            viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(resumeTipShown ? VISIBLE : GONE);
            // The continue panel also stays up after the trial ends, even without a pending
            // resume.
            viewHelper.select(R.id.player_continue_layout).setVisibilityValue(isTrialEnded() || resumeTipShown ? VISIBLE : GONE);
            // The repeat panel goes away unless in network-error mode or after completion.
            if (!isNetworkError && playState != stateCompleted) {
                viewHelper.select(R.id.view_jky_player_repeat_control).hide();
            }
            if (!barsVisible && controlsReady) {
                // Portrait with hideOnRotate off keeps the top bar hidden.
                if (!hideOnRotate && isPortrait) {
                    setTopBoxVisible(false);
                } else {
                    setTopBoxVisible(true);
                }
                setBottomBoxVisible(true);
            }
        }
        // The lock toggle is shown even while locked, so the user can unlock.
        if (!barsVisible && controlsReady) {
            setCloseControlVisible(true);
            barsVisible = true;
        }
        updatePlayPauseIcon();
        // Every call posts an immediate progress tick, which then repeats each second.
        mainHandler.sendEmptyMessage(MSG_PROGRESS);
        mainHandler.removeMessages(MSG_HIDE_CONTROLS);
        if (i != 0) {
            Message msg = mainHandler.obtainMessage(MSG_HIDE_CONTROLS);
            mainHandler.sendMessageDelayed(msg, i);
        }
    }


    private void updatePlayPauseIcon() {

        if (player.isPlaying()) {
            viewHelper.select(R.id.app_video_play).setImageRes(R.drawable.class_player_bottom);
        } else {
            viewHelper.select(R.id.app_video_play).setImageRes(R.drawable.class_puse_bottom);
        }
    }

    /**
     * Unlike hideAllControls, this also stops the progress loop; the single-tap, gesture and
     * auto-hide paths use it.
     */
    public void hideControlsNow() {
        mainHandler.removeMessages(MSG_PROGRESS);
        setBottomBoxVisible(false);
        setTopBoxVisible(false);
        setCloseControlVisible(false);
        // Hiding the notes through setSettingNotesVisible(false) also turns auto-next off.
        if (nextPromptShown) {
            setSettingNotesVisible(false);
        }
        barsVisible = false;
        if (isSmallScreen) {
            setPictureControlVisible(false);
        }
    }

    private void hideAllControls() {
        setBottomBoxVisible(false);
        setTopBoxVisible(false);
        setCloseControlVisible(false);
        if (nextPromptShown) {
            setSettingNotesVisible(false);
        }
        barsVisible = false;

        if (isSmallScreen) {
            setPictureControlVisible(false);
        }
    }


    /**
     * Skipped while the cast overlay is up. It animates over 500 ms, and hiding animates only a
     * visible bar.
     */
    private void setBottomBoxVisible(boolean isShow) {
        if (forScreenView.screenShowing) return;
        if (isShow) {
            FloatingAdUtils.animateView(bottomBox, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L, false);
        } else {
            if (bottomBox.getVisibility() == VISIBLE) {
                FloatingAdUtils.animateView(bottomBox, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500L, false);
            }
        }
    }

    private void setTopBoxVisible(boolean isShow) {
        if (forScreenView.screenShowing) return;
        if (isShow) {
            FloatingAdUtils.animateView(topBox, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L, true);
        } else {
            if (topBox.getVisibility() == VISIBLE) {
                FloatingAdUtils.animateView(topBox, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500L, true);
            }
        }
    }


    /**
     * Called when audio rendering starts, before any resume pause.
     */
    public void setRenderMode() {
        player.setRender(2);
    }


    /**
     * Registers once per view. Without an activity the receiver object is still created but not
     * registered.
     */
    private void registerNetReceiver() {
        if (netReceiver == null) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            netReceiver = new NetChangeReceiver();
            if (activity != null) {
                activity.registerReceiver(netReceiver, filter);
            }
        }
    }

    private void unregisterNetReceiver() {
        if (netReceiver != null) {
            if (activity != null) {
                activity.unregisterReceiver(netReceiver);
            }
            netReceiver = null;
        }
    }


    //每秒检查是否剩余10秒，以便提示下一集
    public void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTask.cancel();
            progressTimer = null;
            progressTask = null;
        }
        progressTimer = new Timer();
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if ((player.getDuration() - player.getCurrentPosition()) / (1000) == 10 && lessonList.size() > 1 && autoNextEnabled) {
                    Message message = new Message();
                    message.what = 1;
                    nextEpisodeHandler.sendMessage(message);
                }

            }
        };

        progressTimer.schedule(progressTask, 0L, 1000L);
    }

    /**
     * If playing, getCurrentPosition copies the live position into resumePosition, so the new URL
     * continues from there.
     */
    public void switchUrl(String url) {
        currentUrl = url;
        if (player.isPlaying()) {
            getCurrentPosition();
        }
        playVideo(url, buyState);
    }

    //设置网络播放的地址
    public void setDefinitionUrls(String hd, String sd, String low, String originalUrl) {
        hdUrl = hd;
        sdUrl = sd;
        standardUrl = null;
        forScreenView.setUrls(hd, sd);
    }


    /**
     * sendMessageWithArg, sendCompletionMessage and postEvent all build a Message for eventHandler
     * and drop it when no handler is set.
     */
    private void sendMessageWithArg(int messageWhat, int messageArg) {
        if (eventHandler == null) return;
        Message message = new Message();
        message.what = messageWhat;
        message.arg1 = messageArg;
        eventHandler.sendMessage(message);
    }

    private void sendCompletionMessage() {
        if (eventHandler == null) return;
        Message message = new Message();
        message.what = MSG_RESET_PLAY;
        eventHandler.sendMessage(message);
    }

    private void postEvent(int eventType, int option) {
        if (eventHandler == null) return;
        Message eventMsg = new Message();
        eventMsg.what = eventType;
        eventMsg.arg1 = option;
        eventHandler.sendMessage(eventMsg);
    }

    public void playUrl(String path) {
        currentUrl = path;
        playVideo(path, buyState);
    }


    /**
     * challengeId is stored as buyState. The network type picks one of three branches: play, pause
     * with a no-network tip (types 0 and 1), or for types 2 and 4 either pause and ask once or
     * play directly. Local files always take the play branch.
     */
    public void playVideo(String path, int challengeId) {
        viewHelper.select(R.id.view_jky_player_tip_control).hide();
        viewHelper.select(R.id.view_jky_player_line_control).hide();
        buyState = challengeId;
        currentUrl = path;
        if (!netReceiverEnabled) {
            unregisterNetReceiver();
        } else {
            registerNetReceiver();
        }
        if (NetworkUtils2.getNetworkType(context) != 2 && NetworkUtils2.getNetworkType(context) != 4 || isLocal) {
            if (NetworkUtils2.getNetworkType(context) != 1 && NetworkUtils2.getNetworkType(context) != 0 || isLocal) {
                if (player != null) {
                    // The old stream is stopped before the new path is set.
                    stopPlayerSilently();
                }
                if (playerAvailable) {
                    if (isLocal) {
                        viewHelper.select(R.id.app_video_play_type).setVisibilityValue(GONE);
                        viewHelper.select(R.id.ll_video_change_resource).setVisibilityValue(GONE);
                    } else {
                        viewHelper.select(R.id.app_video_play_type).setVisibilityValue(VISIBLE);
                        viewHelper.select(R.id.ll_video_change_resource).setVisibilityValue(VISIBLE);
                    }
                    showCenterBackground();
                    player.setVideoPath(path);
                    if (isNetworkError) {
                        player.seekTo(0);
                    } else {
                        // seekAndShow starts from resumePosition (0 for a fresh video) and also
                        // brings up the bars.
                        seekAndShow(resumePosition, true);
                    }
                    player.start();
                }
            } else {
                if (player != null) {
                    stopPlayerSilently();
                }
                setPlayState(statePaused);
                player.pause();
                updatePlayPauseIcon();
                viewHelper.select(R.id.app_video_loading).hide();
                showErrorTip(context.getResources().getString(R.string.player_not_Network),
                        context.getResources().getString(R.string.player_retry));
                if (errorListener != null) {
                    errorListener.onError(0, "网络异常");
                }
            }

        } else {
            if (netController) {
                if (player != null) {
                    // netController is cleared before handleNetworkState, so its own playVideo
                    // call lands in the direct-play branch instead of asking again.
                    restartPlayerSilently();
                }
                setPlayState(statePaused);
                player.pause();
                updatePlayPauseIcon();
                viewHelper.select(R.id.app_video_loading).hide();
                netController = false;
                handleNetworkState();

            } else {
                if (player != null) {
                    stopPlayerSilently();
                }
                if (playerAvailable) {
                    if (isLocal) {
                        viewHelper.select(R.id.app_video_play_type).setVisibilityValue(GONE);
                        viewHelper.select(R.id.ll_video_change_resource).setVisibilityValue(GONE);
                    } else {
                        viewHelper.select(R.id.app_video_play_type).setVisibilityValue(VISIBLE);
                        viewHelper.select(R.id.ll_video_change_resource).setVisibilityValue(VISIBLE);
                    }
                    showCenterBackground();
                    player.setVideoPath(path);
                    if (isNetworkError) {
                        player.seekTo(0);
                    } else {
                        seekAndShow(resumePosition, true);
                    }
                    player.start();
                }
            }

        }
        // Every call restarts the next-episode timer, including the paused branches.
        startProgressTimer();
        // Downloaded videos go back to landscape on every playVideo.
        if (isDownloaded) {
            toggleFullScreen();
        }
    }

    /**
     * Shows the animated background. If the AppSettings play-wifi flag is on, the type is 4 and
     * the application's foreground flag is false, it shows the no-type-4 prompt and waits.
     * Otherwise it plays, and on a mobile network briefly shows the reminder for 3.5 s.
     */
    private void handleNetworkState() {
        showCenterBackground();
        if (AppSettings.getPlayWifi() && NetworkUtils2.getNetworkType(context) == 4 && !ZYApplication.getInstance().isForeground()) {
            noWifiLayout.setVisibility(VISIBLE);
            viewHelper.select(R.id.view_jky_player_tip_control).hide();
            viewHelper.select(R.id.view_jky_player_line_control).hide();
        } else {
            playVideo(currentUrl, buyState);
            if (NetworkUtils.isMobileNetwork(context) && !(AppSettings.getPlayWifi() && !ZYApplication.getInstance().isForeground())) {

                noWifiRemind.setVisibility(VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideNoWifiRemind(noWifiRemind);
                    }
                }, 3500);
            }
        }
        // Tapping the prompt text sets the foreground flag, so the next check plays directly, then
        // hides the prompt and plays.
        noWifiText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYApplication.getInstance().setForeground(true);
                noWifiLayout.setVisibility(GONE);
                playVideo(currentUrl, buyState);
            }
        });
    }

    public void hideNoWifiRemind(View v) {
        noWifiRemind.setVisibility(GONE);
    }

    public void restartPlayerSilently() {
        player.startQuietly(true);

    }

    public void stopPlayer() {
        player.stop();
    }

    public void stopIfPlaying() {
        if (player.isPlaying()) {
            player.stop();
        }
    }

    public void stopPlayerSilently() {
        player.stopQuietly(true);
    }

    /**
     * Returns resumePosition rather than the live position: it copies the player position when
     * above 0, sets -1 in network-error mode, and otherwise keeps the old value. Example: after a
     * reset at 0 with 45000 saved, it returns 45000.
     */
    public int getCurrentPosition() {
        if (!isNetworkError && player.getCurrentPosition() > 0) {
            resumePosition = player.getCurrentPosition();
        } else if (isNetworkError) {
            resumePosition = -1;
        }
        return resumePosition;
    }

    public String getUrl() {
        return TextUtils.isEmpty(currentUrl) ? "" : currentUrl;
    }

    /**
     * Local playback turns off refresh and load-more on the episode list; online playback
     * reattaches this view as their listener.
     */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
        forScreenView.setIsLocal(isLocal);

        if (isLocal) {
            courseRefresh.setEnableRefresh(false);
            courseRefresh.setEnableLoadMore(false);
            courseRefresh.setDisableContentWhenRefresh(true);
            courseRefresh.setDisableContentWhenLoading(true);
            courseRefresh.setEnableLoadMoreWhenContentNotFull(false);
        } else {
            courseRefresh.setDisableContentWhenRefresh(false);
            courseRefresh.setDisableContentWhenLoading(false);
            courseRefresh.setEnableLoadMoreWhenContentNotFull(false);
            courseRefresh.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * Removes every child of the parent, this view included, then shows the view with the given id
     * under the grandparent.
     */
    public void detachFromParent(int viewId) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeAllViews();
            View parent2 = (View) parent.getParent();
            if (parent2 != null) {
                View view = parent2.findViewById(viewId);
                if (view != null) {
                    view.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setOnPlayerToFatherRequestRefresh(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnPlayerToFatherRequestMore(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Both refresh and load-more always ask the parent for page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshListener != null) {
            refreshListener.onRefreshPage(1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMorePage(1);
        }
    }

    private void unregisterPowerReceiver() {
        if (powerReceiver != null) {
            if (activity != null) {
                activity.unregisterReceiver(powerReceiver);
            }
            powerReceiver = null;
        }
    }

    //释放播放器，取消监听
    public void release() {
        // Receivers go first, then orientation tracking and every pending mainHandler message, so
        // no tick or retry reaches a stopped player; the cast view's listener is told last.
        unregisterNetReceiver();
        unregisterPowerReceiver();
        orientationListener.disable();
        mainHandler.removeCallbacksAndMessages(null);
        player.stop();
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (forScreenView != null) {
            if (forScreenView.stateListener != null) {
                forScreenView.stateListener.onScreenRelease();
            }
        }
    }

    /**
     * Clearing controlsReady keeps taps from toggling the bars over the tip until a line choice or
     * a new prepare sets it again.
     */
    private void showErrorTip(String text, String btn) {
        viewHelper.select(R.id.view_jky_player_line_control).hide();
        viewHelper.select(R.id.view_jky_player_tip_control).show2();
        viewHelper.select(R.id.view_jky_player_tip_text).setTextValue(text);
        viewHelper.select(R.id.view_jky_player_tv_continue).setTextValue(btn);
        viewHelper.select(R.id.view_jky_player_tip_back).setOnClick(clickListener);
        controlsReady = false;
    }

    public void setJieXiDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setNetController(boolean netController) {
        this.netController = netController;
    }

    public void setmIsDownload(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setShowNavIcon(boolean show) {
        viewHelper.select(R.id.app_video_finish).setVisibilityValue(show ? VISIBLE : GONE);
    }

    public void setIsFirst(boolean isFirst) {
        userStarted = isFirst;
    }

    public boolean getIsYinPin() {
        return isYinPin;
    }

    /**
     * Shows the cast overlay, hides the controls and pauses; the close buttons toggle playback
     * back on.
     */
    public void showPauseOverlay() {
        forScreenView.setVisibility(VISIBLE);
        hideAllControls();
        forScreenView.show();
        player.pause();

    }

    public void stopForScreen() {
        // Any exception while stopping the cast view is swallowed.
        try {
            forScreenView.stop();
        } catch (Exception e) {
        }
    }

    //改变当前屏幕是否锁定
    private void updateControlIcons() {
        //投屏显示时不处理其他组件
        if (forScreenView.screenShowing) return;
        if (controlsLocked) {
            // The lock icons slide over 300 ms, and the bars follow, hidden while locked and shown
            // when unlocked.
            FloatingAdUtils.slideView(lockIcon, FloatingAdUtils.ViewAnimState.STATE_SHOW, 300L);
            FloatingAdUtils.slideView(unlockIcon, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 300L);
        } else {
            FloatingAdUtils.slideView(unlockIcon, FloatingAdUtils.ViewAnimState.STATE_SHOW, 300L);
            FloatingAdUtils.slideView(lockIcon, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 300L);
        }
        setTopBoxVisible(!controlsLocked);
        setBottomBoxVisible(!controlsLocked);
    }

    private void setCloseControlVisible(boolean isShow) {
        // Fades the lock toggle over 500 ms; skipped while the cast overlay is up.
        if (forScreenView.screenShowing) return;
        FloatingAdUtils.ViewAnimState animState = isShow ? FloatingAdUtils.ViewAnimState.STATE_SHOW : FloatingAdUtils.ViewAnimState.STATE_HIDDEN;
        FloatingAdUtils.fadeView(closeControlLayout, animState, 500L);
    }

    //显示设置
    private void setSettingNotesVisible(boolean isShow) {
        FloatingAdUtils.ViewAnimState animState;
        if (isShow) {
            animState = FloatingAdUtils.ViewAnimState.STATE_SHOW;
        } else {
            // Hiding also stores the first-play flag as false, so auto-next stays off on later
            // launches until something sets it again.
            autoNextEnabled = false;
            nextPromptShown = false;
            AppSettings.setFirstPlay(false);
            animState = FloatingAdUtils.ViewAnimState.STATE_HIDDEN;
        }
        FloatingAdUtils.fadeView(settingNotesLayout, animState, 500L);
    }

    //显示选集列表
    private void showEpisodeList(int itemIndex) {
        courseAdapter.setSelectedPosition(itemIndex);
        ((LinearLayoutManager) courseList.getLayoutManager()).scrollToPositionWithOffset(itemIndex, 1);
        FloatingAdUtils.fadeView(courseLayout, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L);
        ObjectAnimator.ofFloat(courseRefresh, "translationX", -DensityUtils.dpToPx(context, courseWidthDp))
                .setDuration(500).start();
        hideAllControls();
    }

    //重复播放控制
    private void showRepeatControl() {
        // The repeat panel's back and replay buttons get the shared click handler, and controls
        // stay off until one is used.
        viewHelper.select(R.id.view_jky_player_repeat_control).show2();
        viewHelper.select(R.id.view_jky_player_repeat_back).setOnClick(clickListener);
        viewHelper.select(R.id.tv_jky_player_replay).setOnClick(clickListener);
        controlsReady = false;
    }

    //选择线路控制
    private void showLineSelect() {
        hideAllControls();
        viewHelper.select(R.id.view_jky_player_line_control).show2();
        viewHelper.select(R.id.view_jky_player_tv_line_one).show2();
        viewHelper.select(R.id.view_jky_player_tv_line_one).setBgRes(R.drawable.video_button_shape);
        viewHelper.select(R.id.view_jky_player_tv_line_two).setBgRes(R.drawable.video_button_shape);
        viewHelper.select(R.id.view_jky_player_tv_line_three).setBgRes(R.drawable.video_button_shape);
        if (lineCount > 1) {
            viewHelper.select(R.id.view_jky_player_tv_line_two).show2();
        }
        if (lineCount > 2) {
            viewHelper.select(R.id.view_jky_player_tv_line_three).show2();
        }
        if (lineSelected == 1) {
            viewHelper.select(R.id.view_jky_player_tv_line_one).setBgRes(R.drawable.video_button_gray_shape);
        } else if (lineSelected == 2) {
            viewHelper.select(R.id.view_jky_player_tv_line_two).setBgRes(R.drawable.video_button_gray_shape);
        } else if (lineSelected == 3) {
            viewHelper.select(R.id.view_jky_player_tv_line_three).setBgRes(R.drawable.video_button_gray_shape);
        }
        controlsReady = false;
    }

    //播放器界面上各按钮的点击处理
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every click first re-centers the settings grid and hides the cast layout, whatever
            // was tapped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoCenterGrid.setLayoutParams(params);
            lelinkLayout.setVisibility(GONE);
            switch (v.getId()) {
                case R.id.ll_video_change_resource:
                    showLineSelect();
                    break;
                case R.id.view_jky_player_center_play:
                    togglePlayPause();//暂停/播放事件
                    showControls(autoHideDelayMs);
                    break;
                case R.id.view_jky_player_fullscreen:
                    toggleFullScreen();
                    break;
                case R.id.view_jky_player_repeat_back:
                    exitPage();
                    break;
                case R.id.view_jky_player_tip_back:
                    exitPage();
                    break;
                // A new line choice is sent with MODE_CLOSE_TIME as the what code and the line
                // number 1 to 3 as arg1; choosing the current line returns at once.
                case R.id.view_jky_player_tv_line_three:
                    if (lineSelected == 3) {
                        return;
                    }
                    lineSelected = 3;
                    postEvent(MODE_CLOSE_TIME, 3);
                    viewHelper.select(R.id.view_jky_player_line_control).hide();
                    break;
                case R.id.view_jky_player_tv_line_two:
                    if (lineSelected == 2) {
                        return;
                    }
                    lineSelected = 2;
                    postEvent(MODE_CLOSE_TIME, 2);
                    viewHelper.select(R.id.view_jky_player_line_control).hide();
                    break;
                case R.id.view_jky_player_tv_line_one:
                    if (lineSelected == 1) {
                        return;
                    }
                    lineSelected = 1;
                    postEvent(MODE_CLOSE_TIME, 1);
                    viewHelper.select(R.id.view_jky_player_line_control).hide();
                    break;
                case R.id.view_jky_player_tv_continue:
                    // Downloaded videos ignore the button. Otherwise an error opens line choice,
                    // and any other state replays the current URL.
                    if (!isDownloaded) {
                        viewHelper.select(R.id.view_jky_player_tip_control).hide();
                        if (playState == stateError) {
                            showLineSelect();
                        } else {
                            playVideo(currentUrl, buyState);
                        }
                    }
                    break;
                case R.id.view_jky_player_line_control:
                    // Tapping outside the line panel brings back the error tip after an error, or
                    // re-enables the controls otherwise.
                    if (playState == stateError) {
                        viewHelper.select(R.id.view_jky_player_tip_control).show2();
                    } else {
                        controlsReady = true;
                    }
                    viewHelper.select(R.id.view_jky_player_line_control).hide();
                    break;
                case R.id.tvCloseForScreen:
                    // Closing the cast view tells its listener and toggles playback, which was
                    // paused when the overlay opened.
                    forScreenView.hide();

                    if (forScreenView.stateListener != null) {
                        forScreenView.stateListener.onScreenClose();
                    }

                    togglePlayPause();
                    break;

                case R.id.player_continue_img:
                    // Dismisses the continue prompt and marks a user start, without seeking or
                    // starting playback.
                    viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(GONE);
                    viewHelper.select(R.id.player_continue_layout).setVisibilityValue(GONE);
                    userStarted = true;
                    resumeTipShown = false;
                    break;
                case R.id.video_down:
                    // Download requests go to the parent as what 101 with the episode index.
                    setXuanJishu(101);
                    break;
                case R.id.tv_jky_player_replay:
                    viewHelper.select(R.id.view_jky_player_repeat_control).hide();
                    // Replay always starts from 0.
                    resumePosition = 0;
                    playVideo(currentUrl, buyState);
                    break;
                case R.id.video_tishi_view:
                    AppSettings.setVideoTiShi(false);
                    tipImage.setVisibility(GONE);
                    break;
                case R.id.close_control_layout:
                    controlsLocked = !controlsLocked;
                    updateControlIcons();
                    break;
                case R.id.video_shipin_view:
                    setYinPinPlay(true);
                    break;
                case R.id.ivClose:
                    forScreenView.hide();
                    togglePlayPause();
                    break;
                case R.id.video_setting_view:
                    menuMode = MODE_SETTINGS;
                    // Settings show four columns; quality uses one column and speed three, each
                    // with its current index selected.
                    updateAdapterMode(4, menuMode, 0);
                    break;
                case R.id.app_video_play_type:
                    menuMode = MODE_PLAY_TYPE;
                    updateAdapterMode(1, menuMode, playTypeIndex);
                    break;
                case R.id.video_setting_layout:
                    showControls(autoHideDelayMs);
                    hideSettingPanel();
                    break;
                case R.id.app_video_xuanji://选集
                    showEpisodeList(episodeIndex);
                    break;
                case R.id.next_video_view:
                    playNextEpisode();
                    break;
                case R.id.app_video_play:
                    togglePlayPause();
                    showControls(autoHideDelayMs);
                    break;
                case R.id.app_video_finish:
                    exitPage();
                    break;
                case R.id.view_video_course_left:
                    showControls(autoHideDelayMs);
                    hideCourseList();
                    break;
                case R.id.video_toupin://点击了投屏
                    showPauseOverlay();
                    break;
                case R.id.app_video_beishu_type:
                    menuMode = MODE_SPEED;
                    updateAdapterMode(3, menuMode, speedIndex);//打开倍速选择
                    break;
            }
        }
    };

    /**
     * false switches to audio mode (the audio layout fades in), true switches back. Either way the
     * current position is saved and the URL replayed so the player picks up the new mode.
     */
    private void setYinPinPlay(boolean isYinPin1) {
        if (!isYinPin1) {
            FloatingAdUtils.fadeView(yinpinLayout, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L);
        } else {
            FloatingAdUtils.fadeView(yinpinLayout, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500L);
            showControls(autoHideDelayMs);
        }
        isYinPin = !isYinPin1;
        player.setYinPinPlayer(!isYinPin1);
        resumePosition = player.getCurrentPosition();
        playVideo(currentUrl, buyState);
    }

    /**
     * Levels fall into bands of 10, 20, 40, 50, 60, 80 and 100; example: 35 shows the 40 icon, and
     * values above 100 change nothing.
     */
    private void setBatteryImg(int power) {
        if (batteryImage == null) return;
        if (power <= 10) {
            batteryImage.setImageResource(R.drawable.ic_battery_5);
        } else if (power <= 20) {
            batteryImage.setImageResource(R.drawable.ic_battery_10);
        } else if (power <= 40) {
            batteryImage.setImageResource(R.drawable.ic_battery_40);
        } else if (power <= 50) {
            batteryImage.setImageResource(R.drawable.ic_battery_50);
        } else if (power <= 60) {
            batteryImage.setImageResource(R.drawable.ic_battery_60);
        } else if (power <= 80) {
            batteryImage.setImageResource(R.drawable.ic_battery_80);
        } else if (power <= 100) {
            batteryImage.setImageResource(R.drawable.ic_battery_100);
        }
    }

    private void setPlayModel(int playModel1) {
        // Only a new model is stored and written to AppSettings.
        if (playModel1 != playModel) {
            playModel = playModel1;
            AppSettings.setPlayMode(playModel1);
        }


    }

    private void togglePlayPause() {
        // Nothing happens once the trial has ended.
        if (isTrialEnded()) {
            return;
        }
        // After completion it restarts from 0 and, if replay is enabled, shows the continue
        // panels. Pausing sets the paused state here; starting leaves the state to the info
        // callbacks.
        if (playState == stateCompleted) {
            if (replayEnabled) {
                viewHelper.select(R.id.view_jky_player_center_control).show2();
                viewHelper.select(R.id.player_continue_layout).show2();
            }
            player.seekTo(0);
            player.start();
        } else if (player.isPlaying()) {
            setPlayState(statePaused);
            player.pause();
            userStarted = true;
            resumeTipShown = false;
        } else {
            player.start();
            userStarted = true;
            resumeTipShown = false;
            viewHelper.select(R.id.view_jky_player_center_control).setVisibilityValue(GONE);
            viewHelper.select(R.id.player_continue_layout).setVisibilityValue(GONE);
        }
        updatePlayPauseIcon();
    }


    /**
     * Index 0 uses hdUrl, 1 uses sdUrl, anything else uses standardUrl. An empty URL only shows a
     * toast and keeps the current index.
     */
    private void setPlayType(final int newIndex) {
        if (newIndex == playTypeIndex) return;
        // The first switch after new URLs finds the standard stream playing.
        if (playTypeIndex == 2 || standardUrl == null) {
            // Example: with index 2 at first, picking 0 records the playing URL as standard and
            // plays hdUrl; picking 2 later finds index 0 and a stored URL, so it replays that URL.
            standardUrl = currentUrl;
        }
        String newUrl;
        String typeName;
        if (newIndex == 0) {
            newUrl = hdUrl;
            typeName = "超清";
        } else if (newIndex == 1) {
            newUrl = sdUrl;
            typeName = "高清";
        } else {
            newUrl = standardUrl;
            typeName = "标清";
        }
        if (TextUtils.isEmpty(newUrl)) {
            Toast.makeText(context, "此视频暂无" + typeName, Toast.LENGTH_SHORT).show();
        } else {
            // The position is saved first so the new quality continues where the old one was; the
            // index changes only after a URL was found.
            resumePosition = player.getCurrentPosition();
            playVideo(newUrl, buyState);
            playTypeText.setText(typeName);
            playTypeIndex = newIndex;
        }
    }

    private ZYVideoCenterAdapter.ItemClickListener itemListener = new ZYVideoCenterAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Every tap closes the panel and brings the bars back. Choices that open a submenu
            // show the panel again through updateAdapterMode.
            hideSettingPanel();
            showControls(autoHideDelayMs);
            switch (menuMode) {
                case MODE_SETTINGS:
                    if (position == 0) {
                        menuMode = MODE_CLOSE_TIME;
                        updateAdapterMode(2, menuMode, closeTimeOption);//关闭视频
                    } else if (position == 1) {
                        menuMode = MODE_SPEED;
                        updateAdapterMode(3, menuMode, speedIndex);//打开倍速选择
                    } else if (position == 2) {//切换到音频播放
                        resumeTipShown = false;
                        setYinPinPlay(false);
                    } else if (position == 3) {//画中画模式
                        smallWindowListener.onSmallWindowRequest();
                    } else if (position == 4) {
                        if (isDownloaded) {
                            menuMode = MODE_PLAY_MODEL;
                            updateAdapterMode(3, menuMode, playModel);//打开循环方式选择
                        } else {
                            menuMode = MODE_SHARE;
                            updateAdapterMode(4, menuMode, 0);
                        }
                    } else if (position == 5) {
                        // Portrait sends MODE_SPEED with arg 1. Landscape first calls exitPage,
                        // which rotates to portrait, then sends arg 2.
                        if (isPortrait) {
                            if (eventHandler != null) {
                                sendMessageWithArg(MODE_SPEED, 1);
                            }
                        } else {
                            if (eventHandler != null) {
                                exitPage();
                                sendMessageWithArg(MODE_SPEED, 2);
                            }
                        }
                    } else if (position == 6) {
                        menuMode = MODE_PLAY_MODEL;
                        updateAdapterMode(3, menuMode, playModel);
                    }
                    break;
                case MODE_PLAY_MODEL:
                    setPlayModel(position);
                    break;
                case MODE_SPEED:
                    setVideoSpeed(position);
                    break;
                case MODE_PLAY_TYPE:
                    setPlayType(position);
                    break;
                case MODE_CLOSE_TIME:
                    setCloseVideoTime(position);
                    break;
                case MODE_SHARE://分享
                    if (activity != null) {
                        ShareHelper shareHelper = new ShareHelper(activity);
                        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        // Positions 0, 1 and 2 pick the first three targets; any other position
                        // keeps the default target set just above.
                        if (position == 0) {
                            shareMedia = SHARE_MEDIA.QQ;
                        } else if (position == 1) {
                            shareMedia = SHARE_MEDIA.QZONE;
                        } else if (position == 2) {
                            shareMedia = SHARE_MEDIA.WEIXIN;
                        }
                        shareHelper.shareTo(shareMedia);
                    }
                    break;
            }
        }
    };

    //定义adapter的更新模式
    private void updateAdapterMode(int gridCount, int mode, int selected) {
        if (centerAdapter != null) {
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanCount(gridCount);
            }
            centerAdapter.updateMode(mode, selected, isDownloaded);
            showSettingLayout();
        }
    }

    /**
     * Option 1 finishes after the current video, 2 after 1800000 ms (30 minutes) and 3 after
     * 3600000 ms (one hour); 0 cancels the timer. Picking the current option again does nothing.
     */
    private void setCloseVideoTime(final int type) {
        if (type == closeTimeOption) {
            return;
        }
        closeTimeOption = type;
        finishAfterPlay = false;
        long delay = 0L;
        if (type == 1) {//播放完毕
            finishAfterPlay = true;
        } else if (type == 2) {//30分钟
            delay = 1800000L;
        } else if (type == 3) {//1小时
            delay = 3600000L;
        }
        // Timed options replace any earlier timer; options 0 and 1 cancel it.
        if (type != 0 && type != 1) {
            startCloseTimer();
            closeTimer.schedule(closeTimerTask, delay);
        } else if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
            closeTimerTask = null;
        }
    }

    public boolean isPlayerAvailable() {
        return playerAvailable;
    }

    /**
     * Stores the state and updates the overlays to match. The animated background is checked last,
     * whatever branch ran.
     */
    private void setPlayState(int state) {
        playState = state;
        // Completion shows the repeat panel unless in network-error mode; in that mode only the
        // state is stored.
        if (!isNetworkError && state == stateCompleted) {
            mainHandler.removeMessages(MSG_PROGRESS);
            hideAllControls();
            showRepeatControl();
        } else if (state == stateError) {
            viewHelper.select(R.id.view_jky_player_tv_continue).setVisibilityValue(VISIBLE);
            mainHandler.removeMessages(MSG_PROGRESS);
            hideAllControls();
            // Network-error mode shows a retry tip and schedules MSG_RETRY. Downloads get a tip
            // without the continue button, and other videos an error message whose button opens
            // line choice with the line buttons hidden.
            if (isNetworkError) {
                showErrorTip(context.getResources().getString(R.string.small_problem), context.getResources().getString(R.string.player_retry));
                if (defaultRetryTime > 0) {
                    mainHandler.sendEmptyMessageDelayed(MSG_RETRY, defaultRetryTime);
                }
            } else if (isDownloaded) {
                viewHelper.select(R.id.view_jky_player_tv_continue).setVisibilityValue(GONE);
                showErrorTip(context.getResources().getString(R.string.player_error_tips), context.getResources().getString(R.string.player_retry));
            } else {
                showErrorTip(context.getResources().getString(R.string.player_error_msg), context.getResources().getString(R.string.player_line));
                viewHelper.select(R.id.view_jky_player_tv_line_one).hide();
                viewHelper.select(R.id.view_jky_player_tv_line_two).hide();
                viewHelper.select(R.id.view_jky_player_tv_line_three).hide();
            }
        } else if (state == stateLoading) {
            viewHelper.select(R.id.app_video_loading).show2();
        } else if (state == statePlaying) {
            viewHelper.select(R.id.app_video_loading).hide();
            // Reaching playing hides the spinner and sets the control layer's background color.
            viewHelper.select(R.id.control_layout).setBgColor(context.getResources().getColor(R.color.alpha_complete));
        }
        updateCenterBackground(playState);
    }

    public int getVideoStatus() {
        return player.getCurrentState();
    }

    /**
     * Returns true only when it asked for portrait; fullscreen-only views and views not in
     * landscape return false.
     */
    public boolean switchToPortraitMode() {
        if (!fullScreenOnly && getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }


    /**
     * Posted to the main handler so it runs after the current configuration change. Landscape
     * fills the parent, while portrait pads the top and lays out again; fullscreen-only views are
     * left as they are.
     */
    private void setFullScreenLayout(final boolean isPortrait) {
        if (player != null && !fullScreenOnly) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    toggleActionBar(!isPortrait);
                    if (isPortrait) {
                        if (activity != null) {
                            new StatusBarUtils(activity).applyTopPadding(VideoPlayView.this);
                        }
                        requestLayout();
                    } else {
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = LayoutParams.MATCH_PARENT;
                        params.width = LayoutParams.MATCH_PARENT;
                        setLayoutParams(params);
                    }
                    updateLayoutForOrientation();
                }
            });
        }
    }

    /**
     * Landscape shows the episode button unless hideExtras, hides the fullscreen button and adds a
     * 60 dp right padding to the notes; portrait does the reverse. The top inset is updated in
     * both cases.
     */
    private void updateLayoutForOrientation() {
        boolean isLandScape = getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (isLandScape) {
            if (!hideExtras) {
                viewHelper.select(R.id.app_video_xuanji).show2();
            }
            viewHelper.select(R.id.view_jky_player_fullscreen).hide();
            settingNotesLayout.setPadding(0, DensityUtils.dpToPx(context, 30), DensityUtils.dpToPx(context, 60), DensityUtils.dpToPx(context, 45));
        } else {
            viewHelper.select(R.id.app_video_xuanji).hide();
            viewHelper.select(R.id.view_jky_player_fullscreen).show2();
            settingNotesLayout.setPadding(0, DensityUtils.dpToPx(context, 30), 0, DensityUtils.dpToPx(context, 45));
        }
        updateTopInset();
    }

    private void hideSettingPanel() {
        if (forScreenView.screenShowing) return;
        FloatingAdUtils.fadeView(settingLayout, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500L);
    }

    private void showSettingLayout() {
        // Showing the settings panel hides the bars so they don't overlap.
        if (forScreenView.screenShowing) return;
        FloatingAdUtils.fadeView(settingLayout, FloatingAdUtils.ViewAnimState.STATE_SHOW, 500L);
        hideAllControls();
    }

    /**
     * Fades the episode panel out and slides the list to +courseWidthDp, the opposite sign of
     * showEpisodeList.
     */
    private void hideCourseList() {
        FloatingAdUtils.fadeView(courseLayout, FloatingAdUtils.ViewAnimState.STATE_HIDDEN, 500L);
        ObjectAnimator.ofFloat(courseRefresh, "translationX", DensityUtils.dpToPx(context, courseWidthDp))
                .setDuration(500).start();
    }

    public void setIsShiTing(boolean isShiTing) {
        // Trial mode hides download in landscape and is passed to the settings adapter.
        this.trialMode = isShiTing;
        centerAdapter.setPreview(isShiTing);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public long getBufferPercent() {
        return player.getBufferPercentage();
    }

    public VideoPlayView seekAndShow(int playPosition, boolean startPlay) {
        // Seeks, and shows the bars only when startPlay is true; it does not start the player.
        player.seekTo(playPosition);
        if (startPlay) {
            showControls(autoHideDelayMs);
        }
        return this;
    }

    public int getNowPosition() {
        return episodeIndex;
    }

    public void setXuanJiSelectIndex(int index) {
        this.episodeIndex = index;
        if (episodeUrls != null) {
            setTitle(episodeUrls.get(index));
        }
    }

    /**
     * Sends what with the current episode as arg1; what 6 changes the episode and what 101
     * requests a download.
     */
    public void setXuanJishu(int what) {
        if (eventHandler == null) return;
        Message message = new Message();
        message.what = what;
        message.arg1 = episodeIndex;
        eventHandler.sendMessage(message);
    }

    public VideoPlayView seekTo(int newPosition) {
        player.seekTo(newPosition);
        return this;
    }

    /**
     * Loads the GIF only when the layout is hidden, so repeated calls don't restart the animation.
     */
    public void showCenterBackground() {
        if (centerBgImage != null) {
            if (centerBgLayout != null) {
                if (centerBgLayout.getVisibility() != VISIBLE) {
                    centerBgLayout.setVisibility(VISIBLE);
                    Glide.with(context).asGif().load(R.drawable.video_bg_gif).into(centerBgImage);
                }
            }
        }
    }

    // 按id选中子控件并链式设置其属性
    class ViewHelper {
        private View view;
        private final Activity activity;

        public ViewHelper(Activity activity) {
            this.activity = activity;
        }

        public ViewHelper setOnClick(View.OnClickListener listener) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
            return this;
        }

        public ViewHelper hide() {
            if (view != null) {
                view.setVisibility(GONE);
            }
            return this;
        }

        public ViewHelper select(int resId) {
            // Looks the id up in rootView each time; a missing id leaves view null, making the
            // rest of the chain do nothing.
            view = rootView.findViewById(resId);
            return this;
        }

        public ViewHelper setImageRes(int resId) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(resId);
            }
            return this;
        }

        public ViewHelper setInvisible() {
            if (view != null) {
                view.setVisibility(INVISIBLE);
            }
            return this;
        }

        ViewHelper setBgColor(int color) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
            return this;
        }

        ViewHelper setBgRes(@DrawableRes int resId) {
            if (view != null) {
                view.setBackgroundResource(resId);
            }
            return this;
        }

        public ViewHelper setTextValue(CharSequence text) {
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        public ViewHelper setVisibilityValue(int visibility) {
            if (view != null) {
                view.setVisibility(visibility);
            }
            return this;
        }

        public ViewHelper show2() {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
            return this;
        }
    }
}
