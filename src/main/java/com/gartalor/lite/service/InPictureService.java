/*
 * Shows a lesson video in a draggable floating window that stays on screen over every page, and
 * keeps the lesson's play progress saved. Binding does all the setup: onBind copies the lesson
 * details from the intent into fields and builds one of two players, chosen by the kernel setting.
 * It shows that player through EasyFloat, then creates a VideoPlayPresenter for progress uploads.
 * The player's expand and close buttons reach releaseResources through the two listener fields.
 * That method saves the position, stops the service, removes the window and frees the player.
 * Expanding then reopens the full player page from the fields, starting at the saved position.
 */
package com.gartalor.lite.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.contract.ClassDetailView;
import com.gartalor.lite.presenter.VideoPlayPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.zytv.danmaku.ijk.media.view.VideoPlayView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InPictureService extends Service {
    
    private AliyunVodPlayerView playerView;
    private VideoPlayView videoView;
    private VideoPlayPresenter playRecorder;
    /**
     * Read as a flag in two ways: the player setup and the upload referer test it with == 1, but
     * openPlayerPage uses > 0 to pick the local page.
     */
    private int isLocal;
    /**
     * Starts as the seek position from the intent; saveProgress overwrites it with the current
     * position, or 0 near the end, and openPlayerPage passes that value on.
     */
    private int playTime;
    private String currentUrl;
    private String lessonName;
    private int lessonId;
    private int classType;
    private int classId;
    private int subjectId;
    private int favoriteId;
    private String previewUrl;
    private String subjectName;
    private String classTypeName;
    private int isDown;
    private int listIndex;
    private String highPath;
    private String midPath;
    private boolean isLive;
    private int isAllow;
    private int closeDown;
    private int examId;//考试id，可能为0
    private int classShowType;
    private int fourId;
    /**
     * Defaults to 0 when the intent has no speed extra, and that 0 still goes to setSpeed.
     */
    private float speed;



    
    
    /**
     * Kept as fields so the same pair can be handed to whichever player showFloatWindow builds.
     */
    private AliyunVodPlayerView.PictureOutPictureListener outPictureListener = () -> {
        //小窗口切换到全屏显示
        openPlayerPage();
    };
    
    private AliyunVodPlayerView.ClosePictureListener closePictureListener = () -> {
        //关闭小窗口
        closeWindow();
    };
    
    

    /*
     * 保存播放进度，关闭小窗口并释放播放器
     * save the play progress, close the window and release the player
     */
    private void releaseResources() {
        // saveProgress reads the position from playerView or videoView, so it must run before
        // either is released and set to null below.
        saveProgress();
        stopSelf();
        //需要去掉窗口之后再释放播放器
        EasyFloat.dismissAppFloat();
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }
    /**
     * Missing extras become 0, false or null. This must run before showFloatWindow, which reads
     * isLocal, isAllow, speed and playTime from these fields.
     */
    private void readIntentExtras(Intent intent) {
        isLocal = intent.getIntExtra("isLocal", 0);
        playTime = intent.getIntExtra("playTime", 0);
        currentUrl = intent.getStringExtra("currentUrl");
        lessonName = intent.getStringExtra("lessonName");
        lessonId = intent.getIntExtra("lessonId", 0);
        classType = intent.getIntExtra("mClassType", 0);
        classId = intent.getIntExtra("classId", 0);
        subjectId = intent.getIntExtra("mSubjectId", 0);
        previewUrl = intent.getStringExtra("touPingUrl");
        favoriteId = intent.getIntExtra("mShouCangId", 0);
        subjectName = intent.getStringExtra("mSubjectName");
        classTypeName = intent.getStringExtra("mClassTypName");
        isDown = intent.getIntExtra("mIsDown", 0);
        listIndex = intent.getIntExtra("mListIndex", 0);
        highPath = intent.getStringExtra("currentHighPath");
        midPath = intent.getStringExtra("currentMidPath");
        isLive = intent.getBooleanExtra("isLive", false);
        isAllow = intent.getIntExtra("isAllow", 0);
        closeDown = intent.getIntExtra("mCloseDown", 0);
        examId = intent.getIntExtra("mExamId", 0);
        classShowType = intent.getIntExtra("ClassShowType", 0);
        fourId = intent.getIntExtra("mFourId", 0);
        speed = intent.getFloatExtra("speed", 0);
    }
    private void showFloatWindow(String playerAddress, String videoName, int width, int height) {
        // A kernel value of 1 selects VideoPlayView; any other value falls through to
        // AliyunVodPlayerView.
        int kernel = AppSettings.getVideoPlayerKernel();
        if (kernel == 1) {
            videoView = new VideoPlayView(this, true);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            videoView.setLayoutParams(lp);
            videoView.setIsLocal(isLocal == 1);
            // This player takes isAllow as the raw int, while the Aliyun branch converts it with
            // isAllow == 1.
            videoView.playVideo(playerAddress, isAllow);
            videoView.setSpeed(speed);
            videoView.setPictureListeners(outPictureListener, closePictureListener);
            videoView.seekTo(playTime);
            EasyFloat.with(this)
                    .setLayout(videoView)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setDragEnable(true)
                    .registerCallbacks(new OnFloatCallbacks() {
                        
                        @Override
                        public void dismiss() {
                            // Either this callback or releaseResources can reach the player first;
                            // the null check and reset keep release from running twice on the same
                            // view.
                            if (videoView != null) {
                                videoView.release();
                                videoView = null;
                            }
                            
                            stopSelf();
                        }
                        
                        @Override
                        public void drag(@NotNull View view, @NotNull MotionEvent event) {
                        
                        }
                        
                        @Override
                        public void dragEnd(@NotNull View view) {
                        
                        }
                        
                        @Override
                        public void hide(@NotNull View view) {
                        
                        }
                        
                        @Override
                        public void createdResult(boolean isCreated, @Nullable String s, @Nullable View view) {
                        
                        }
                        
                        @Override
                        public void touchEvent(@NotNull View view, @NotNull MotionEvent event) {
                        
                        }
                        
                        @Override
                        public void show(@NotNull View view) {
                        
                        }
                    })
                    .show();
        } else {
            //开启小窗口请调用此处代码
            boolean enableCache = false;
            // enableCache is false, so this directory, time and count are only passed through and
            // caching stays off.
            int saveTime = 3600;
            long fileCount = 300L;
            playerView = new AliyunVodPlayerView(this, true);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            playerView.setLayoutParams(lp);
            playerView.setIsLocal(isLocal == 1);
            playerView.setIsAllow(isAllow == 1);
            playerView.setPlayingCache(enableCache, Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache", saveTime, fileCount);
            playerView.setCoverResource(R.drawable.video_bg_gif, true);
            playerView.setSpeed(speed);
            playerView.setAutoPlay(true);
            playerView.setUrlOrLocalSource(playerAddress, videoName);
            playerView.setInPictureListener(outPictureListener, closePictureListener);
            playerView.seekToInSmallWindow(playTime);
            // Each timer callback runs saveProgress, so in this branch progress is stored while
            // the window plays, not only when it closes. The VideoPlayView branch has no such
            // hook.
            playerView.setOnPlayTimerListener(new AliyunVodPlayerView.OnPlayTimerListener() {
                @Override
                public void playTimer() {
                    saveProgress();
                }
            });

            EasyFloat.with(this)
                    .setLayout(playerView)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setDragEnable(true)
                    .registerCallbacks(new OnFloatCallbacks() {

                        @Override
                        public void dismiss() {
                            if (playerView != null) {
                                playerView.onDestroy();
                                playerView = null;
                            }
                            stopSelf();//小窗关闭时，关闭服务

                        }

                        @Override
                        public void drag(@NotNull View view, @NotNull MotionEvent event) {

                        }

                        @Override
                        public void dragEnd(@NotNull View view) {

                        }

                        @Override
                        public void hide(@NotNull View view) {

                        }

                        @Override
                        public void createdResult(boolean isCreated, @Nullable String s, @Nullable View view) {

                        }

                        @Override
                        public void touchEvent(@NotNull View view, @NotNull MotionEvent event) {

                        }

                        @Override
                        public void show(@NotNull View view) {

                        }
                    })
                    .show();
        }
    }

    /*
     * 点击小窗口切换到全屏显示,打开播放器页面
     * click picture in picture,back to video play page
     */
    private void openPlayerPage() {
        // releaseResources saves the current position first, so the page starts from it.
        releaseResources();
        // The local page gets previewUrl, isDown and a null argument. The streaming page gets
        // highPath, midPath, isLive, closeDown, examId, classShowType and fourId. Both get the
        // playTime that releaseResources just stored.
        if (isLocal > 0) {
            IntentNavigator.startLocalVideoPage(this, playTime, currentUrl, lessonName, lessonId, classType, classId, subjectId, previewUrl, favoriteId, subjectName, classTypeName, isLocal, isDown, null, listIndex);
        } else {
            IntentNavigator.startVideoPage(this, highPath, midPath, playTime, isLive, currentUrl, lessonName, lessonId, classType, classId, subjectId, favoriteId, classTypeName, isAllow, subjectName, listIndex, closeDown, examId, classShowType, fourId);
        }
    }

    /*
     * 点击小窗口的关闭按钮 关闭小窗口
     * click close button of picture in picture,close the window
     */
    private void closeWindow() {
        releaseResources();
    }

    /**
     * The local CourseDao save runs with or without a network; only the upload needs one.
     */
    private void saveProgress() {
        // Both values stay 0 when the active kernel's player is null, for example after
        // releaseResources has run.
        int totalTime = 0;
        long currentTime = 0;
        if (AppSettings.getVideoPlayerKernel() == 1) {
            if (videoView != null) {
                totalTime = videoView.getDuration();
                currentTime = videoView.getCurrentPosition();
            }
        } else {
            if (playerView != null) {
                totalTime = playerView.getDuration();
                currentTime = playerView.getCurrentPosition();
            }
        }
        // Near the end, the position is reset so the lesson restarts. With total 60000 and current
        // 59500, the gap of 500 is under 1000, so playTime becomes 0. With total 60000 and current
        // 30000, playTime becomes 30000. If no player exists, both values are 0, so playTime is
        // reset to 0.
        if (totalTime - currentTime < 1000) {
            playTime = 0;
        } else {
            playTime = (int) currentTime;
        }
        String referer = "";
        // The upload labels a local source "0" and anything else "1".
        if (isLocal == 1) {
            referer = "0";
        } else {
            referer = "1";
        }

        // An unknown duration of 0 skips the local save, so a stored total is never 0.
        if (totalTime > 0) {
            CourseDao.saveLessonProgress(this, lessonId, String.valueOf(totalTime), playTime);
        }
        // playRecorder is only set at the end of onBind, so a timer save during showFloatWindow
        // skips the upload and only does the local save.
        if (playRecorder != null && NetworkUtils.isNetworkAvailable(this)) {
            playRecorder.updatePlayProgressForLesson(playTime, referer, totalTime, lessonId);
            playRecorder.uploadPlayOnline("");
        }
    }

    /*
     * presenter回调类
     * presenter callback class
     */
    private class NoOpCallback implements ClassDetailView.VideoPlayContractView {

        /**
         * Every callback here is empty. Evaluation, play-line and upload results, errors and login
         * expiry from the presenter are all dropped.
         */
        @Override
        public void onVideoEvaluateResult(ZYVideoEvaluateBean bean) {

        }

        @Override
        public void onPlayLinesLoaded(ZYVideoPlayLineBean bean) {

        }

        @Override
        public void onTeacherEvaluateResult(ZYShiZiEvaluateBean bean) {

        }

        @Override
        public void onUploadCurrDuration(ZYUploadCurrDuration bean) {

        }

        @Override
        public void showError(String str) {

        }

        @Override
        public void onLoginExpired(String str) {

        }
    }

    /**
     * Has no members, so a bound client gets no handle to this service; binding only triggers the
     * window.
     */
    public class LocalBinder extends Binder {

    }

    private static final String TAG = "InPictureService";

    /**
     * The window is built here rather than in onStartCommand, so the service must be bound with
     * url, width and height extras. A missing size becomes 0 by 0 layout params.
     */
    @Override
    public IBinder onBind(Intent intent) {
        String playerAddress = intent.getStringExtra("url");
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);
        readIntentExtras(intent);
        showFloatWindow(playerAddress, lessonName, width, height);
        // The duration is read right after the player is built. The presenter gets whatever the
        // player reports at that moment.
        int totalTime = 0;
        if (AppSettings.getVideoPlayerKernel() == 1) {
            if (videoView != null) {
                totalTime = videoView.getDuration();
            }
        } else {
            if (playerView != null) {
                totalTime = playerView.getDuration();
            }
        }
        // Created after readIntentExtras because it needs playTime and lessonId from the fields.
        playRecorder = new VideoPlayPresenter(totalTime, playTime, lessonId, new NoOpCallback());
        return new LocalBinder();
    }
}
