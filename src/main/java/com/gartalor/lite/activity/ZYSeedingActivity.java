/*
 * Joins and plays a Gensee live session in a video view. Four tabbed fragments (document, vote,
 * Q&A, chat) all share the same Player. onCreate reads the join parameters from the intent, builds
 * the player and the pager, then calls joinLive; the player reports back through the
 * OnPlayListener callbacks. The code hands view work from those callbacks to the main thread
 * through the handler or runOnUiThread. Vertical drags on the video area change the music volume
 * or the window brightness, taps toggle overlay bars that hide themselves 3 seconds later, and
 * onDestroy leaves and releases the player.
 */
package com.gartalor.lite.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSChatView;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.contract.HomeExtraContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.fragment.ZYLiveChatFragment;
import com.gartalor.lite.fragment.ZYLiveDocFragment;
import com.gartalor.lite.fragment.ZYLiveQaFragment;
import com.gartalor.lite.fragment.ZYLiveVoteFragment;
import com.gartalor.lite.presenter.LivePresenter;
import com.gartalor.lite.utils.DialogUtils;
import com.gartalor.lite.utils.HandCountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the player listener, as the click handler for the fullscreen, hand and finish
 * controls, and as the view that LivePresenter reports to through showError, handleLogout and the
 * other HomeExtraView methods.
 */
