/*
 * Runs a full-screen live-viewing screen. onCreate sets up the window, inflates the layout, finds
 * the video, RTC, barrage and room views, registers the activity as the SDK's live listener and
 * attaches a document player. The lifecycle methods pause and resume the document player, video
 * and barrage together. Speak events and room-status events are posted to the UI thread. The back
 * key and the room's close action follow the same rule: in landscape they return to portrait, and
 * in portrait they show a floating window whose exit callback finishes the activity.
 */
package com.bokecc.livemodule.cclive;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.core.LiveEventListener;
import com.bokecc.livemodule.core.LiveSdkManager;
import com.bokecc.livemodule.core.SpeakStateListener;
import com.bokecc.livemodule.core.doc.DocPlayerController;
import com.bokecc.livemodule.floatwindow.FloatWindowController;
import com.bokecc.livemodule.live.chat.barrage.BarrageLayout;
import com.bokecc.livemodule.live.morefunction.rtc.RTCVideoLayout;
import com.bokecc.livemodule.live.room.LiveRoomLayout;
import com.bokecc.livemodule.live.video.LiveVideoFullView;

/**
 * Serves as both the SDK live-event listener and the speak-state listener, so every SDK callback
 * lands on this instance.
 */
public class ZYCCFullLiveActivity extends ZYCCLiveBaseActivity implements
        LiveEventListener, SpeakStateListener {

    View contentView;
    RelativeLayout topLayout;
    RelativeLayout videoContainer;

    LiveVideoFullView videoView;
    RTCVideoLayout rtcVideoLayout;
    BarrageLayout barrageLayout;

    LiveRoomLayout liveRoomLayout;

    DocPlayerController docPlayer;

    FloatWindowController floatWindow;

    /**
     * Starts true and changes only in pauseBarrage and resumeBarrage. onPause stops the barrage
     * without clearing this flag, so a pause the user chose is still in effect after the app comes
     * back to the foreground.
     */
    boolean barrageRunning = true;

    /**
     * The request is made if either the camera or the microphone is denied, and it then also asks
     * for storage. Storage alone never triggers it. onRequestPermissionsResult matches request
     * code 100.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "申请权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }
    }

    /**
     * Relies on initViews having assigned liveRoomLayout. Without it, the room's close, fullscreen
     * and kick-out events are never delivered.
     */
    private void bindRoomListener() {
        if (liveRoomLayout == null)
            return;
        liveRoomLayout.setLiveRoomStatusListener(roomStatusListener);
    }

    private void initViews() {
        // 现在正在使用的视图
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // 顶部区域
        topLayout = findViewById(R.id.rl_pc_live_top_layout);
        // 视频区域
        videoContainer = findViewById(R.id.rl_video_container);

        videoView = findViewById(R.id.live_video_view);
        liveRoomLayout = findViewById(R.id.live_room_layout);
        barrageLayout = findViewById(R.id.live_barrage);
        // Created here, so floatWindow is non-null after onCreate. Callers other than onExit still
        // null-check it.
        floatWindow = new FloatWindowController(this);
        rtcVideoLayout = findViewById(R.id.live_rtc_view);
        // getInstance is null-checked here and in onDestroy, so the screen still builds when no
        // SDK manager exists.
        LiveSdkManager sdkManager = LiveSdkManager.getInstance();
        if (sdkManager != null) {
            sdkManager.setLiveListener(this);
        }
        liveRoomLayout.setLiveVideoDocSwitchShow(false);
        checkPermissions();
    }

    /**
     * Used by both the back key and the room's close action in landscape: it forces portrait, then
     * tells the room layout to leave its fullscreen state.
     */
    private void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        liveRoomLayout.quitFullScreen();
    }

    @Override
    public void pauseBarrage() {
        if (barrageLayout != null) {
            barrageLayout.stop();
            // The flag changes only when the barrage view exists, so it cannot report a state the
            // view never reached.
            this.barrageRunning = false;
        }
    }

    @Override
    public void resumeBarrage() {
        if (barrageLayout != null) {
            barrageLayout.start();
            this.barrageRunning = true;
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait first
        if (!isPortrait()) {
            exitFullScreen();
        } else if (floatWindow != null) {
            floatWindow.setCallback(floatWindowCallback);
            floatWindow.show(contentView);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window setup and keep-screen-on run before super.onCreate and setContentView. The screen
        // then stays on for as long as this window is visible.
        prepareWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cclive_full_play);
        initViews();
        // Must follow initViews, because that is where liveRoomLayout is assigned.
        bindRoomListener();

        // Created last in onCreate. onPause and onResume call it with no null check, so they
        // depend on onCreate having finished.
        docPlayer = new DocPlayerController();
        docPlayer.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener so the SDK stops calling back into this destroyed activity.
        LiveSdkManager sdkManager = LiveSdkManager.getInstance();
        if (sdkManager != null) {
            sdkManager.setLiveListener(null);
        }
        videoView.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the code passed by checkPermissions. Any other code is handed to the
            // superclass.
            case 100:
                if (grantResults != null && grantResults.length > 0) {
                    int permission_camera = grantResults[0];
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        docPlayer.pause();
        videoView.pause();
        barrageLayout.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The document player gets the content view back on every resume, including the first one
        // right after onCreate.
        docPlayer.resume(contentView);
        if (barrageRunning) {
            barrageLayout.start();
        }
        // The video resumes 1000 ms after the document player and barrage, posted through the
        // content view's handler.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.resume();
            }
        }, 1000);
    }

    @Override
    public void onEnterSpeak(final boolean camera, final boolean mic, final String mCurrentUserId) {
        // The arguments are final so the Runnable can capture them. The UI views are touched only
        // inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.enterSpeak(camera);
                }
                if (rtcVideoLayout != null) {
                    rtcVideoLayout.enterSpeak(camera, false, mCurrentUserId);
                }
            }
        });
    }

    @Override
    public void onDisconnectSpeak() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtcVideoLayout != null) {
                    // Leaving speak runs in the opposite order to entering: the RTC view
                    // disconnects first, then the main video exits speak mode.
                    rtcVideoLayout.disconnectSpeak();
                }
                if (videoView != null) {
                    videoView.exitSpeak();
                }
            }
        });
    }

    @Override
    public void onSpeakError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rtcVideoLayout != null) {
                    // An error ends speak mode for the main video in the same way a normal
                    // disconnect does.
                    rtcVideoLayout.showSpeakError(e);
                }
                if (videoView != null) {
                    videoView.exitSpeak();
                }
            }
        });
    }

    /**
     * Assigned when the activity is constructed, before onCreate, so it already exists when
     * bindRoomListener registers it.
     */
    LiveRoomLayout.LiveRoomStatusListener roomStatusListener = new LiveRoomLayout.LiveRoomStatusListener() {

        @Override
        public void onClose() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isPortrait()) {
                        if (floatWindow != null) {
                            floatWindow.setCallback(floatWindowCallback);
                            floatWindow.show(contentView);
                        }
                    } else {
                        exitFullScreen();
                    }
                }
            });
        }

        @Override
        public void onFullScreen() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Switches to landscape, then resumes the video 1000 ms later, the same delay
                    // used in onResume.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoView.resume();
                        }
                    }, 1000);
                }
            });
        }

        @Override
        public void onRoomUpdated() {
        }

        @Override
        public boolean onApplyStateChanged(boolean applying) {
            // Returns false for every applying state.
            return false;
        }

        @Override
        public void onRoomStatus(int code) {
        }

        @Override
        public void onKickOut() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On kick-out, the toast is shown and the floating window is dismissed before
                    // finishing, so no window is left behind the closed activity.
                    Toast.makeText(ZYCCFullLiveActivity.this, "您已经被踢出直播间", Toast.LENGTH_SHORT).show();
                    if (floatWindow != null) {
                        floatWindow.dismiss();
                    }
                    finish();
                }
            });
        }

    };

    /**
     * Installed on the floating window each time it is shown from the back key or from onClose.
     * onExit closes both the window and the activity.
     */
    FloatWindowController.FloatWindowCallback floatWindowCallback = new FloatWindowController.FloatWindowCallback() {
        @Override
        public void onExit() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    floatWindow.dismiss();
                    finish();
                }
            });
        }
    };

}
