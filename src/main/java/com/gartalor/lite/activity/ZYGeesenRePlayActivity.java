/*
 * init creates a Gensee Player, attaches the video and document views, and joins with values read
 * fresh from the intent on each join. The shared state is the playing flag. onJoin sets it from
 * the result code and onVideoBegin sets it true; onLeave and the pause click clear it. The pause
 * button reads it to choose between leaving and joining. Callbacks that change views post to the
 * UI thread with runOnUiThread; onLeave and onVideoBegin only set the flag. onDestroy leaves and
 * releases the player and destroys the document view.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.loadingIndicator.AVLoadingIndicatorView;

/**
 * Replay of a Gensee live class (extras Code, Domain, Num, ServiceType, UserName, title, TableId):
 * joins the recording with the Gensee player and shows its video and documents. Play/pause leaves
 * and rejoins the recording; a failed join shows the tip with a replay button.
 */
public class ZYGeesenRePlayActivity extends BaseActivity implements OnPlayListener {

    // Join result of the Gensee player for a successful join (as in ZYSeedingActivity)
    private static final int JOIN_OK = 6;

    @BindView(R.id.lin_live_replay)
    LinearLayout liveLayout;
    @BindView(R.id.gsvideoview)
    GSVideoView mGSVideoView;
    @BindView(R.id.app_video_finish)
    ImageView appVideoFinish;
    @BindView(R.id.app_video_title)
    TextView appVideoTitle;
    @BindView(R.id.app_live_bottom_box_layout)
    LinearLayout videoBottomBox;
    @BindView(R.id.app_live_top_box_layout)
    LinearLayout videoTopBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @BindView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @BindView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.view_jky_player_center_play)
    ImageView viewJkyPlayerCenterPlay;
    @BindView(R.id.view_jky_player_center_control)
    LinearLayout viewJkyPlayerCenterControl;
    @BindView(R.id.view_jky_player_tip_back)
    ImageView viewJkyPlayerTipBack;
    @BindView(R.id.view_jky_player_tip_text)
    TextView viewJkyPlayerTipText;
    @BindView(R.id.view_jky_player_tv_continue)
    TextView viewJkyPlayerTvContinue;
    @BindView(R.id.view_jky_player_tip_control)
    RelativeLayout viewJkyPlayerTipControl;
    @BindView(R.id.view_jky_player_repeat_back)
    ImageView viewJkyPlayerRepeatBack;
    @BindView(R.id.view_jky_player_repeat_control)
    RelativeLayout viewJkyPlayerRepeatControl;
    @BindView(R.id.app_video_loading)
    AVLoadingIndicatorView appVideoLoading;
    @BindView(R.id.unclose_control_view)
    ImageView uncloseControlView;
    @BindView(R.id.close_control_view)
    ImageView closeControlView;
    @BindView(R.id.close_control_layout)
    RelativeLayout closeControlLayout;
    @BindView(R.id.pauseresumeplay)
    ImageButton mPauseScreenplay;
    @BindView(R.id.palynowtime)
    TextView mNowTimeTextview;
    @BindView(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    @BindView(R.id.palyalltime)
    TextView mAllTimeTextView;
    @BindView(R.id.playGlDocView)
    GSDocViewGx mGlDocView;
    @BindView(R.id.app_video_volume_view)
    View appVideoVolumeView;
    @BindView(R.id.llTips)
    LinearLayout llTips;
    @BindView(R.id.tvNoWifiRemind)
    TextView tvNoWifiRemind;

    /**
     * Created in init and released in onDestroy. It stays null if init never ran, which the null
     * check in onDestroy allows for.
     */
    private Player player;
    /**
     * True while the recording is joined or playing. The pause button uses it to decide whether to
     * leave or join again.
     */
    private boolean playing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_geesen_replay;
    }

    @Override
    public void init() {
        appVideoTitle.setText(getIntent().getStringExtra("title"));
        // Both overlays start hidden. A failed onJoin, onErr and onVideoEnd show the repeat
        // overlay again.
        viewJkyPlayerTipControl.setVisibility(View.GONE);
        viewJkyPlayerRepeatControl.setVisibility(View.GONE);
        player = new Player();
        // The views are handed to the player before the first join, so they are already set when
        // the recording starts.
        player.setGSVideoView(mGSVideoView);
        player.setGSDocViewGx(mGlDocView);
        join();
    }

    private void join() {
        InitParam initParam = new InitParam();
        // Extras are read on every join, so a rejoin uses the same values. A missing extra is
        // passed on as null.
        initParam.setDomain(getIntent().getStringExtra("Domain"));
        initParam.setLiveId(getIntent().getStringExtra("Num"));
        initParam.setNickName(getIntent().getStringExtra("UserName"));
        initParam.setJoinPwd(getIntent().getStringExtra("Code"));
        // Only the exact string "training" selects TRAINING. Anything else, null included, selects
        // WEBCAST.
        initParam.setServiceType("training".equals(getIntent().getStringExtra("ServiceType"))
                ? ServiceType.TRAINING : ServiceType.WEBCAST);
        // The spinner stays visible until onJoin or onErr hides it.
        appVideoLoading.setVisibility(View.VISIBLE);
        player.join(getApplicationContext(), initParam, this);
    }

    @OnClick({R.id.app_video_finish, R.id.view_jky_player_repeat_back, R.id.pauseresumeplay, R.id.tv_jky_player_replay,
            R.id.tvTips, R.id.ivTipsClose})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both close buttons only finish the activity; player cleanup happens in onDestroy.
        if (id == R.id.app_video_finish || id == R.id.view_jky_player_repeat_back) {
            finish();
        } else if (id == R.id.pauseresumeplay) {
            // Pausing leaves the recording instead of pausing the player. The flag is cleared
            // first, and resuming goes through join again, spinner included.
            if (playing) {
                playing = false;
                player.leave();
            } else {
                join();
            }
        } else if (id == R.id.tv_jky_player_replay) {
            // The repeat overlay is hidden before rejoining, so it does not cover the player while
            // the join is in progress.
            viewJkyPlayerRepeatControl.setVisibility(View.GONE);
            join();
        } else {
            // The remaining ids, tvTips and ivTipsClose, both just hide the tips bar.
            llTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onJoin(final int result) {
        runOnUiThread(() -> {
            appVideoLoading.setVisibility(View.GONE);
            // For example, result 6 sets playing to true and leaves the overlay hidden. Any other
            // result shows the failure text with the repeat overlay.
            playing = result == JOIN_OK;
            if (!playing) {
                viewJkyPlayerTipText.setText("回放加载失败，请稍后重试");
                viewJkyPlayerRepeatControl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLeave(int reason) {
        // Only clears the flag, so the next pause-button click joins again.
        playing = false;
    }

    @Override
    public void onErr(final int errCode) {
        // The error code is not read. Any error hides the spinner and offers the repeat overlay.
        runOnUiThread(() -> {
            appVideoLoading.setVisibility(View.GONE);
            viewJkyPlayerRepeatControl.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onCaching(final boolean isCaching) {
        // The spinner follows buffering: shown while caching, hidden when it stops.
        runOnUiThread(() -> appVideoLoading.setVisibility(isCaching ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onVideoBegin() {
        // From this point the pause button leaves the recording, even if onJoin has not yet
        // reported.
        playing = true;
    }

    @Override
    public void onVideoEnd() {
        // At the end of the recording, the repeat overlay offers a rejoin through the replay
        // button.
        runOnUiThread(() -> viewJkyPlayerRepeatControl.setVisibility(View.VISIBLE));
    }

    @Override
    public void onReconnecting() {
        // The spinner stays up until a later onCaching, onJoin or onErr hides it.
        runOnUiThread(() -> appVideoLoading.setVisibility(View.VISIBLE));
    }

    /**
     * This screen does not use this callback or any of the others down to onLiveText; they are
     * empty.
     */
    @Override
    public void onUserJoin(UserInfo info) {
    }

    @Override
    public void onUserLeave(UserInfo info) {
    }

    @Override
    public void onUserUpdate(UserInfo info) {
    }

    @Override
    public void onRosterTotal(int total) {
    }

    @Override
    public void onVideoSize(int width, int height, boolean isVideoModel) {
    }

    @Override
    public void onVideoDataNotify() {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onMicNotify(int notify) {
    }

    @Override
    public void onCameraNotify(int notify) {
    }

    @Override
    public void onInvite(int type, boolean isOpen) {
    }

    @Override
    public void onRollcall(int timeout) {
    }

    @Override
    public void onScreenStatus(boolean isAs) {
    }

    @Override
    public void onPageSize(int pos, int w, int h) {
    }

    @Override
    public void onLottery(int cmd, String info) {
    }

    @Override
    public void onPublish(boolean isPlaying) {
    }

    @Override
    public void onModuleFocus(int focus) {
    }

    @Override
    public void onGotoPay(PayInfo info) {
    }

    @Override
    public void onRewordEnable(boolean enable, boolean zoomIn) {
    }

    @Override
    public void onRedBagTip(RewardResult rewardResult) {
    }

    @Override
    public void onGetUserInfo(UserInfo[] users) {
    }

    @Override
    public void onThirdVote(String url) {
    }

    @Override
    public void onSubject(String subject) {
    }

    @Override
    public void onFileShare(int cmd, String fileName, String fileUrl) {
    }

    @Override
    public void onFileShareDl(int ret, String fileUrl, String fileSavePath) {
    }

    @Override
    public void onPublicMsg(BroadCastMsg msg) {
    }

    @Override
    public void onDocSwitch(int docType, String docName) {
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {
    }

    @Override
    public void onLiveText(String language, String text) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The player leaves the session before it is released.
            player.leave();
            player.release(getApplicationContext());
        }
        if (mGlDocView != null) {
            // The document view is destroyed after the player has let go of it.
            mGlDocView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session tracking, paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
