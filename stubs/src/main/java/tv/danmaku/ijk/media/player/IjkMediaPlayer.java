/*
 * Simulates playback on a main-looper Handler: prepareAsync reads metadata on a worker thread,
 * then posts the result back, dropping it if the player was released or given another source
 * meanwhile. Position is basePosition plus elapsed uptime times speed, and a single completion
 * callback is rescheduled on each start, seek and speed change.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer. There is no decoder here: prepareAsync() reads the
 * source's duration and video size with MediaMetadataRetriever (60 s and 0x0 when it can't tell),
 * then reports prepared; start() reports rendering start and the position runs on with the clock
 * until completion at the duration. A source that is missing or can't be opened reports an error.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private static final long UNKNOWN_DURATION_MS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private Map<String, String> headers;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long basePosition;
    private long startedAt;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private boolean looping;
    private boolean firstStart = true;
    private float speed = 1f;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (looping) {
                basePosition = 0;
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(completion, remaining(0));
                return;
            }
            basePosition = duration;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
    }

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        // Nothing native to load in the stand-in.
    }

    public static void native_profileBegin(String libName) {
        // No native profiler in the stand-in.
    }

    /**
     * This method and setSurface below ignore their argument, so nothing is drawn, unlike
     * ijkplayer, which renders decoded frames onto the given surface.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        this.headers = headers;
        setDataSource(uri.toString());
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (dataSource == null) {
            throw new IllegalStateException("setDataSource first");
        }
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] info = readInfo(source);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || !source.equals(dataSource)) {
                            return;
                        }
                        if (info == null) {
                            if (onErrorListener == null || !onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                                if (onCompletionListener != null) {
                                    onCompletionListener.onCompletion(IjkMediaPlayer.this);
                                }
                            }
                            return;
                        }
                        duration = info[0];
                        videoWidth = (int) info[1];
                        videoHeight = (int) info[2];
                        prepared = true;
                        if (onVideoSizeChangedListener != null && videoWidth > 0) {
                            // The sample aspect ratio is always reported as 1:1 here, whereas
                            // ijkplayer passes the stream's own ratio.
                            onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, videoWidth, videoHeight, 1, 1);
                        }
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                    }
                });
            }
        }).start();
    }

    /** Duration (ms), width and height of the source, or null when a local file is missing. */
    private long[] readInfo(String source) {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        boolean local = scheme == null || "file".equals(scheme);
        String path = local ? (scheme == null ? source : uri.getPath()) : null;
        if (local && (path == null || !new java.io.File(path).exists())) {
            return null;
        }
        long[] info = new long[]{UNKNOWN_DURATION_MS, 0, 0};
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (local) {
                retriever.setDataSource(path);
            } else {
                retriever.setDataSource(source, headers != null ? headers : new HashMap<String, String>());
            }
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (d != null) {
                info[0] = Long.parseLong(d);
            }
            if (w != null && h != null) {
                info[1] = Long.parseLong(w);
                info[2] = Long.parseLong(h);
            }
        } catch (RuntimeException e) {
            // Not readable here (e.g. a stream): keep the unknown values.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // nothing held
            }
        }
        return info;
    }

    @Override
    public void start() throws IllegalStateException {
        if (!prepared || playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, remaining(basePosition));
        if (firstStart) {
            firstStart = false;
            if (onInfoListener != null) {
                onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                onInfoListener.onInfo(this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
            }
            if (onBufferingUpdateListener != null) {
                // Buffering is reported once, at 100 percent, on the first start; ijkplayer
                // reports progress as it actually buffers.
                onBufferingUpdateListener.onBufferingUpdate(this, 100);
            }
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        pause();
        basePosition = 0;
        prepared = false;
        firstStart = true;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    /**
     * Ignored here; ijkplayer keeps the screen on through the display holder while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        long target = Math.max(0, Math.min(msec, duration));
        basePosition = target;
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, remaining(target));
        }
        if (onSeekCompleteListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onSeekCompleteListener != null) {
                        onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                    }
                }
            });
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return Math.min(duration, basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    /** Playback speed: the position runs on this many times as fast as the clock. */
    public void setSpeed(float speed) {
        if (playing) {
            basePosition = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
            this.speed = speed;
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, remaining(basePosition));
        } else {
            this.speed = speed;
        }
    }

    private long remaining(long position) {
        return (long) ((duration - position) / speed);
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    @Override
    public void release() {
        released = true;
        reset();
    }

    @Override
    public void reset() {
        handler.removeCallbacks(completion);
        playing = false;
        prepared = false;
        firstStart = true;
        basePosition = 0;
        duration = 0;
        dataSource = null;
    }

    /**
     * Volume and, below, the audio stream type are ignored, since no audio is output, unlike
     * ijkplayer, which applies both.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
