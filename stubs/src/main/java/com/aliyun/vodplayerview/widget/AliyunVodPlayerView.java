/*
 * Of the listeners this stub accepts, only completion, play model, error, play timer, orientation
 * and back are ever called. The brightness, click, time-expired, share, select, line, network and
 * picture-in-picture listeners are stored and never raised, unlike in the SDK view, whose panels
 * and gestures raise them.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.vodplayerview.view.moreplaymodel.CustomMorePlayModelView;
import com.aliyun.vodplayerview.view.moreshare.CustomMoreShareView;
import com.aliyun.vodplayerview.view.projection.ProjectionView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in for the Aliyun player view module's AliyunVodPlayerView. It has no decoder and no
 * control panels: the source is played by the ijkplayer stand-in (duration read from the source,
 * prepared, started, position running on with the clock, completion at the duration), the view
 * shows the cover and the title, and the player's states and callbacks (completion, error, play
 * model at the end, progress timer, back, screen mode) reach the listeners the app sets.
 */
public class AliyunVodPlayerView extends FrameLayout {
    private static final int PLAY_TIMER_MS = 10_000;

    public ProjectionView mProjectionView = new ProjectionView();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView coverView;
    private final TextView titleView;
    private IjkMediaPlayer player;
    private int playerState = IPlayer.idle;
    private String url;
    private boolean autoPlay;
    private boolean inSmallWindow;
    private int pendingSeek = -1;
    private boolean pausedByLifecycle;
    private float speed = 1.0f;
    private boolean voiceStronger;
    private boolean doubleVoiceStronger;
    private boolean isAudioPlay;
    private int defaultPlayModel;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private Theme theme;
    private IPlayer.ScaleMode scaleMode;
    private boolean isLocal;
    private boolean isAllow;
    private boolean isAudition;
    private boolean forceFullScreen;
    private boolean simpleModel;
    private boolean allow4GPlay = true;
    private int videoLineCount;
    private int videoLineSelect;
    private String highUrl;
    private String midUrl;
    private Object pictureClick;

    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnErrorListener onErrorListener;
    private OnOrientationChangeListener orientationChangeListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private OnPlayerViewClickListener onPlayerViewClickListener;
    private OnTimeExpiredErrorListener onTimeExpiredErrorListener;
    private OnPlayerShareListener onPlayerShareListener;
    private OnPlayerModelListener onPlayerModelListener;
    private OnPlayerSelectListener onPlayerSelectListener;
    private OnPlayLineListener onPlayLineListener;
    private NetConnectedListener netConnectedListener;
    private OnPlayTimerListener onPlayTimerListener;
    private OnPlayerBackListener onPlayerBackListener;
    private PictureOutPictureListener pictureOutPictureListener;
    private ClosePictureListener closePictureListener;

