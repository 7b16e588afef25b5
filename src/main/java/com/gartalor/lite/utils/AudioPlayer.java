/*
 * Owns at most one MediaPlayer at a time. Each play call stops and releases the previous player,
 * creates a fresh one and prepares it asynchronously; onPrepared then applies any pending seek,
 * starts playback and begins a main-thread progress loop every 500 ms. playingIndex, prepared and
 * startPosition are shared between the public calls and the player callbacks. Every listener event
 * is tagged with playingIndex as it is at the moment the event fires. Each event goes out under
 * several callback names, so a listener that overrides more than one of them hears the same value
 * more than once.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one audio clip at a time (question audio, recorded answers) with MediaPlayer. The clip
 * belongs to an item index (the list row or pager page given with play(index), setPlayingIndex,
 * setPage or setPosition); every event is reported to the listener with that index: start/stop,
 * duration and times, progress and errors. The listener overrides only the callbacks it needs.
 */
public class AudioPlayer {

    /**
     * Each event is sent to a group of these methods with the same arguments. For example, a
     * progress value goes to setProgress2, onPositionChanged, onTimeUpdated and
     * onLikeCountChanged, and setStartTime receives it formatted as mm:ss.
     */
    public interface PlayerListener {
        default void onPlayStateChanged(int position, boolean isStart) {
        }

        default void onPlaybackState(int position, boolean isPlaying) {
        }

        default void setAnimationPlaying(int position, boolean isPlaying) {
        }

        default void setPlayState(int itemIndex, boolean playing) {
        }

        default void setStartTime(int itemIndex, String startTime) {
        }

        default void setEndTime(int itemIndex, String endTime) {
        }

        default void setDuration2(int itemIndex, long duration) {
        }

        default void setProgress2(int itemIndex, long progress) {
        }

        default void setBufferedPosition2(int itemIndex, long bufferedPosition) {
        }

        default void onProgressChanged(int position, long bufferedProgress) {
        }

        default void onErrorWithCode(int errorCode, String message) {
        }

        default void onPathChanged(int position, String path) {
        }

        default void onNameChanged(int position, String trackName) {
        }

        default void onPositionChanged(int position, long progress) {
        }

        default void onDurationChanged(int position, long duration) {
        }

        // The same callbacks under the names the question screens gave them
        default void onSubjectTextUpdated(int position, String path) {
        }

        default void onStatusTextUpdated(int position, String trackName) {
        }

        default void onRequestFailed(int errorCode, String message) {
        }

        default void onTimeUpdated(int position, long progress) {
        }

        default void onCountUpdated(int position, long duration) {
        }

        default void onIdUpdated(int position, long bufferedProgress) {
        }

        default void onLikeCountChanged(int position, long progress) {
        }

        default void onCountChanged(int position, long duration) {
        }

        default void onCollectCountChanged(int position, long bufferedProgress) {
        }
    }

