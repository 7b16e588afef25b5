/*
 * A main-thread Handler reposts the tick runnable every stepSeconds. Each tick adds stepSeconds to
 * spentSeconds, redraws, and in count-down mode checks the reminder and finish conditions. The
 * three start methods set the mode and counters and then go through start, which first removes any
 * pending tick, so restarting while running does not double the rate. pause and detaching from the
 * window stop the ticking, but spentSeconds is kept for getSpendTime or a resume.
 */
package com.gartalor.lite.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * The exam clock: counts down the time left (telling the listener when 15 minutes are left and
 * when the time is up) or, for papers without a limit, counts the time spent up from a start
 * value. Shows mm:ss, or h:mm:ss from one hour on.
 */
public class TimeView extends AppCompatTextView {

    public interface TimeListener {
        void onRemain(int remain);

        void onFinish();
    }

    private static final int REMIND_SECONDS = 15 * 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeListener listener;
    private boolean countDown;
    private int totalSeconds;
    private int spentSeconds;
    private int stepSeconds = 1;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This returns early when the clock has been stopped, so a tick posted earlier cannot
            // advance the time.
            if (!running) {
                return;
            }
            spentSeconds += stepSeconds;
            show();
            if (countDown) {
                int remain = totalSeconds - spentSeconds;
                // The reminder fires only on the tick that crosses the 15-minute mark. With step
                // 5, remain goes 905, 900, 895, and only at 900 are both remain <= 900 and remain
                // + 5 > 900 true.
                if (remain <= REMIND_SECONDS && remain + stepSeconds > REMIND_SECONDS && listener != null) {
                    listener.onRemain(remain);
                }
                // The clock stops without reposting, so onFinish is called once. show has already
                // clamped the display to 00:00.
                if (remain <= 0) {
                    running = false;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
            }
            handler.postDelayed(this, stepSeconds * 1000L);
        }
    };

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishListener(TimeListener listener) {
        this.listener = listener;
    }

    // Counts down totalSeconds, of which spentSeconds are already used, in steps of stepSeconds
    public void startCountDown(float totalSeconds, int spentSeconds, int stepSeconds) {
        this.countDown = true;
        // Fractional seconds are cut off, so 90.9 becomes 90.
        this.totalSeconds = (int) totalSeconds;
        this.spentSeconds = spentSeconds;
        // A step below 1 is raised to 1, so the repost delay is never zero.
        this.stepSeconds = Math.max(1, stepSeconds);
        start();
    }

    /**
     * The total and the step from the last startCountDown are kept; only the used seconds change.
     */
    public void resumeCountDown(int spentSeconds) {
        this.countDown = true;
        this.spentSeconds = spentSeconds;
        start();
    }

    public void startCountUp(int spentSeconds) {
        this.countDown = false;
        this.spentSeconds = spentSeconds;
        this.stepSeconds = 1;
        start();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    // Seconds used so far
    public int getSpendTimes() {
        return spentSeconds;
    }

    public long getSpendTime() {
        return spentSeconds;
    }

    private void start() {
        handler.removeCallbacks(tick);
        running = true;
        show();
        handler.postDelayed(tick, stepSeconds * 1000L);
    }

    private void show() {
        // Example: 3725 seconds shows as 1:02:05, and 125 seconds shows as 02:05.
        int seconds = countDown ? Math.max(0, totalSeconds - spentSeconds) : spentSeconds;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }
}