    private final Runnable playTimer = new Runnable() {
        @Override
        public void run() {
            if (playerState == IPlayer.started) {
                if (onPlayTimerListener != null) {
                    onPlayTimerListener.playTimer();
                }
                handler.postDelayed(playTimer, PLAY_TIMER_MS);
            }
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AliyunVodPlayerView(Context context, boolean inSmallWindow) {
        this(context, (AttributeSet) null);
        this.inSmallWindow = inSmallWindow;
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    public enum Theme {
        Orange
    }

    public enum PlayViewType {
        Download, PlayNextVideo, Evaluate, IsContinue4GPlay, IsVoiceStronger
    }

    private IjkMediaPlayer createPlayer() {
        final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                playerState = IPlayer.prepared;
                if (pendingSeek > 0) {
                    mp.seekTo(pendingSeek);
                }
                pendingSeek = -1;
                if (autoPlay) {
                    start();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                playerState = IPlayer.completion;
                handler.removeCallbacks(playTimer);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                if (onPlayerModelListener != null) {
                    if (defaultPlayModel == 0) {
                        onPlayerModelListener.onPlayModel(CustomMorePlayModelView.PlayModelValue.List, true);
                    } else if (defaultPlayModel == 1) {
                        onPlayerModelListener.onPlayModel(CustomMorePlayModelView.PlayModelValue.Single, true);
                    }
                }
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (mp != player) {
                    return true;
                }
                playerState = IPlayer.error;
                handler.removeCallbacks(playTimer);
                if (onErrorListener != null) {
                    ErrorInfo info = new ErrorInfo();
                    // Every failure is reported as ERROR_UNKNOWN, with ijkplayer's what and extra
                    // codes carried only in the message text. The SDK player reports a specific
                    // ErrorCode, such as ERROR_LOADING_TIMEOUT.
                    info.setCode(ErrorCode.ERROR_UNKNOWN);
                    info.setMsg("cannot open " + url + " (" + what + "," + extra + ")");
                    onErrorListener.onError(info);
                }
                return true;
            }
        });
        return mediaPlayer;
    }

    private void start() {
        if (player == null || (playerState != IPlayer.prepared && playerState != IPlayer.paused
                && playerState != IPlayer.completion)) {
            return;
        }
        player.start();
        playerState = IPlayer.started;
        coverView.setVisibility(GONE);
        handler.removeCallbacks(playTimer);
        handler.postDelayed(playTimer, PLAY_TIMER_MS);
    }

    private void prepare(String source) {
        if (player != null) {
            player.release();
        }
        player = createPlayer();
        playerState = IPlayer.initalized;
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            playerState = IPlayer.error;
            if (onErrorListener != null) {
                ErrorInfo info = new ErrorInfo();
                info.setCode(ErrorCode.ERROR_UNKNOWN);
                info.setMsg(String.valueOf(e.getMessage()));
                onErrorListener.onError(info);
            }
        }
    }

    public void setUrlOrLocalSource(String url, String title) {
        this.url = url;
        titleView.setText(title);
        coverView.setVisibility(VISIBLE);
        prepare(url);
    }

    public String getUrl() {
        return url;
    }

