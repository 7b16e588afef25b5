/*
 * setVideoPath stores the path, and openVideo builds a fresh IjkMediaPlayer, wires the internal
 * listeners and prepares it asynchronously. The prepared callback then applies the speed, any
 * pending seek, a pending start and the picture size. currentState is the state the player is in,
 * while targetState is what callers last asked for. This is why start or pause before preparation
 * only change targetState and are acted on later. Both the render view's surface callbacks and
 * openVideo call bindSurface, so whichever of surface and player is ready second connects them.
 * stopQuietly and startQuietly free and rebuild the player while keeping the path and the
 * position.
 */
package com.gartalor.lite.zytv.danmaku.ijk.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view on an ijk media player: opens a path, keeps the player's state (getCurrentState:
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed), draws on a
 * SurfaceView (render 1) or TextureView (render 2) scaled by the aspect-ratio mode (0 fit,
 * 1 fill, 2 wrap, 3 match parent, 4 16:9, 5 4:3), and can play sound only. start/pause/seekTo
 * given before the player is prepared take effect once it is.
 */
public class IjkVideoView extends FrameLayout {

    private static final String TAG = "IjkVideoView";
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    private String path;
    private IMediaPlayer mediaPlayer;
    /**
     * Calls into the player are made only in the states that isInPlaybackState accepts.
     */
    private int currentState = STATE_IDLE;
    /**
     * The prepared callback starts playback when this is STATE_PLAYING.
     */
    private int targetState = STATE_IDLE;
    /**
     * These are milliseconds to seek to once the player is prepared. 0 means no pending seek,
     * which is harmless because playback starts at 0 anyway.
     */
    private int seekWhenPrepared;
    /**
     * This is reset to 0 on each open and updated by the buffering callback.
     */
    private int bufferPercentage;
    private float speed = 1.0f;
    private int aspectRatio;
    /**
     * Any value other than RENDER_TEXTURE_VIEW gets a SurfaceView.
     */
    private int render = RENDER_SURFACE_VIEW;
    private boolean audioOnly;
    private View renderView;
    /**
     * These are set by the render view's callbacks and cleared when its surface is destroyed.
     * bindSurface passes whichever one matches render.
     */
    private SurfaceHolder surfaceHolder;
    private Surface surface;

    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        // The default SurfaceView is created at once, so its surface can be ready before any path
        // is given.
        setRender(RENDER_SURFACE_VIEW);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRender(RENDER_SURFACE_VIEW);
    }

    public void setRender(int render) {
        this.render = render;
        if (renderView != null) {
            // Removing the old view destroys its surface, and its callback detaches the player.
            // The new view's callback binds the player again once its own surface exists.
            removeView(renderView);
        }
        if (render == RENDER_TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // The texture is wrapped in a Surface, which bindSurface hands to the player.
                    surface = new Surface(texture);
                    bindSurface();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    surface = null;
                    if (mediaPlayer != null) {
                        mediaPlayer.setSurface(null);
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    bindSurface();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceHolder = null;
                    if (mediaPlayer != null) {
                        mediaPlayer.setDisplay(null);
                    }
                }
            });
            renderView = surfaceView;
        }
        renderView.setVisibility(audioOnly ? GONE : VISIBLE);
        // Index 0 puts the picture beneath any other children of this layout.
        addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void bindSurface() {
        // With no player there is nothing to bind yet, and openVideo calls this again later. In
        // sound-only mode the player is given no surface.
        if (mediaPlayer == null || audioOnly) {
            return;
        }
        if (render == RENDER_TEXTURE_VIEW) {
            // Either surface or surfaceHolder may still be null if its callback has not run yet.
            mediaPlayer.setSurface(surface);
        } else {
            mediaPlayer.setDisplay(surfaceHolder);
        }
    }

    /**
     * Plays sound only (the picture is hidden) when true; takes effect on the next path.
     */
    public void setYinPinPlayer(boolean audioOnly) {
        this.audioOnly = audioOnly;
        // A player already bound keeps its surface; only hiding the view takes effect at once.
        if (renderView != null) {
            renderView.setVisibility(audioOnly ? GONE : VISIBLE);
        }
    }

    public void setVideoPath(String path) {
        this.path = path;
        // A new path starts from the beginning. startQuietly does not go through here, which is
        // how it keeps its position.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (path == null) {
            return;
        }
        // release(false) frees any old player but keeps targetState, so a start requested earlier
        // still applies to the new player.
        release(false);
        try {
            IjkMediaPlayer player = new IjkMediaPlayer();
            mediaPlayer = player;
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnVideoSizeChangedListener(sizeListener);
            bufferPercentage = 0;
            player.setDataSource(path);
            bindSurface();
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            // preparedListener later moves this on to STATE_PREPARED.
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Unable to open " + path, e);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // The failure is reported through the same listener as player errors, so a caller's
            // error listener hears it too.
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The state is set first, so the seekTo and start calls below see a playback state and
            // act on the player instead of deferring again.
            currentState = STATE_PREPARED;
            applySpeed();
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // This applies a seek saved by seekTo or stopQuietly, and seekTo then clears it.
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
            // The picture is sized last, once the player is prepared.
            applyAspectRatio();
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // Because targetState also leaves STATE_PLAYING, a later prepare does not start
            // playback on its own.
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // This returns true only when a caller's listener handled the error; with no listener
            // set, false goes back to the player.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            bufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener sizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            applyAspectRatio();
        }
    };

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    /**
     * Releases the player; with clearTargetState a later prepare does not start playing.
     */
    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // reset and then release free the player. Clearing the field makes isInPlaybackState
            // false at once.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // Without clearing, a request to play survives the reopen; stop and reset do clear it.
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Stops playback and frees the player, keeping the path for startQuietly.
     */
    public void stopQuietly(boolean clearTargetState) {
        if (isInPlaybackState()) {
            // The position is saved only when the player can report it; otherwise the earlier
            // pending seek is kept.
            seekWhenPrepared = (int) mediaPlayer.getCurrentPosition();
        }
        release(clearTargetState);
    }

    /**
     * Reopens the kept path at the last position, without touching the listeners' views.
     */
    public void startQuietly(boolean play) {
        int position = seekWhenPrepared;
        openVideo();
        // The saved position is set again after openVideo, so the prepared callback seeks back to
        // where stopQuietly left off.
        seekWhenPrepared = position;
        // With play false, targetState keeps its earlier value, so after stopQuietly(false) a
        // video that was playing still resumes.
        if (play) {
            targetState = STATE_PLAYING;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // The path is kept, unlike in reset.
            release(true);
        }
    }

    public void reset() {
        release(true);
        // With no path, openVideo does nothing until setVideoPath is called again.
        path = null;
        seekWhenPrepared = 0;
    }

    public void start() {
        // Before preparation only targetState changes, and the prepared callback calls start
        // again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // Pausing a player that is not playing changes only targetState.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public int getDuration() {
        // -1 stands for an unknown duration, before preparation or after release.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Example: seekTo(30000) while preparing stores 30000, and the prepared callback seeks to 30
     * s. Once the player can play, the seek goes straight to it.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        // A speed set before a player exists is kept and applied from the prepared callback.
        if (mediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
        }
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        applyAspectRatio();
    }

    /**
     * Sizes the picture inside this view for the aspect-ratio mode and the video's size.
     */
    private void applyAspectRatio() {
        // The picture can only be sized once this view has been laid out; onSizeChanged calls this
        // again once a size exists.
        if (renderView == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int viewW = getWidth();
        int viewH = getHeight();
        float ratio;
        // Modes 4 and 5 force a fixed ratio. Otherwise the video's own ratio is used, or the
        // view's ratio when the video size is unknown, which makes fit and fill cover the view
        // exactly.
        if (aspectRatio == 4) {
            ratio = 16f / 9f;
        } else if (aspectRatio == 5) {
            ratio = 4f / 3f;
        } else if (mediaPlayer != null && mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
            ratio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        } else {
            ratio = (float) viewW / viewH;
        }
        int w = viewW;
        int h = viewH;
        switch (aspectRatio) {
            case 1: // fill: cover the view, cropping
                // Example fill: in a 1080x1920 view at 16:9, the view is narrower than the video,
                // so w becomes 1920 × 16/9 = 3413 while h stays 1920, cropping the sides.
                if ((float) viewW / viewH > ratio) {
                    h = (int) (viewW / ratio);
                } else {
                    w = (int) (viewH * ratio);
                }
                break;
            case 2: // wrap: the video's own size, no larger than the view
                if (mediaPlayer != null && mediaPlayer.getVideoWidth() > 0) {
                    int videoW = mediaPlayer.getVideoWidth();
                    int videoH = mediaPlayer.getVideoHeight();
                    // Scale is capped at 1, so a small video is never enlarged; 640x360 in a
                    // 1080x1920 view stays 640x360.
                    float scale = Math.min(1f, Math.min((float) viewW / videoW, (float) viewH / videoH));
                    w = (int) (videoW * scale);
                    h = (int) (videoH * scale);
                }
                break;
            case 3: // match parent
                break;
            default: // fit (and 16:9, 4:3): inside the view, keeping the ratio
                // Example fit: in a 1080x1920 view at 16:9, h becomes 1080 / (16/9) = 607 while w
                // stays 1080.
                if ((float) viewW / viewH > ratio) {
                    w = (int) (viewH * ratio);
                } else {
                    h = (int) (viewW / ratio);
                }
                break;
        }
        // Centring makes an oversized fill picture overflow evenly on both sides.
        renderView.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The resize is posted so the layout-param change happens after the current layout pass
        // rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                applyAspectRatio();
            }
        });
    }

    private boolean isInPlaybackState() {
        // Playback state means prepared, playing, paused or completed. Idle, preparing and error
        // skip calls into the player.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }
}