public class ZYSeedingActivity extends FragmentActivity implements OnPlayListener, View.OnClickListener,
        HomeExtraContract.HomeExtraView {

    private static final String TAG = "ZYSeedingActivity";

    /**
     * Set to this in onCreate and set to null in onDestroy. Dialog builders and delayed callbacks
     * test it for null so they do nothing once the activity has been destroyed.
     */
    private Context activityContext;


    @BindView(R.id.live_videoview)
    GSVideoView gsVideoView;
    @BindView(R.id.live_layout)
    LinearLayout liveLayout;
    @BindView(R.id.live_relativelayout)
    RelativeLayout liveRelativeLayout;
    /**
     * Created once in onCreate and passed to every fragment before join, so every tab acts on the
     * same session; releasePlayer leaves and releases it in onDestroy.
     */
    private Player player;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    //聊天消息的
    private ZYLiveChatFragment chatFragment;

    private ZYLiveQaFragment qaFragment;

    //投票的Fragment
    private ZYLiveVoteFragment voteFragment;

    //文档
    private ZYLiveDocFragment docFragment;
    /**
     * The order of additions fixes the tab order and must match LivePagerAdapter.titles index by
     * index: document, vote, Q&A, chat.
     */
    private List<Fragment> fragments = new ArrayList<>();


    private LivePagerAdapter pagerAdapter;
    /**
     * Becomes true only when the handler processes MSG_LIVE_JOINED and becomes false again in
     * releasePlayer; onBackPressed reads it to choose between the confirm dialog and a plain back.
     */
    private boolean joined = false;
    /**
     * The fields from joinPwd to tableId are filled from intent extras in onCreate just before
     * joinLive reads them. serviceType must not be null, because joinLive calls equals on it.
     */
    private String joinPwd;
    private String domain;
    private String liveId;
    private String serviceType;
    private String userName;
    private String tableId;


    @BindView(R.id.view_jky_player_fullscreen)
    ImageView playerFullscreen;

    /**
     * Holds the mediaType from the last onInvite, and onMicNotify passes it back in each
     * inviteAck, so an acknowledgement always refers to the most recent invite.
     */
    private int inviteId;// 邀请标识
    // 最大音量
    private int maxVolume;
    /**
     * Fetched in onCreate. onVolumeSlide reads and writes STREAM_MUSIC through it, scaled against
     * maxVolume.
     */
    private AudioManager audioManager;
    //    操作指示器
    @BindView(R.id.app_live_bottom_box_layout)
    LinearLayout videoBottomBox;
    @BindView(R.id.app_video_hand)
    TextView videoHand;
    @BindView(R.id.app_video_finish)
    ImageView videoFinish;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_live_top_box_layout)
    LinearLayout videoTopBox;

    //--------------------------------------------------
    @BindView(R.id.app_video_title)
    TextView app_video_title;
    @BindView(R.id.app_video_current_num)
    TextView currentNum;//在线人数
    @BindView(R.id.rl_gif_layout)
    RelativeLayout rl_gif_layout;
    @BindView(R.id.iv_cup_gif)
    ImageView iv_cup_gif;
    private MessageDialog messageDialog;
    //--------------------------------------------------

    private LivePresenter livePresenter;


    /**
     * Tracks whether the top and bottom bars are shown; taps and the delayed hide message keep it
     * in step with their visibility.
     */
    private boolean controlsVisible;
    private OrientationEventListener orientationListener;
    private boolean fullscreenPlay = false;
    /**
     * Both -1 values mean "read the current level at the start of the next slide". A slide reads
     * the system volume or the window brightness once, and endGesture puts the sentinels back.
     */
    private float brightness = -1.0F;
    private int volume = -1;
    private long newPosition = -1L;
    private long defaultTimeout = 5000L;

    /**
     * These constants are used only as handler message codes. Their values, 9 to 13, differ from
     * the MessageCodes values 1 to 8 and 14, so both sets can share one switch: 10 hides the
     * control bars, 12 hides the volume and brightness boxes, and endGesture sends 11.
     */
    private static final int ORIENTATION_9 = 9;
    private static final int ORIENTATION_10 = 10;
    private static final int ORIENTATION_11 = 11;
    private static final int ORIENTATION_12 = 12;
    private static final int ORIENTATION_13 = 13;
    private boolean orientationLocked;

    //----------------------------------------------------
    private LoadingDialog2 loadingDialog;

    @BindView(R.id.ivShare)
    ImageView ivShare;//分享直播地址

    /**
     * Codes for msg.what that player callbacks post to the handler, so the follow-up work runs on
     * the thread that owns the handler.
     */
    interface MessageCodes {
        int MSG_USER_JOIN = 1;
        int MSG_USER_LEAVE = 2;
        int MSG_USER_UPDATE = 3;
        int MSG_LIVE_JOINED = 4;
        int MSG_KICKED = 5;

        int MSG_JOIN_OK = 6;
        int MSG_JOINING = 7;
        int MSG_RECONNECTING = 8;
        int MSG_NOT_STARTED = 14;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MessageCodes.MSG_LIVE_JOINED: {
                    // joined is set here on the main thread. It decides whether back shows the
                    // exit dialog.
                    joined = true;
                    // The presenter gets this activity as its view, so its results come back
                    // through showError and handleLogout. tableId is the room id from the intent.
                    livePresenter = new LivePresenter(ZYSeedingActivity.this);
                    livePresenter.reportLiveRecord(tableId);
                }
                break;
                case MessageCodes.MSG_KICKED: {
                    showKickedDialog();
                }
                break;
                case MessageCodes.MSG_JOINING: {
                    setLoading(false, "");
                }
                break;
                case MessageCodes.MSG_RECONNECTING: {
                    setLoading(true, "正在重连...");
                }
                break;
                case MessageCodes.MSG_NOT_STARTED://直播还未开始
                    // A delayed message can arrive after finish() or after onDestroy has cleared
                    // the context; loading the GIF then would start a Glide request against a dead
                    // activity.
                    if (isFinishing() || activityContext == null) {
                        return;
                    }
                    rl_gif_layout.setVisibility(View.VISIBLE);
                    // RESOURCE keeps the decoded animation in the disk cache, so later not-started
                    // screens skip decoding it again.
                    Glide.with(activityContext).load(R.drawable.gif_live_not_start).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv_cup_gif);
                    break;
                // Sent 3 seconds after onCreate and again 3 seconds after each tap that shows the
                // bars, unless a newer tap has replaced it.
                case ORIENTATION_10: { // 隐藏上下控制栏
                    videoBottomBox.setVisibility(View.GONE);
                    videoTopBox.setVisibility(View.GONE);
                    controlsVisible = false;
                }
                break;
                case ORIENTATION_12: {
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                }
                break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 直接退播
     */
    protected void showKickedDialog() {
        // Offers only a confirm button. Confirming finishes the activity, and onDestroy then
        // leaves and releases the player.
        if (activityContext == null) return;
        MessageDialog messageDialog = new MessageDialog(activityContext).build();
        messageDialog.setMessage("你已经被踢出");
        messageDialog.setTitle("提示");
        messageDialog.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        }).show(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_video_hand:
                // 点击手
                new HandCountDownTimer(player, videoHand, 60000, 1000).start();
                break;
            case R.id.view_jky_player_fullscreen:
                toggleFullscreen();
                break;

            // Behaves like the back key: in either landscape it returns to portrait and shows the
            // document again, otherwise it asks to leave the room.
            case R.id.app_video_finish:
                int rotation = getOrientationCode();
                if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (docFragment != null) {
                        docFragment.setDocVisible(true);
                    }
                } else {
                    showExitDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 横竖屏切换
     */
    public void toggleFullscreen() {
        // Both landscape and reverse landscape count as landscape here and return to portrait.
        int orientation = getOrientationCode();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (docFragment != null) {
                docFragment.setDocVisible(true);
            }
        } else {
            // Requesting LANDSCAPE fixes the orientation in place of the sensor; the layout change
            // itself is done in onConfigurationChanged when the new configuration arrives.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (docFragment != null) {
                docFragment.setDocVisible(false);
            }
        }
    }

    /**
     * 根据屏幕旋转角度和宽高计算当前的屏幕方向
     */
    private int getOrientationCode() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // True when an even rotation (0 or 2) leaves the screen taller than wide, or an odd
        // rotation (1 or 3) leaves it wider than tall, which is what a naturally portrait device
        // shows.
        if (((rotation == 0 || rotation == 2) && height > width)
                || ((rotation == 1 || rotation == 3) && width > height)) {
            // 设备自然方向为竖屏
            switch (rotation) {
                case 0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case 1:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case 2:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case 3:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        } else {
            // 设备自然方向为横屏
            switch (rotation) {
                case 0:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case 1:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                case 2:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case 3:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                default:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The same attributes object is changed and written back, so only the FLAG_FULLSCREEN bit
        // is toggled and the other window attributes are kept.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        switch (newConfig.orientation) {
            // In portrait the tab area comes back, the fullscreen icon is restored, and clearing
            // FLAG_FULLSCREEN and LAYOUT_NO_LIMITS brings the status bar back so it does not cover
            // the video.
            case Configuration.ORIENTATION_PORTRAIT: {
                setFullscreenState(true);
                liveRelativeLayout.setVisibility(View.VISIBLE);
                playerFullscreen.setImageResource(R.drawable.player_fullscreen);
                // 显示状态栏
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                if (docFragment != null) {
                    docFragment.setDocVisible(true);
                }
            }
            break;
            default: {
                // Any orientation other than portrait, including undefined, is treated as
                // fullscreen: the tab area is removed, the status bar is hidden, and
                // LAYOUT_NO_LIMITS lets the video extend under the system bars.
                setFullscreenState(false);
                liveRelativeLayout.setVisibility(View.GONE);
                playerFullscreen.setImageResource((R.drawable.ic_not_fullscreen));
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                if (docFragment != null) {
                    docFragment.setDocVisible(false);
                }
            }
            break;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity in the application's activity list.
        ZYApplication.getInstance().addActivity(this);

        // requestWindowFeature must come before setContentView, or the framework throws once
        // content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_zhibo_seeding_layout);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // in the inflated layout.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        activityContext = this;
        loadingDialog = new LoadingDialog2(this);


        // 手势处理
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The stream maximum is the scale for slides: a full-height drag changes the volume by
        // maxVolume steps.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        final GestureDetector gestureDetector = new GestureDetector(this, new GestureListener());
        // Being clickable makes the layout's own onTouchEvent consume ACTION_DOWN when this
        // listener returns false. The layout then keeps receiving the move and up events the
        // detector needs.
        liveLayout.setClickable(true);
        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // The detector returns true for single tap up and double tap. After a scroll
                    // it gives false for ACTION_UP, so the up event falls through to endGesture
                    // and the indicator boxes get hidden.
                    if (gestureDetector.onTouchEvent(event)) {
                        return true;
                    }
                    // 处理手势结束
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            endGesture();
                            break;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

        // Degree ranges near 0 and 180 (0–30, 330 and up, 150–210) count as portrait; 90–120 and
        // 240–300 count as landscape. When orientationLocked is set and the device enters
        // portrait, or it is clear and the device enters landscape, the listener hands the
        // orientation back to the sensor and disables itself. Other angles, and the -1 reported
        // for a flat device, do nothing.
        orientationListener = new OrientationEventListener(ZYSeedingActivity.this) {
            @Override
            public void onOrientationChanged(int rotation) {

                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)
                        || ((rotation >= 150) && (rotation <= 210))) {
                    if (orientationLocked) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                    }
                } else {
                    if (((rotation >= 90) && (rotation <= 120)) || ((rotation >= 240) && (rotation <= 300))) {
                        if (!orientationLocked) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                            orientationListener.disable();
                        }
                    }
                }
            }
        };

        // The Q&A view, chat view and video view are attached to the player here, before join, so
        // the session can render into them.
        player = new Player();
        player.setGSQaView((GSQaView) findViewById(R.id.impqaview));
        player.setGSChatView((GSChatView) findViewById(R.id.impchatview));
        player.setGSVideoView(gsVideoView);

        docFragment = ZYLiveDocFragment.newInstance(null);
        docFragment.setPlayer(player);

        voteFragment = ZYLiveVoteFragment.newInstance(null);
        voteFragment.setPlayer(player);

        qaFragment = ZYLiveQaFragment.newInstance(null);
        qaFragment.setPlayer(player);

        chatFragment = ZYLiveChatFragment.newInstance(null);
        chatFragment.setPlayer(player);

        fragments.add(docFragment);
        fragments.add(voteFragment);
        fragments.add(qaFragment);
        fragments.add(chatFragment);
        pagerAdapter = new LivePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager = findViewById(R.id.live_tab_viewpager);
        tabLayout = findViewById(R.id.live_tab);
        // With four pages a limit of 4 keeps every fragment alive, so switching tabs never
        // destroys a page bound to the player.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Rebuilds the tabs from the adapter's page titles after setupWithViewPager.
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        app_video_title.setText(getIntent().getStringExtra("title"));
        playerFullscreen.setOnClickListener(this);
        videoHand.setOnClickListener(this);
        videoFinish.setOnClickListener(this);

        joinPwd = getIntent().getStringExtra("Code");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");//webcast或training
        userName = getIntent().getStringExtra("UserName");
        tableId = getIntent().getStringExtra("TableId");//直播间的ID
        // Needs loadingDialog, the player and the intent fields set above, which is why it comes
        // last in the setup.
        joinLive();

        controlsVisible = true;
        // The bars start visible, and this message hides them after 3000 ms unless a tap has reset
        // the timer.
        handler.sendMessageDelayed(handler.obtainMessage(ORIENTATION_10), 3000);//此处写死隐藏的时间

        // The share button is shown only when isGongKai is true. The click listener is attached
        // either way, and the URL may be null when the extra is missing.
        String LiveShareUrl = getIntent().getStringExtra("LiveShareUrl");
        final boolean isGongKai = getIntent().getBooleanExtra("isGongKai", false);
        if (isGongKai) {
            ivShare.setVisibility(View.VISIBLE);
        }
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityContext == null) return;
                // Opens the share dialog with the room's share URL and the title string; the click
                // listener passed in does nothing.
                DialogUtils.showShareDialog(ZYSeedingActivity.this, LiveShareUrl,
                        activityContext.getString(R.string.share_title_live), false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The order matters here: the player is released first, and pending handler work is
        // cleared before the context is dropped.
        orientationListener.disable();
        releasePlayer();
        if (loadingDialog != null) loadingDialog.dismiss();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        activityContext = null;
        super.onDestroy();


    }

    /**
     * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages.
     * titles must have at least as many entries as fragments, because getPageTitle indexes it by
     * page position.
     */
    class LivePagerAdapter extends FragmentStatePagerAdapter {

        public String[] titles = {"文档", "投票", "问答", "聊天"};
        public List<Fragment> fragments;

        public LivePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages and therefore no tabs.
            if (fragments != null && fragments.size() > 0)
                return fragments.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The first scroll event of each gesture fixes its direction and screen half; onDown clears
     * firstTouch, so every new touch decides afresh.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean firstTouch;
        private boolean volumeControl;
        private boolean horizontalScroll;

        @Override
        public boolean onDown(MotionEvent e) {
            firstTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float oldX = e1.getX();
            // Measured from the gesture's starting point rather than per event, and positive when
            // the finger moves up. Together with the level read once at the start, each event sets
            // the absolute level for the drag so far.
            float deltaY = e1.getY() - e2.getY();
            if (firstTouch) {
                // The first step alone decides the direction. A gesture that begins horizontally
                // stays horizontal and changes neither volume nor brightness.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // 右半屏调节音量，左半屏调节亮度
                volumeControl = oldX > activityContext.getResources().getDisplayMetrics().widthPixels * 0.5F;
                firstTouch = false;
            }
            if (!horizontalScroll) {
                // Worked example: on a 600 px video view, a drag 150 px upward gives 0.25; moving
                // down gives negative values.
                float percent = deltaY / gsVideoView.getHeight();
                if (volumeControl) {
                    onVolumeSlide(percent);
                } else {
                    onBrightnessSlide(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (controlsVisible) {
                videoBottomBox.setVisibility(View.GONE);
                videoTopBox.setVisibility(View.GONE);
                controlsVisible = false;
            } else {
                videoBottomBox.setVisibility(View.VISIBLE);
                videoTopBox.setVisibility(View.VISIBLE);
                controlsVisible = true;
                // Removing the pending hide first restarts the 3 second countdown instead of
                // stacking several hides.
                handler.removeMessages(ORIENTATION_10);
                handler.sendMessageDelayed(handler.obtainMessage(ORIENTATION_10), 3000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consuming the double tap keeps it from reaching the layout's own handling.
            return true;
        }
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        volume = -1;
        brightness = -1.0F;
        if (newPosition >= 0) {
            handler.removeMessages(ORIENTATION_11);
            handler.sendEmptyMessage(ORIENTATION_11);
        }
        handler.removeMessages(ORIENTATION_12);
        handler.sendEmptyMessageDelayed(ORIENTATION_12, 500);
    }

    /**
     * 滑动改变声音大小
     */
    private void onVolumeSlide(float percent) {
        // Read once per gesture, while the sentinel is -1; later calls in the same drag add to
        // this base.
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0) {
                volume = 0;
            }
        }
        // The cast truncates toward zero before clamping. Example: maxVolume 15, base 6 and
        // percent 0.25 give 3 + 6 = 9. Percent -0.5 with base 4 gives -7 + 4 = -3, which clamps to
        // 0.
        int index = (int) (percent * maxVolume) + volume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        // Flags 0 means the system volume panel is not shown; the percentage box below is the only
        // feedback.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // Example: 9 of 15 gives 60%. Index 0 shows "off" and the muted icon.
        int volumePercent = (int) (index * 1.0 / maxVolume * 100);
        String text = volumePercent + "%";
        if (volumePercent == 0) {
            text = "off";
        }
        videoVolumeIcon.setImageResource(volumePercent == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(text);
    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        // screenBrightness is negative when the window follows the system setting, and a slide
        // then starts from 0.5. A positive value under 0.01 is raised to 0.01.
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00F) {
                brightness = 0.50F;
            } else if (brightness < 0.01F) {
                brightness = 0.01F;
            }
        }
        getClass().getSimpleName();
        String msg = "brightness:" + brightness + ",percent:" + percent;
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Example: base 0.5 and percent 0.3 give 0.8, shown as 80%. The result is kept between
        // 0.01 and 1.0, so a slide never drives it down to zero.
        attrs.screenBrightness = brightness + percent;
        if (attrs.screenBrightness > 1.0F) {
            attrs.screenBrightness = 1.0F;
        } else if (attrs.screenBrightness < 0.01F) {
            attrs.screenBrightness = 0.01F;
        }
        videoBrightness.setText((int) (attrs.screenBrightness * 100) + "%");
        getWindow().setAttributes(attrs);
    }

    public void joinLive() {


        // Passes the domain, live id, nickname and join password from the intent into the join
        // parameters.
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);
        initParam.setNickName(userName);
        initParam.setJoinPwd(joinPwd);

        // Only the exact string "webcast" selects WEBCAST; any other value, including an empty
        // one, selects TRAINING.
        if (serviceType.equals("webcast"))
            initParam.setServiceType(ServiceType.WEBCAST);
        else
            initParam.setServiceType(ServiceType.TRAINING);
        // The loading dialog stays up until onJoin or onErr calls setLoading(false).
        loadingDialog.show();
        // Join results arrive through onJoin, onErr and the other listener methods of this
        // activity.
        player.join(getApplicationContext(), initParam, ZYSeedingActivity.this);

    }


    @Override
    public void onInvite(final int mediaType, final boolean bInvite) {
        inviteId = mediaType;
        runOnUiThread(new Runnable() {
            public void run() {
                showInviteDialog(mediaType, bInvite);
            }
        });
    }


    /**
     * 显示邀请对话框
     *
     * @param bInvite 是否邀请
     */
    private void showInviteDialog(final int mediaType, boolean bInvite) {
        // Media type 1 is labelled audio, 2 video, and anything else audio and video. Accepting or
        // refusing only opens or closes the microphone; the inviteAck itself goes out in
        // onMicNotify.
        if (activityContext == null) return;
        if (bInvite) {
            String mediaCont;
            if (mediaType == 1) {
                mediaCont = "音频";
            } else if (mediaType == 2) {
                mediaCont = "视频";
            } else {
                mediaCont = "音视频";
            }
            // The invite dialog and its buttons are built only once and cached in the field; later
            // invites only replace the message and show it again.
            if (messageDialog == null) {
                messageDialog = new MessageDialog(activityContext).build()
                        .setPositiveButton("接受", new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                openMicrophone(true);
                            }
                        }).setNegativeButton("拒绝", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                openMicrophone(false);
                            }
                        });
            }
            messageDialog.setMessage("老师邀请你打开" + mediaCont);
            messageDialog.show(true);

        } else {
            // A withdrawn invite closes the microphone without showing anything.
            openMicrophone(false);
        }
    }

    @Override
    public void onRollcall(final int times) {
        handler.post(new Runnable() {

            private MessageDialog d = null;
            private int time;

            @Override
            public void run() {
                if (activityContext == null) return;//Activity销毁就不能点名了
                if (d == null) {
                    time = times;
                    d = new MessageDialog(activityContext).build().setMessage("").setPositiveButton("签到", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitRollcall(true);
                        }
                    }).setCancelable(true);
                    d.show(true);

                }
                d.setMessage("点名倒计时剩余秒数：" + time);

                if (--time < 0) {
                    d.dismiss();
                    submitRollcall(false);
                } else {
                    handler.postDelayed(this, 1000);
                }
            }

            private void submitRollcall(final boolean bSign) {
                // Cancels the pending tick so the countdown cannot send a second, unsigned answer
                // after the user has signed.
                handler.removeCallbacks(this);
                player.rollCallAck(bSign, new OnTaskRet() {

                    @Override
                    public void onTaskRet(boolean suc, int id, String desc) {
                        // The toast reports a successful sign-in, a successful unsigned answer, or
                        // a failed request.
                        showToast((suc ? (bSign ? "本次签到成功" : "您本次未签到") : "操作失败"));
                    }
                });
            }
        });
    }

    /**
     * 横竖屏切换时的回调，当前无操作
     *
     * @param isFullscreen
     */
    private void setFullscreenState(boolean isFullscreen) {
    }

    private void releasePlayer() {
        // leave and release run whenever a player exists, whether or not MSG_LIVE_JOINED has set
        // joined. Afterwards joined is false.
        if (player != null) {
            player.leave();
            player.release(this);
            joined = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Before the join is confirmed, back leaves at once; after it, the user must confirm.
        if (joined) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

//    退出直播间对话框
    public void showExitDialog() {
        if (activityContext == null) return;
        MessageDialog messageDialog = new MessageDialog(activityContext).build();
        messageDialog.setMessage("确定离开");
        messageDialog.setTitle("提示");
        messageDialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        messageDialog.setPositiveButton("确认", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        }).show(true);
    }

    /**
     * 离开直播间的提示框
     */
    private void showLeaveDialog(final String message) {
        // Checked again inside the runnable, because the activity may finish between the callback
        // and the moment the UI thread runs it.
        if (activityContext == null || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activityContext == null || isFinishing()) {
                    return;
                }
                MessageDialog leaveDialog = new MessageDialog(activityContext).build();
                leaveDialog.setMessage(message);
                leaveDialog.setTitle("提示");
                leaveDialog.setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });
                leaveDialog.setPositiveButton("确认", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        if ((KeyCode == KeyEvent.KEYCODE_BACK)) {
            int rotation = getOrientationCode();
            if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (docFragment != null) {
                    docFragment.setDocVisible(true);
                }
                return true;
            } else {
                showExitDialog();
                return false;
            }
        } else {
            return super.onKeyDown(KeyCode, event);
        }
    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {
        showToast("视频已停止");
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onMicNotify(int mediaType) {
        String msg = "onMicNotify notify = " + mediaType;

        switch (mediaType) {
            case 2:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });

                player.inviteAck(inviteId, false, null);
                break;
            case 1:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(inviteId, true, null);
                break;
            case 3:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("麦克风打开失败，请重试并允许程序打开麦克风");

                    }
                });
                player.openMic(this, false, null);
                player.inviteAck(inviteId, false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
        Message msg = handler.obtainMessage(MessageCodes.MSG_USER_JOIN, userInfo);
        handler.sendMessage(msg);
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
        Message msg = handler.obtainMessage(MessageCodes.MSG_USER_LEAVE, userInfo);
        handler.sendMessage(msg);
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
        Message msg = handler.obtainMessage(MessageCodes.MSG_USER_UPDATE, userInfo);
        handler.sendMessage(msg);
    }

    @Override
    public void onRosterTotal(final int total) {
        String msg = "onRosterTotal total = " + total;
        runOnUiThread(new Runnable() {
            public void run() {
                currentNum.setText(String.valueOf(total));
            }
        });
    }

    @Override
    public void onJoin(int code) {
        if (isFinishing()) {
            return;
        }
        String msg = null;
        switch (code) {
            case 11:
                handler.sendEmptyMessage(MessageCodes.MSG_NOT_STARTED);
                livePresenter = new LivePresenter(this);
                livePresenter.reportLiveRecord(tableId);
                msg = "直播还未开始";
                break;
            case 6:
                handler.sendEmptyMessage(MessageCodes.MSG_LIVE_JOINED);
                msg = "加入成功";
                break;
            case 7:
                msg = "正在加入";
                break;
            case 8:
                msg = "连接失败";
                break;
            case 10:
                msg = "连接服务器失败";
                break;
            case 12:
                msg = "人数已满";
                break;

            default:
                msg = "加入返回错误" + code;
                break;
        }
        setLoading(false, "");
        showToast(msg);
    }

    @Override
    public void onLeave(int reason) {
        String msg = null;
        switch (reason) {
            case 1:
                msg = "您已经退出直播间";
                break;
            case 2:
                handler.sendEmptyMessage(MessageCodes.MSG_KICKED);
                msg = "您已被踢出直播间";
                break;
            case 3:
                msg = "连接超时，您已经退出直播间";
                break;
            case 4:
                msg = "直播已经停止";
                break;
            case 5:
                msg = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case 14:
                msg = "被踢出直播间（相同用户在其他设备上加入）";
                break;
            default:
                msg = null;
                break;
        }
        if (msg != null)
            showLeaveDialog(msg);
    }

    @Override
    public void onErr(int err) {
        String msg = null;
        switch (err) {
            case -100:
                msg = "域名domain不正确";
                break;
            case 0:
                msg = "编号不存在";
                break;
            case -104:
                msg = "网络不可用，请检查网络连接正常后再试";
                break;
            case -107: {
                msg = "initparam参数不全";
            }
            break;
            case -106: {
                msg = "service  错误，请确认是webcast还是training";
            }
            break;
            case -103: {
                msg = "站点不可用，请联系客服或相关人员";
            }
            break;
            case -108:
                msg = "第三方认证失败";
                break;
            case 5:
                msg = "站点登录帐号或登录密码错误";
                break;
            case 4:
                msg = "口令错误";
                break;
            case -101:
                msg = "请求超时，稍后重试";
                break;
            default:
                msg = "错误：errCode = " + err;
                break;
        }

        setLoading(false, "");
        if (msg != null)
            showToast(msg);
    }


    /**
     * These player callbacks have empty bodies; the events are accepted and ignored.
     */
    @Override
    public void onScreenStatus(boolean status) {

    }

    @Override
    public void onPageSize(int curType, int size, int total) {

    }

    @Override
    public void onLottery(int aId, String aName) {

    }

    @Override
    public void onPublish(boolean publish) {

    }

    @Override
    public void onModuleFocus(int type) {

    }

    @Override
    public void onGotoPay(PayInfo info) {

    }

    @Override
    public void onRewordEnable(boolean enable, boolean zoomIn) {

    }

    @Override
    public void onRedBagTip(RewardResult result) {

    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onGetUserInfo(UserInfo[] arg0) {
    }

    @Override
    public void onCameraNotify(int notify) {
    }

    @Override
    public void onThirdVote(String url) {
    }


    @Override
    public void onSubject(String subject) {
        String msg = "onSubject subject = " + subject;
    }

    /**
     * Switches the dialog on the UI thread so player callbacks can call it. The text argument does
     * not change what is displayed.
     */
    private void setLoading(final boolean visible, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    loadingDialog.show();
                } else {
                    loadingDialog.hide();
                }
            }
        });
    }


    @Override
    public void showError(String message) {
        if (activityContext == null || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(message))
            return;
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Null messages are dropped; anything else is posted to the UI thread, so callers on any
     * thread may use it.
     */
    private void showToast(final String msg) {
        if (msg != null)
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
                            .show();
                }
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report to MobclickAgent in matching pairs for page statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void openMicrophone(boolean open) {
        // Opens or closes the session microphone, with no callback for the result.
        player.openMic(this, open, null);

    }

    @Override
    public void onFileShare(int arg0, String arg1, String arg2) {
    }

    @Override
    public void onCaching(boolean arg0) {
    }

    @Override
    public void onReconnecting() {
        // Goes through the handler, which shows the loading dialog with the reconnecting text.
        handler.sendEmptyMessage(MessageCodes.MSG_RECONNECTING);
    }

    @Override
    public void onPublicMsg(BroadCastMsg arg0) {

    }

    @Override
    public void onDocSwitch(int arg0, String arg1) {

    }

    @Override
    public void onIdcList(List<PingEntity> pingEntities) {

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLiveText(String language, String content) {
        // Text broadcast by the session is shown as a toast with its language and content.
        showToast("文字直播\n语言：" + language + "\n内容：" + content);
    }

    @Override
    public void onVideoSize(int width, int height, boolean isVideoModel) {
    }

    @Override
    public void onFileShareDl(int arg0, String arg1, String arg2) {
    }

    @Override
    public void handleLogout(String errStr) {
        // Hands the error text to AppSettings.logoutIfLoggedIn, together with the constant 1,
        // unless the activity is already destroyed.
        if (activityContext == null) return;
        AppSettings.logoutIfLoggedIn(this.activityContext, errStr, 1);
    }

    @Override
    public void onLiveListLoaded(ZYZhiBo zhiBo) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBookingResult(YuYueResultBean result) {
    }


}