    public void setPlayTypeUrl(String highUrl, String midUrl, String lowUrl, String otherUrl) {
        this.highUrl = highUrl;
        this.midUrl = midUrl;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void seekTo(int position) {
        if (player != null && (playerState == IPlayer.prepared || playerState == IPlayer.started
                || playerState == IPlayer.paused || playerState == IPlayer.completion)) {
            player.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public void seekToInSmallWindow(int position) {
        seekTo(position);
    }

    public void setCurrentPosition(int position) {
        if (playerState == IPlayer.idle || playerState == IPlayer.initalized) {
            pendingSeek = position;
        }
    }

    public long getCurrentPosition() {
        if (player == null || playerState == IPlayer.idle || playerState == IPlayer.initalized) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : (int) player.getDuration();
    }

    public int getPlayerState() {
        return playerState;
    }

    public void pause() {
        if (player != null && playerState == IPlayer.started) {
            player.pause();
            playerState = IPlayer.paused;
            handler.removeCallbacks(playTimer);
        }
    }

    public void rePlay() {
        if (player != null && playerState != IPlayer.idle && playerState != IPlayer.error) {
            player.seekTo(0);
            start();
        }
    }

    public void reTry() {
        if (url != null) {
            int position = (int) getCurrentPosition();
            pendingSeek = position > 0 ? position : pendingSeek;
            prepare(url);
        }
    }

    public void onResume() {
        if (pausedByLifecycle && autoPlay) {
            start();
        }
        pausedByLifecycle = false;
    }

    public void onPause() {
        if (playerState == IPlayer.started) {
            pause();
            pausedByLifecycle = true;
        }
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        handler.removeCallbacks(playTimer);
        if (player != null) {
            player.release();
            player = null;
        }
        playerState = IPlayer.idle;
    }

    public boolean onBackPressed() {
        if (screenMode == AliyunScreenMode.Full && !forceFullScreen) {
            changeScreenMode(AliyunScreenMode.Small);
            return true;
        }
        if (onPlayerBackListener != null && simpleModel) {
            onPlayerBackListener.onBack();
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        changeScreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small);
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        if (mode == screenMode) {
            return;
        }
        boolean fromPortrait = screenMode == AliyunScreenMode.Small;
        screenMode = mode;
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(fromPortrait, mode);
        }
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void UpdateLiuHaiScreen() {
        // No notch handling in the stand-in.
    }

    public void initAllCast() {
        // No cast receivers are searched for in the stand-in; mProjectionView never casts.
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void updateVolume(boolean isVoiceStronger, boolean isDoubleVoice) {
        this.voiceStronger = isVoiceStronger;
        this.doubleVoiceStronger = isVoiceStronger && isDoubleVoice;
    }

    public boolean getIsVoiceStronger() {
        return voiceStronger;
    }

    public boolean getIsDoubleVoiceStronger() {
        return doubleVoiceStronger;
    }

    public boolean getIsAudioPlay() {
        return isAudioPlay;
    }

    public void setCoverResource(int resId, boolean isGif) {
        coverView.setImageResource(resId);
    }

    /**
     * The theme is only stored here. The SDK view passes it on to its child views that implement
     * ITheme.
     */
    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * The mode is only stored and never reaches the player, so the video is not rescaled. The SDK
     * view hands the mode to its player's setScaleMode.
     */
    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        // Play-while-cache is not kept by the stand-in.
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsAllow(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public void setIsAudition(boolean isAudition) {
        this.isAudition = isAudition;
    }

    public void setmIsForceFullScreen(boolean forceFullScreen) {
        this.forceFullScreen = forceFullScreen;
    }

    public void setIsSimpleModel(boolean simpleModel) {
        this.simpleModel = simpleModel;
    }

    public void setAllow4GPlay(boolean allow4GPlay) {
        this.allow4GPlay = allow4GPlay;
    }

    public void setDefaultPlayModel(int defaultPlayModel) {
        this.defaultPlayModel = defaultPlayModel;
    }

    public void setVideoLine(int count) {
        this.videoLineCount = count;
    }

    public void setVideoLineSelect(int line) {
        this.videoLineSelect = line;
    }

    /**
     * The more panel's picture-in-picture click (CustomMoreView.PictureInPictureClick, a class of
     * the app); this stand-in has no more panel, so it only keeps it.
     */
    public void setPictureClick(Object pictureClick) {
        this.pictureClick = pictureClick;
    }

    public void setInPictureListener(PictureOutPictureListener outListener, ClosePictureListener closeListener) {
        this.pictureOutPictureListener = outListener;
        this.closePictureListener = closeListener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        this.onScreenBrightnessListener = listener;
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
        this.onPlayerViewClickListener = listener;
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
        this.onTimeExpiredErrorListener = listener;
    }

    public void setOnPlayerShareListener(OnPlayerShareListener listener) {
        this.onPlayerShareListener = listener;
    }

    public void setOnPlayerModelListener(OnPlayerModelListener listener) {
        this.onPlayerModelListener = listener;
    }

    public void setOnPlayerSelectListener(OnPlayerSelectListener listener) {
        this.onPlayerSelectListener = listener;
    }

    public void setOnPlayLineListener(OnPlayLineListener listener) {
        this.onPlayLineListener = listener;
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void setOnPlayTimerListener(OnPlayTimerListener listener) {
        this.onPlayTimerListener = listener;
    }

    public void setOnPlayerBackListener(OnPlayerBackListener listener) {
        this.onPlayerBackListener = listener;
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(float brightness);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnPlayerShareListener {
        void onShare(CustomMoreShareView.ShareValue shareValue);
    }

    public interface OnPlayerModelListener {
        void onPlayModel(CustomMorePlayModelView.PlayModelValue playModelValue, boolean writeSP);
    }

    public interface OnPlayerSelectListener {
        void PlayerSelect();

        void hidePlayerSelectView();
    }

    public interface OnPlayLineListener {
        void PlayLine(int line);
    }

    public interface NetConnectedListener {
        void onNetUnConnected();

        void onReNetConnected(boolean isReconnect);

        void onWifiTo4G();

        void on4GToWifi();
    }

    public interface OnPlayTimerListener {
        void playTimer();
    }

    public interface OnPlayerBackListener {
        void onBack();
    }

    public interface PictureOutPictureListener {
        void pictureOutPicture();
    }

    public interface ClosePictureListener {
        void closePicture();
    }
}
