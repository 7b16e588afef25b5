package com.gartalor.lite.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one audio clip at a time (a local file or a URL) for a list of items and reports its
 * state to a PlayerListener, tagged with the index of the item that plays (setPlayingIndex,
 * setPage, setPosition or play(int) set it). While playing it reports the position twice a
 * second.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "AudioPlayer";

    /**
     * Player events for the item at index. Implementers override the names they use.
     */
    public interface PlayerListener {
        default void onPathChanged(int index, String path) {
        }

        default void onNameChanged(int index, String name) {
        }

        default void onPositionChanged(int index, long position) {
        }

        default void onDurationChanged(int index, long duration) {
        }

        default void onProgressChanged(int index, long bufferedPosition) {
        }

        default void onPlaybackState(int index, boolean isPlaying) {
        }

        default void setStartTime(int index, String startTime) {
        }

        default void setEndTime(int index, String endTime) {
        }

        default void setDuration2(int index, long duration) {
        }

        default void setBufferedPosition2(int index, long bufferedPosition) {
        }

        default void setProgress2(int index, long position) {
        }

        default void setPlayState(int index, boolean isPlaying) {
        }

        default void onPlayStateChanged(int index, boolean isPlaying) {
        }

        default void setAnimationPlaying(int index, boolean isPlaying) {
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private String dataSource;
    private int playingIndex = -1;
    private int startPosition;
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                reportPosition(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    /**
     * Plays the clip set with setDataSource for the item at position.
     */
    public void play(int position) {
        playingIndex = position;
        play(dataSource);
    }

    /**
     * Plays the file or URL from the start position (then resets it to 0).
     */
    public void play(String path) {
        stopPlayer();
        dataSource = path;
        if (path == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {
            mediaPlayer.setDataSource(path);
            if (listener != null) {
                listener.onPathChanged(playingIndex, path);
                listener.onNameChanged(playingIndex, path.substring(path.lastIndexOf('/') + 1));
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            Log.e(TAG, "play " + path, e);
            stopPlayer();
            reportState(false);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        long duration = mp.getDuration();
        if (listener != null) {
            listener.onDurationChanged(playingIndex, duration);
            listener.setDuration2(playingIndex, duration);
            listener.setEndTime(playingIndex, format(duration));
        }
        if (startPosition > 0) {
            mp.seekTo(startPosition);
            startPosition = 0;
        }
        mp.start();
        reportState(true);
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        reportPosition(mp.getDuration());
        reportState(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "error " + what + "/" + extra + " for " + dataSource);
        stopPlayer();
        reportState(false);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null && prepared) {
            long buffered = (long) mp.getDuration() * percent / 100;
            listener.onProgressChanged(playingIndex, buffered);
            listener.setBufferedPosition2(playingIndex, buffered);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            reportState(false);
        }
    }

    public void stop() {
        boolean wasPlaying = isPlaying();
        stopPlayer();
        if (wasPlaying) {
            reportState(false);
        }
    }

    public void release() {
        stopPlayer();
        listener = null;
    }

    /**
     * Moves the playing clip to the position (ms).
     */
    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
            reportPosition(position);
        } else {
            startPosition = position;
        }
    }

    /**
     * Where (ms) the next play starts.
     */
    public void setStartPosition(int position) {
        this.startPosition = position;
    }

    public int getPlayingPosition() {
        return playingIndex;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int index) {
        this.playingIndex = index;
    }

    public void setPage(int page) {
        this.playingIndex = page;
    }

    public void setPosition(int position) {
        this.playingIndex = position;
    }

    private void stopPlayer() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void reportPosition(long position) {
        if (listener != null) {
            listener.onPositionChanged(playingIndex, position);
            listener.setProgress2(playingIndex, position);
            listener.setStartTime(playingIndex, format(position));
        }
    }

    private void reportState(boolean playing) {
        if (listener != null) {
            listener.onPlaybackState(playingIndex, playing);
            listener.setPlayState(playingIndex, playing);
            listener.onPlayStateChanged(playingIndex, playing);
            listener.setAnimationPlaying(playingIndex, playing);
        }
    }

    private static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
