/*
 * Runs one resumable file download through the shared DownloadManager, keeping an int state code
 * and telling an optional DownloadListener of each change. retry() sets STARTED and runs
 * download() on a single-thread executor. download() either refuses under the online-play or
 * Wi-Fi-only settings, or hands the job to DownloadManager with a HandoutDownloadListener, which
 * updates state and counters and may queue retries on the inner pool. When the last scheduled pool
 * task finishes, the pool's afterExecute restarts the download unless the user paused, stopped or
 * reset it. release() shuts both executors down, after which they accept no more work.
 */
package com.gartalor.lite.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.download.DownloadManager;
import com.gartalor.lite.utils.Logger;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HandoutDownloader {
    public static final int STATE_IDLE = 100;// 空闲
    public static final int STATE_STARTED = 200; //已经启动
    public static final int STATE_PAUSED = 300; //已暂停
    public static final int STATE_FINISHED = 400; //已完成
    public static final int STATE_STOPPED = 500;//已停止
    public static final int STATE_FAILED = 600;//失败
    /**
     * Volatile because pool threads read it in afterExecute while other threads write it.
     */
    volatile int state = STATE_IDLE;
    private UUID taskId;
    private ExecutorService executor;
    DownloadListener listener = null;
    private String url = "";
    private boolean success=false;

    private Context context;
    private File dir;
    private String fileName;
    String key;
    long doneBytes;
    long totalBytes;

    /**
     * A non-static inner class, so afterExecute can read the outer state, pool and context.
     */
    class HandoutThreadPool extends ThreadPoolExecutor {

        private HandoutThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public HandoutThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        @Override
        protected void terminated() {
            super.terminated();
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // A user pause, stop or reset (IDLE) means no automatic restart.
            if (state == STATE_IDLE || state == STATE_PAUSED || state == STATE_STOPPED) {
                Logger.debug("下载", "非下载中拦截");
                return;
            }

            // Restart the download once the last queued task has finished
            if (ZYApplication.getInstance().isStarted()) {
                // The finishing task is added to the completed count only after afterExecute
                // returns. Equality with taskCount - 1 therefore means nothing else is queued or
                // running: with 3 tasks scheduled and 2 done, 2 == 3 - 1 and retry() runs.
                if (!pool.isShutdown() && pool.getCompletedTaskCount() == pool.getTaskCount() - 1) {
                    retry();
                }
            } else if (!pool.isShutdown() && pool.getCompletedTaskCount() == pool.getTaskCount() - 1 && !(NetworkUtils.isMobileNetwork(context) && AppSettings.getDownloadWifi())) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    retry();
                }
            }
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }
    }

    /**
     * Package-private so HandoutDownloadListener can queue retries on it and shut it down.
     */
    HandoutThreadPool pool;

    public HandoutDownloader(Context context, File dir, String url, String fileName, long id, long done, long total) {
        this.taskId = UUID.randomUUID();
        // One thread, so download() calls from repeated retry() calls run one after another.
        this.executor = Executors.newFixedThreadPool(1);
        this.context = context;
        this.dir = dir;
        this.url = url;
        // The numeric id becomes the key string passed in every listener callback.
        this.key = String.valueOf(id);
        doneBytes = done;
        totalBytes = total;
        this.fileName = fileName;
        // With 3 core threads and a queue of 15, threads beyond 3 (up to 5) start only once the
        // queue is full. DiscardPolicy then drops further tasks without throwing.
        this.pool = new HandoutThreadPool(3, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(15), new ThreadPoolExecutor.DiscardPolicy());
    }

    final boolean download(String path, String url, String fileName, long doneSize, long totalSize) {
        // && binds tighter than ||. The gate applies only when the app is not started. It returns
        // without downloading, and reports the pause only if a listener is attached; nothing goes
        // ahead.
        if (!ZYApplication.getInstance().isStarted() && (AppSettings.getPlayOnline().equals("1") && !AppSettings.getPlayTopDownload() || NetworkUtils.isMobileNetwork(context) && AppSettings.getDownloadWifi())) {
            if (listener != null) {
                if (state != STATE_PAUSED) {
                    listener.onStateChanged(key, STATE_PAUSED);
                    state = STATE_PAUSED;
                }
            }
            return false;
        }
        // The manager gets the folder with a trailing separator. The listener gets it without one,
        // so it can rebuild the partial-file path for its retry check.
        DownloadManager.getInstance().download(url, path + File.separator, fileName, totalSize, new HandoutDownloadListener(this, url, path, fileName, totalSize, doneSize));
         return success;
    }
    /**
     * IDLE makes onFailure and afterExecute skip any retry. Shutting down the pool and the
     * executor ends further scheduled work, so this object cannot download again.
     */
    public void release() {
        DownloadManager.getInstance().cancel();
        this.listener = null;
        state = STATE_IDLE;
        if (pool != null && !pool.isShutdown()) {
            pool.shutdown();
            pool.shutdownNow();
        }
        executor.shutdownNow();
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * PAUSED is set before cancel(), so a failure callback that the cancel may trigger sees a user
     * pause and does not retry.
     */
    public void pause() {
        state = STATE_PAUSED;
        DownloadManager.getInstance().cancel();
        if (listener != null) {
            listener.onStateChanged(key, STATE_PAUSED);
        }
    }

    public void stop() {
        state = STATE_STOPPED;
        DownloadManager.getInstance().cancel();
        if (listener != null) {
            listener.onStateChanged(key, state);
        }
    }

    /**
     * Only sets the state and notifies; the transfer itself begins through retry().
     */
    public void start() {
        state = STATE_STARTED;
        if (listener != null) {
            listener.onStateChanged(key, STATE_STARTED);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    /**
     * Uses the byte counters last stored by progress callbacks, not the values given to the
     * constructor once progress has arrived.
     */
    public void retry() {

        state = STATE_STARTED;
        if (listener != null) {
            listener.onStateChanged(key, STATE_STARTED);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String path = dir.getAbsolutePath();
                StringUtils.split(url, "/");
                download(path, url, fileName, doneBytes, totalBytes);
            }
        });

    }

    /**
     * Like pause() but back to IDLE. Unlike release(), it keeps the listener and executors, so
     * retry() can run again.
     */
    public void reset() {
        state = STATE_IDLE;
        if (listener != null) {
            listener.onStateChanged(key, state);
        }
        DownloadManager.getInstance().cancel();
    }
}
