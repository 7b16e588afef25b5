/*
 * Queues course video downloads keyed by lesson id and mirrors each task into the lesson's row
 * through the content provider. add looks the lesson up, builds a TsDownloader in its own folder,
 * marks the row waiting and calls startNext, which starts the first idle task while none runs. The
 * listener maps the downloader's video key back to the lesson; finish writes the final status,
 * removes the task, clears runningId and starts the next. add, startNext and finish are
 * synchronized on the service.
 */
package com.gartalor.lite.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseEntity;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.DownloadTable;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads course videos, one at a time, in the order they were added. Each lesson's HLS video
 * goes with a TsDownloader into its own folder; its row in the course table (chooseclass) follows
 * the task: waiting, running, paused, completed with the local playlist, or failed.
 */
public class ZYDownloadService extends Service {

    // Playlist that TsDownloader writes with the local segment names
    private static final String LOCAL_PLAYLIST = "output.m3u8";

    private final DownloadBinder binder = new DownloadBinder();
    // lesson id -> downloader, in the order added; the first unfinished one runs
    private final Map<Integer, TsDownloader> tasks = new LinkedHashMap<>();
    // video key (the downloader's id) -> lesson id
    private final Map<String, Integer> lessons = new LinkedHashMap<>();
    /**
     * Lesson id of the running task; 0 means none runs, and startNext starts a task only while it
     * is 0.
     */
    private int runningId;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the running task's row becomes paused; waiting rows keep their status, though every
        // downloader is released and the queue emptied.
        for (Map.Entry<Integer, TsDownloader> entry : tasks.entrySet()) {
            entry.getValue().release();
            if (entry.getKey() == runningId) {
                setStatus(entry.getKey(), CourseEntity.STATUS_PAUSED);
            }
        }
        tasks.clear();
    }

    public class DownloadBinder extends Binder {

        // Queues the lesson in the quality chosen on the course list (1 normal, 2 high, 3 super).
        public void addDownload(int lessonId, int quality) {
            add(lessonId, quality);
        }

        public void addDownload(int lessonId) {
            add(lessonId, 1);
        }

        public void addTask(int lessonId) {
            add(lessonId, 1);
        }
    }

    private synchronized void add(int lessonId, int quality) {
        CourseRecord record = CourseDao.getCourse(this, lessonId);
        // A missing row, an empty video key or a lesson already queued returns with no change, so
        // adding twice neither duplicates nor restarts a task.
        if (record == null || TextUtils.isEmpty(record.videoKey) || tasks.containsKey(lessonId)) {
            return;
        }
        File dir = NetworkUtils.getDownloadDir(this, "", "video" + File.separator + lessonId);
        TsDownloader downloader = new TsDownloader(getApplicationContext(), dir, record.videoKey, 0, quality);
        downloader.setListener(listener);
        tasks.put(lessonId, downloader);
        lessons.put(record.videoKey, lessonId);
        ContentValues values = new ContentValues();
        values.put("download_status", CourseEntity.STATUS_WAITING);
        values.put("isdown", 5);
        // local_path is set to the playlist path before any segment exists, so finish can later
        // copy it into data2.
        values.put("local_path", new File(dir, LOCAL_PLAYLIST).getAbsolutePath());
        update(lessonId, values);
        startNext();
    }

    // Starts the first waiting task when none runs.
    private synchronized void startNext() {
        if (runningId != 0) {
            return;
        }
        for (Map.Entry<Integer, TsDownloader> entry : tasks.entrySet()) {
            // Only idle tasks start; paused or started ones are skipped.
            if (entry.getValue().getState() == TsDownloader.STATE_IDLE) {
                runningId = entry.getKey();
                entry.getValue().startDownloading();
                return;
            }
        }
    }

    private synchronized void finish(int lessonId, int status) {
        setStatus(lessonId, status);
        // A finished lesson plays from its local playlist (read as the high-quality path)
        String localPath = status == CourseEntity.STATUS_COMPLETED ? CourseDao.getCourse(this, lessonId).localPath : null;
        if (!TextUtils.isEmpty(localPath)) {
            ContentValues values = new ContentValues();
            values.put("data2", localPath);
            update(lessonId, values);
        }
        TsDownloader downloader = tasks.remove(lessonId);
        if (downloader != null) {
            downloader.release();
        }
        // runningId is cleared only when this lesson was the running one, so finishing a waiting
        // task does not start a second download beside the running one.
        if (runningId == lessonId) {
            runningId = 0;
        }
        startNext();
    }

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(long done, long total, String appId) {
            // Events for a key that add never stored are dropped.
            Integer lessonId = lessons.get(appId);
            if (lessonId != null) {
                ContentValues values = new ContentValues();
                values.put("download_size", done);
                values.put("total_size", total);
                update(lessonId, values);
            }
        }

        @Override
        public void onCompleted(String appId) {
            Integer lessonId = lessons.get(appId);
            if (lessonId != null) {
                finish(lessonId, CourseEntity.STATUS_COMPLETED);
            }
        }

        @Override
        public void onStateChanged(String appId, int state) {
            Integer lessonId = lessons.get(appId);
            if (lessonId == null) {
                return;
            }
            // onCompleted and STATE_COMPLETED both lead to finish; STATE_STOPPED marks the lesson
            // failed and frees the queue for the next task.
            if (state == TsDownloader.STATE_STARTED) {
                setStatus(lessonId, CourseEntity.STATUS_RUNNING);
            } else if (state == TsDownloader.STATE_COMPLETED) {
                finish(lessonId, CourseEntity.STATUS_COMPLETED);
            } else if (state == TsDownloader.STATE_PAUSED) {
                setStatus(lessonId, CourseEntity.STATUS_PAUSED);
            } else if (state == TsDownloader.STATE_STOPPED) {
                finish(lessonId, CourseEntity.STATUS_FAILED);
            }
        }
    };

    private void setStatus(int lessonId, int status) {
        ContentValues values = new ContentValues();
        values.put("download_status", status);
        update(lessonId, values);
    }

    private void update(int lessonId, ContentValues values) {
        // Matches on server_id alone, so every row with this lesson id changes, whatever its
        // class_id or user.
        getContentResolver().update(DownloadTable.CONTENT_URI, values, "server_id=?", new String[]{String.valueOf(lessonId)});
    }
}