    private final Context context;
    /**
     * Uses a main-looper handler, so the progress loop and its listener calls run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlayerListener listener;
    private String dataSource;
    /**
     * Stays -1 until an index is given, and events fired before then carry -1.
     */
    private int playingIndex = -1;
    /**
     * Pending seek in ms; it is applied once at the next prepare and then reset to 0.
     */
    private int startPosition;
    /**
     * True only between onPrepared and stop; it guards the calls that MediaPlayer rejects before
     * preparation.
     */
    private boolean prepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself only while the clip is playing, so pausing, completion or an error
            // end the loop even without removeCallbacks.
            if (player != null && prepared && player.isPlaying()) {
                long position = player.getCurrentPosition();
                if (listener != null) {
                    listener.setProgress2(playingIndex, position);
                    listener.setStartTime(playingIndex, format(position));
                    listener.onPositionChanged(playingIndex, position);
                    listener.onTimeUpdated(playingIndex, position);
                    listener.onLikeCountChanged(playingIndex, position);
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setDataSource(String source) {
        this.dataSource = source;
    }

    public void setPlayingIndex(int index) {
        this.playingIndex = index;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public int getPlayingPosition() {
        return playingIndex;
    }

    public void setPage(int index) {
        // Changing to another item stops the current clip; setting the same index leaves it
        // playing.
        if (index != playingIndex) {
            stop();
        }
        this.playingIndex = index;
    }

    public void setPosition(int index) {
        setPage(index);
    }

    public void setStartPosition(int positionMs) {
        this.startPosition = positionMs;
    }

    // Plays the data source set before, for the item at index
    public void play(int index) {
        // play(int) reuses the last data source. With none set, start returns right after the stop
        // and nothing plays.
        stop();
        playingIndex = index;
        start(dataSource);
    }

    // Plays a file path or URL for the current item
    public void play(String source) {
        stop();
        dataSource = source;
        start(source);
    }

    private void start(String source) {
        if (source == null) {
            return;
        }
        if (listener != null) {
            // The name is the text after the last '/': "a/b/c.mp3" gives "c.mp3", and a source
            // without '/' is used whole.
            String name = source.substring(source.lastIndexOf('/') + 1);
            listener.onPathChanged(playingIndex, source);
            listener.onSubjectTextUpdated(playingIndex, source);
            listener.onNameChanged(playingIndex, name);
            listener.onStatusTextUpdated(playingIndex, name);
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (listener != null) {
                    listener.setDuration2(playingIndex, mp.getDuration());
                    listener.setEndTime(playingIndex, format(mp.getDuration()));
                    listener.onDurationChanged(playingIndex, mp.getDuration());
                    listener.onCountUpdated(playingIndex, mp.getDuration());
                    listener.onCountChanged(playingIndex, mp.getDuration());
                }
                // The seek happens before start, so playback begins at the stored offset.
                if (startPosition > 0) {
                    mp.seekTo(startPosition);
                    startPosition = 0;
                }
                mp.start();
                notifyState(true);
                // Progress reporting starts only after playback has begun.
                handler.post(progressTask);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null && prepared) {
                    // Cast to long before multiplying so that large durations cannot overflow int;
                    // 200000 ms at 45 percent gives 90000.
                    long buffered = (long) mp.getDuration() * percent / 100;
                    listener.setBufferedPosition2(playingIndex, buffered);
                    listener.onProgressChanged(playingIndex, buffered);
                    listener.onIdUpdated(playingIndex, buffered);
                    listener.onCollectCountChanged(playingIndex, buffered);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                notifyState(false);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressTask);
                notifyState(false);
                if (listener != null) {
                    listener.onErrorWithCode(what, "音频播放失败");
                    listener.onRequestFailed(what, "音频播放失败");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Setup failures are reported with code -1, and onPrepared never runs for this player.
            if (listener != null) {
                listener.onErrorWithCode(-1, "音频播放失败");
                listener.onRequestFailed(-1, "音频播放失败");
            }
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void seekTo(int positionMs) {
        if (player != null && prepared) {
            player.seekTo(positionMs);
        } else {
            // Before preparation, the seek is stored and applied in onPrepared.
            startPosition = positionMs;
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
            notifyState(false);
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            // Read before release, since isPlaying is false afterwards. A stop event is sent only
            // if the clip was actually playing, so stopping a paused or still-preparing clip is
            // silent.
            boolean wasPlaying = isPlaying();
            player.release();
            player = null;
            prepared = false;
            if (wasPlaying) {
                notifyState(false);
            }
        }
    }

    public void release() {
        stop();
        // After release the object can still play, but no events reach anyone until a new listener
        // is set.
        listener = null;
    }

    private void notifyState(boolean playing) {
        if (listener == null) {
            return;
        }
        listener.onPlayStateChanged(playingIndex, playing);
        listener.onPlaybackState(playingIndex, playing);
        listener.setAnimationPlaying(playingIndex, playing);
        listener.setPlayState(playingIndex, playing);
    }

    private static String format(long ms) {
        long seconds = ms / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives 02:05, and 3725000 ms gives 62:05.
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
