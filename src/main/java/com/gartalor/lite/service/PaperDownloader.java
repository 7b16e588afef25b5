/*
 * Saves an exam paper for offline use. startDownload() writes the paper as JSON to paper.txt in
 * the target folder, then queues one task per extra image path on a single-thread executor. Each
 * task fetches its image with Glide, writes it as PNG and counts it. Progress and state codes go
 * to an optional DownloadListener, with progress shown as a synthetic byte count of 500 KiB per
 * image. Once the count reaches the total the pass ends as FINISHED, while pause(), stop() or
 * release() leave the images still queued unsaved.
 */
package com.gartalor.lite.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PaperDownloader {

    public static final int STATE_IDLE = 100;
    public static final int STATE_STARTED = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_FINISHED = 400;
    public static final int STATE_STOPPED = 500;

    private int state = STATE_IDLE;
    private static String TAG = "ZYTsDownloader";
    private UUID taskId = UUID.randomUUID();
    private ConcurrentHashMap<String, String> pending = new ConcurrentHashMap<>();
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private DownloadListener listener = null;
    private boolean done = false;
    /**
     * Images in the current pass and images handled so far. saveImage changes doneCount only
     * inside synchronized(this).
     */
    private int totalCount;
    private int doneCount;
    /**
     * Replaced by the paper's JSON on each start that has questions.
     */
    private String json = ";";
    private String key;
    private Context context;
    private DownloadThreadPool pool;
    private File dir;
    private ZYTiKuKaoShi paper;

    public PaperDownloader(Context context, File dir, int key, ZYTiKuKaoShi paper) {
        this.context = context;
        this.dir = dir;
        this.paper = paper;
        this.key = String.valueOf(key);
        // Same sizing as HandoutDownloader's pool: 3 core threads, up to 5, a queue of 15, and
        // extra tasks silently discarded.
        pool = new DownloadThreadPool(3, 5, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(15), new ThreadPoolExecutor.DiscardPolicy());
    }

    protected List<String> splitUrl(String original) {
        List<String> strings = new ArrayList<>();
        String prefix = "";
        String suffix = "";
        int count = original.indexOf("://");
        if (count != -1) {
            prefix = original.substring(0, count + 3);
            suffix = original.substring(count + 3);
        } else {
            suffix = original;
        }

        count = suffix.indexOf("/");
        if (count != -1) {
            String url = prefix + suffix.substring(0, count + 1);
            String fileName = suffix.substring(count + 1);

            strings.add(url);
            strings.add(fileName);
        }
        return strings;
    }

    /**
     * Blocks the calling executor thread until the Glide load settles. The image is then counted
     * whether or not its file was written.
     */
    private boolean saveImage(String dir, String url, String fileName) {
        // Glide loads asynchronously; the counting below waits until onResourceReady has written
        // the file or the load has failed.
        final CountDownLatch loaded = new CountDownLatch(1);
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                FileOutputStream out = null;
                try {
                    // Any existing file is deleted and created again, so an earlier copy is
                    // replaced.
                    File file = new File(dir + "/" + fileName);
                    if (file.exists()) {
                        file.delete();
                    }

                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    out = new FileOutputStream(file);
                    // The extension includes the dot and is compared in lower case, so "a.GIF"
                    // matches ".gif". A name with no dot is compared whole.
                    int end = fileName.lastIndexOf(".");
                    String extension = fileName;
                    if (end >= 0) {
                        extension = fileName.substring(end);
                    }

                    if (TextUtils.equals(extension.toLowerCase(), ".gif") || resource.getCurrent() instanceof GifDrawable) {
                        try {
                            // Only the first frame is kept. If the resource is not itself a
                            // GifDrawable, the cast throws and nothing is written.
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // PNG is lossless, so the quality argument 50 has no effect.
                            gifDrawable.getFirstFrame().compress(Bitmap.CompressFormat.PNG, 50, out);
                        } catch (Exception e) {
                        }
                    } else {
                        Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                        bmp.compress(Bitmap.CompressFormat.PNG, 50, out);
                    }
                    out.close();
                } catch (Exception e) {
                }
                loaded.countDown();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure and clearing also release the latch, so await() cannot wait forever on
                // an image that never loads.
                loaded.countDown();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                loaded.countDown();
            }
        });
        try {
            loaded.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns without counting this image.
            return done;
        }

        synchronized (this) {
            doneCount++;
            if (listener != null) {
                // Computed in int and then widened: 3 of 4 images gives 1,536,000 of 2,048,000.
                // The product stays in int range up to 4194 images.
                listener.onProgress(doneCount * 500 * 1024, totalCount * 500 * 1024, key);
            }

            // The IDLE check keeps a released downloader from being reported finished.
            if (state != STATE_IDLE && doneCount >= totalCount) {
                state = STATE_FINISHED;
                if (listener != null) {
                    listener.onStateChanged(key, STATE_FINISHED);
                }
                if (pool != null && !pool.isShutdown()) {
                    pool.shutdown();
                    pool.shutdownNow();
                }
            }
        }
        return done;

    }

    /**
     * The executor keeps running, but each image task still queued sees IDLE and returns without
     * saving.
     */
    public void release() {
        listener = null;
        state = STATE_IDLE;

        if (pool != null && !pool.isShutdown()) {
            pool.shutdown();
            pool.shutdownNow();
        }
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void pause() {
        this.state = STATE_STOPPED;
        if (this.listener != null) {
            listener.onStateChanged(key, STATE_STOPPED);
        }
    }

    public void stop() {
        this.state = STATE_PAUSED;
        if (listener != null) {
            listener.onStateChanged(key, STATE_PAUSED);
        }
    }

    /**
     * Only sets the state and notifies; images are fetched by startDownload().
     */
    public void start() {
        this.state = STATE_STARTED;
        if (listener != null) {
            listener.onStateChanged(key, STATE_STARTED);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }


    public void startDownload() {
        state = STATE_STARTED;
        if (listener != null) {
            listener.onStateChanged(key, STATE_STARTED);
        }

        // The gate takes effect only when a listener is attached. Without one the download goes
        // ahead. Unlike HandoutDownloader, this gate does not depend on whether the app is
        // started.
        if (AppSettings.getPlayOnline().equals("1") && !AppSettings.getPlayTopDownload() || (NetworkUtils.isMobileNetwork(context) && AppSettings.getDownloadWifi())) {
            if (listener != null) {
                listener.onStateChanged(key, STATE_PAUSED);
                state = STATE_PAUSED;
                pool.shutdown();
                pool.shutdownNow();
                return;
            }
        }

        String path = dir.getAbsolutePath();
        // With no questions nothing is written, and the state stays STARTED without a further
        // callback.
        if (paper.getQuestions().size() > 0) {
            json = new Gson().toJson(paper,ZYTiKuKaoShi.class);
            FileUtil.writeText(json, path + "/paper.txt");
            // A paper with no extra images is finished as soon as its JSON is written.
            if (paper.getExpendData() != null && paper.getExpendData().size() > 0) {
                totalCount = paper.getExpendData().size();
                // Each start is a new pass over all the images: a pass that was paused counts again
                doneCount = 0;
                for (String o : paper.getExpendData()) {
                    // The single thread saves images one at a time, each waiting on its own latch.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // A pause, stop or release leaves the images still queued unsaved
                            if (state != STATE_STARTED) {
                                return;
                            }
                            // split drops trailing empty strings, so a path made only of slashes
                            // gives an empty array, and the whole path is then used as the name.
                            String[] split = o.split("/");
                            String fileName = "";
                            if (split.length > 0) {
                                fileName = split[split.length - 1];
                            } else {
                                fileName = o;
                            }
                            // Save into the paper folder under the last path segment as file name
                            saveImage(path, AppSettings.getBaseUrl() + o, fileName);
                        }
                    });
                }
            } else {
                state = STATE_FINISHED;
                if (listener != null) {
                    listener.onStateChanged(key, STATE_FINISHED);
                }
                if (pool != null && !pool.isShutdown()) {
                    pool.shutdown();
                    pool.shutdownNow();
                }
            }
        } else {
            // Toast.makeText needs a thread with a Looper, so this path expects to be called from
            // such a thread.
            Toast.makeText(context, "该试卷内无试题", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Each override only calls the ThreadPoolExecutor behaviour.
     */
    private class DownloadThreadPool extends ThreadPoolExecutor {

        private DownloadThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public DownloadThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        @Override
        protected void terminated() {
            super.terminated();
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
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
}
