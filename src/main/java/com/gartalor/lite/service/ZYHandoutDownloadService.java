/*
 * Runs handout downloads one at a time and records each handout's state in its row through
 * CourseDao. downloader builds a HandoutDownloader from the handout's row on first use and caches
 * it with its target file. add, start, startNext and resume choose what runs, tracked by
 * runningId, while stop, cancel and done end or halt a task. The listener routes completion to
 * done, and a failure of the running task to a stopped status followed by startNext.
 */
package com.gartalor.lite.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.HandoutRecord;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads handouts, one at a time, in the order they were added, each with a HandoutDownloader
 * into its own folder. The handout's download_status follows the task: 3 waiting, 1 running,
 * 2 stopped, 4 downloaded (with its local file).
 */
public class ZYHandoutDownloadService extends Service {

    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_STOPPED = 2;
    private static final int STATUS_WAITING = 3;
    private static final int STATUS_DONE = 4;

    private final DownloadBinder binder = new DownloadBinder();
    // handout id -> downloader, in the order added
    private final Map<Long, HandoutDownloader> tasks = new LinkedHashMap<>();
    /**
     * Handout id -> absolute path of its target file, held until done passes it to
     * CourseDao.updateHandoutFile.
     */
    private final Map<Long, String> files = new LinkedHashMap<>();
    /**
     * Set only by start; stop, cancel, done and a running task's failure reset it to 0.
     */
    private long runningId;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Map.Entry<Long, HandoutDownloader> entry : tasks.entrySet()) {
            entry.getValue().release();
            // The running handout is marked stopped (2); the others keep their stored status while
            // every downloader is released.
            if (entry.getKey() == runningId) {
                CourseDao.updateHandoutStatus(this, entry.getKey(), STATUS_STOPPED);
            }
        }
        tasks.clear();
    }

    public class DownloadBinder extends Binder {

        public void addDownload(long id) {
            add(id);
        }

        // The handout downloading now, 0 when none
        public Long getRunningId() {
            return runningId;
        }

        public void startTask(long id) {
            start(id);
        }

        public void pauseTask(long id) {
            // Pausing marks the handout waiting (3), which resumeDownloads looks for; stopTask's
            // status 2 is skipped by resume.
            stop(id, STATUS_WAITING);
        }

        public void stopTask(long id) {
            stop(id, STATUS_STOPPED);
        }

        public void cancelTask(long id) {
            cancel(id);
        }

        // Starts the first waiting handout again (after mobile data was allowed), when none runs
        public void resumeDownloads() {
            resume();
        }
    }

    private synchronized void add(long id) {
        // A handout already queued, or one without a row or download URL, is ignored; otherwise
        // downloader has just created and queued its task.
        if (tasks.containsKey(id) || downloader(id) == null) {
            return;
        }
        CourseDao.updateHandoutStatus(this, id, STATUS_WAITING);
        startNext();
    }

    // The task of the handout, made from its row the first time
    private HandoutDownloader downloader(long id) {
        HandoutDownloader downloader = tasks.get(id);
        if (downloader != null) {
            return downloader;
        }
        HandoutRecord record = CourseDao.getHandout(this, id);
        if (record == null || TextUtils.isEmpty(record.downUrl)) {
            return null;
        }
        File dir = NetworkUtils.getDownloadDir(this, record.localPath, String.valueOf(id));
        // The file name is the URL's last path segment: ".../notes/ch1.pdf" gives "ch1.pdf", and a
        // URL with no '/' is used whole.
        String fileName = record.downUrl.substring(record.downUrl.lastIndexOf('/') + 1);
        downloader = new HandoutDownloader(getApplicationContext(), dir, record.downUrl, fileName, id,
                record.downloadSize, record.totalSize);
        downloader.setListener(listener);
        tasks.put(id, downloader);
        files.put(id, new File(dir, fileName).getAbsolutePath());
        return downloader;
    }

    private synchronized void start(long id) {
        HandoutDownloader downloader = downloader(id);
        if (downloader == null) {
            return;
        }
        // Starting one handout while another runs sends the other back to waiting, so it can be
        // resumed later.
        if (runningId != 0 && runningId != id) {
            stop(runningId, STATUS_WAITING);
        }
        runningId = id;
        CourseDao.updateHandoutStatus(this, id, STATUS_RUNNING);
        downloader.retry();
    }

    private synchronized void startNext() {
        if (runningId != 0) {
            return;
        }
        for (Map.Entry<Long, HandoutDownloader> entry : tasks.entrySet()) {
            // startNext picks by downloader state, while resume picks by the row's download_status
            // being 3.
            if (entry.getValue().getState() == HandoutDownloader.STATE_IDLE) {
                start(entry.getKey());
                return;
            }
        }
    }

    private synchronized void resume() {
        if (runningId != 0) {
            return;
        }
        for (Long id : tasks.keySet()) {
            HandoutRecord record = CourseDao.getHandout(this, id);
            if (record != null && record.downloadStatus == STATUS_WAITING) {
                start(id);
                return;
            }
        }
    }

    private synchronized void stop(long id, int status) {
        HandoutDownloader downloader = tasks.get(id);
        if (downloader != null) {
            downloader.stop();
        }
        CourseDao.updateHandoutStatus(this, id, status);
        // Stopping does not start another task; the queue stays idle until add, start, resume or a
        // finish calls startNext.
        if (runningId == id) {
            runningId = 0;
        }
    }

    /**
     * Cancelling drops the task without changing the handout's row; only when it was running does
     * the next idle task start.
     */
    private synchronized void cancel(long id) {
        HandoutDownloader downloader = tasks.remove(id);
        files.remove(id);
        if (downloader != null) {
            downloader.release();
        }
        if (runningId == id) {
            runningId = 0;
            startNext();
        }
    }

    private synchronized void done(long id) {
        // The path is taken before removal and written with status 4; it is null when the task was
        // already removed, for example by cancel.
        String file = files.remove(id);
        HandoutDownloader downloader = tasks.remove(id);
        if (downloader != null) {
            downloader.release();
        }
        CourseDao.updateHandoutFile(this, id, file, STATUS_DONE);
        if (runningId == id) {
            runningId = 0;
        }
        startNext();
    }

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(long done, long total, String appId) {
        }

        @Override
        public void onCompleted(String appId) {
            // downloader gave each HandoutDownloader the handout id, so the downloader id parses
            // back with Long.parseLong.
            done(Long.parseLong(appId));
        }

        @Override
        public void onStateChanged(String appId, int state) {
            long id = Long.parseLong(appId);
            if (state == HandoutDownloader.STATE_FINISHED) {
                done(id);
            } else if (state == HandoutDownloader.STATE_FAILED && runningId == id) {
                CourseDao.updateHandoutStatus(ZYHandoutDownloadService.this, id, STATUS_STOPPED);
                runningId = 0;
                startNext();
            }
        }
    };
}
