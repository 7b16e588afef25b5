/*
 * Runs question-paper downloads in a bound service, keyed by server id. Three static maps hold,
 * for each id, its PaperDownloader, its ChoosetikuTypeEntity record and its ZYTiKuKaoShi exam.
 * DownloadBinder methods start, pause, resume, cancel and query tasks, write numeric states
 * through CourseDao and broadcast a download-status intent. canDownload, set from the network type
 * by a connectivity receiver or refreshNetworkState, decides whether tasks start or pause. A new
 * task starts only while no downloader reports state 200. When a downloader reports 400, the id's
 * folder size is stored, the id is dropped from all three maps, the next queued type is started
 * and a downloaded broadcast is sent.
 */
package com.gartalor.lite.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.FileUtil;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYTiKuDownloadService extends Service {
    /**
     * startDownload adds an id to all three maps together; cancel and state 400 remove it from all
     * three, while pauseDownloads removes only the downloadRecords entry.
     */
    public static ConcurrentHashMap<Integer, PaperDownloader> downloadTasks = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, ChoosetikuTypeEntity> downloadRecords = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, ZYTiKuKaoShi> tikuMap = new ConcurrentHashMap<>();
    private final String tag = ZYTiKuDownloadService.class.getSimpleName();
    /**
     * Reported by isRunning; set true at construction and again by every start command that
     * carries an intent.
     */
    private boolean started = true;
    private Context context;
    /**
     * False until a connectivity broadcast or refreshNetworkState sets it; read by startDownload,
     * resumeCurrentDownload and resumeDownloads.
     */
    private boolean canDownload = false;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private long timestamp;

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * Asks CourseDao for the next queued type and does nothing if there is none. If downloads are
     * allowed and an exam is cached for that id, it is started through the binder; otherwise
     * resumeDownloads runs over the existing tasks.
     */
    private synchronized void resumeCurrentDownload() {
        ChoosetikuTypeEntity type = CourseDao.queryNextType(context);
        if (type != null) {
            if (canDownload) {
                if (tikuMap.get(type.serverId) != null) {
                    binder.startDownload(type.serverId, tikuMap.get(type.serverId));
                } else {
                    resumeDownloads();
                }

            } else {
                resumeDownloads();
            }
        }
    }

    /**
     * Counts downloaders whose state is 200. Callers use a count of 1 or more to keep another task
     * from starting.
     */
    private synchronized int countFinished() {
        int count = 0;
        for (Map.Entry<Integer, PaperDownloader> entry : downloadTasks.entrySet()) {
            PaperDownloader downloader = entry.getValue();
            if (downloader != null && downloader.getState() == 200) {
                count++;
            }
        }
        return count;

    }

    /**
     * For each task, if downloads are allowed and no downloader is in state 200, the database is
     * checked for a downloading row (or a pending row if none), and this downloader is started
     * only when a row is found. countFinished is evaluated again for every entry.
     */
    private synchronized void resumeDownloads() {

        for (Map.Entry<Integer, PaperDownloader> entry : downloadTasks.entrySet()) {
            PaperDownloader downloader = entry.getValue();
            if (downloader != null && canDownload && countFinished() < 1) {
                Cursor cursor = CourseDao.queryDownloading(context);
                // An empty downloading result is closed and replaced by the pending query.
                if (cursor != null && !cursor.moveToFirst()) {
                    cursor.close();
                    cursor = CourseDao.queryPending(context);
                }
                if (cursor != null && cursor.moveToFirst()) {
                    downloader.startDownload();
                }
                // Closes whichever cursor is left, downloading or pending.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // One broadcast per map entry, so none when there are no tasks.
            Intent intent = new Intent("com.gartalor.lite.service.downloadstatus");
            sendBroadcast(intent);
        }

    }

    /**
     * For each record, writes download state 3, drops the record and releases the task with the
     * same key. The downloader stays in downloadTasks and the exam stays in tikuMap, so a later
     * startDownload can reuse them and put the record back.
     */
    private synchronized void pauseDownloads() {
        for (Map.Entry<Integer, ChoosetikuTypeEntity> entry : downloadRecords.entrySet()) {
            ChoosetikuTypeEntity recordEntity = entry.getValue();
            if (recordEntity != null) {
                CourseDao.updateDownloadState(context, recordEntity.serverId, 3);

                // ConcurrentHashMap allows removal while its entry set is being iterated.
                downloadRecords.remove(entry.getKey());
            }
            PaperDownloader downloader = downloadTasks.get(entry.getKey());
            if (downloader != null) {
                downloader.release();
            }
            Intent intent = new Intent("com.gartalor.lite.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    public class DownloadBinder extends Binder {
        /**
         * Returns the server_id of the first downloading row for a logged-in user, or 0 when
         * logged out or when there is no such row.
         */
        public Integer getCurrentServerId() {
            if (NetworkUtils.getLoginUser() != null) {
                Cursor cursor = CourseDao.queryDownloading(context);
                if (cursor != null && cursor.moveToFirst()) {
                    Integer serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    if (cursor != null) {
                        cursor.close();
                    }
                    return serverId;
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return 0;
        }

        public boolean isRunning() {
            return started;
        }

        /**
         * Attached to every downloader the binder creates. The tag is the server id as a decimal
         * string and is parsed back with Integer.parseInt.
         */
        private DownloadListener progressCallback = new DownloadListener() {
            @Override
            public void onProgress(long read, long total, String tag) {
                // Example: 512 of 2048 bytes gives 25. With total 0 and read above 0 the double is
                // infinite and casts to Integer.MAX_VALUE, so the update is dropped; read 0 with
                // total 0 gives NaN, which casts to 0.
                int progress = (int) (((double) read / total) * 100);
                if (progress > 100) {
                    return;
                }
                int serverId = Integer.parseInt(tag);
                ChoosetikuTypeEntity entity = downloadRecords.get(serverId);
                // Ids without a record, such as ones pauseDownloads removed, get no size updates
                // in the database.
                if (entity == null) {
                    return;
                }
                // The raw byte counts are stored, not the percentage.
                CourseDao.updateDownloadedSize(context, entity.serverId, read);
                CourseDao.updateTotalSize(context, entity.serverId, total);
            }

            @Override
            public void onStateChanged(String tag, int state) {
                int serverId = Integer.parseInt(tag);
                // Broadcast before the record check, so listeners hear about every state change,
                // including untracked ids.
                Intent intent = new Intent("com.gartalor.lite.service.downloadstatus");
                sendBroadcast(intent);
                ChoosetikuTypeEntity entity = downloadRecords.get(serverId);
                if (entity == null) {
                    return;
                }
                // Downloader states map to CourseDao download states as 200 to 1, 300 to 2, 400 to
                // 4 and 500 to 3; 100 and any other value write nothing.
                switch (state) {
                    case 100:
                        break;
                    case 200:
                        CourseDao.updateDownloadState(context, entity.serverId, 1);
                        break;
                    case 300:
                        CourseDao.updateDownloadState(context, entity.serverId, 2);
                        break;
                    case 400:
                        CourseDao.updateDownloadState(context, entity.serverId, 4);
                        // Reads back the path that startDownload saved with updateDownloadPath and
                        // stores that folder's total size.
                        String path = CourseDao.getDownloadPath(context, entity.serverId);
                        long totalSize = FileUtil.getDirSize(new File(path));

                        CourseDao.updateDirSize(context, entity.serverId, totalSize);
                        // The id leaves all maps before resumeCurrentDownload, so a later
                        // startDownload for it builds a new downloader.
                        downloadTasks.remove(serverId);
                        tikuMap.remove(serverId);
                        downloadRecords.remove(serverId);
                        resumeCurrentDownload();
                        Intent _intent = new Intent("com.gartalor.lite.service.tikudownloaded");
                        sendBroadcast(_intent);
                        break;
                    case 500:
                        CourseDao.updateDownloadState(context, entity.serverId, 3);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCompleted(String tag) {

            }
        };
        /**
         * Proceeds only when an exam is passed or already cached and the type row exists. Reuses
         * the task for this id or creates one in a directory from NetworkUtils.getTikuDir. It then
         * writes task state 5, and if downloads are allowed it starts the task only when no
         * downloader is in state 200, otherwise pausing it with state 3.
         */
        public void startDownload(int serverId, ZYTiKuKaoShi exam) {

            // onCreate passes a null exam, so its call does something only if tikuMap already
            // holds the id.
            if (tikuMap.get(serverId) == null && exam == null) {
                return;
            }
            ChoosetikuTypeEntity entity = CourseDao.getTypeByServerId(context, serverId);
            if (entity == null) {
                return;
            }
            if (serverId > 0) {
                PaperDownloader downloader = downloadTasks.get(serverId);
                if (downloader == null) {
                    File dir = NetworkUtils.getTikuDir(context, entity.subjectId, serverId);
                    // Without a directory nothing is recorded or registered.
                    if (dir == null) {
                        return;
                    }
                    CourseDao.updateDownloadPath(context, serverId, dir.getAbsolutePath());
                    downloader = new PaperDownloader(context, dir, serverId, exam);
                    downloadTasks.put(serverId, downloader);
                    downloadRecords.put(serverId, entity);
                    tikuMap.put(serverId, exam);
                    downloader.setListener(progressCallback);
                } else {
                    if (!downloadTasks.containsKey(serverId)) {
                        downloadTasks.put(serverId, downloader);
                    }
                    // Puts the record back if pauseDownloads removed it, so progress and state
                    // callbacks reach the database again.
                    if (!downloadRecords.containsKey(serverId)) {
                        downloadRecords.put(serverId, entity);
                    }
                    // Sets the listener only when the downloader has none, so an existing listener
                    // is kept.
                    if (progressCallback != null && downloader.getListener() == null) {
                        downloader.setListener(progressCallback);
                    }
                }
                CourseDao.updateTaskState(context, serverId, 5);
                if (canDownload) {
                    // Example: another downloader already in state 200 means this one is written
                    // state 3 and paused instead of started.
                    if (countFinished() >= 1) {
                        CourseDao.updateDownloadState(context, serverId, 3);
                        downloader.pause();
                    } else {
                        CourseDao.updateDownloadState(context, serverId, 1);
                        downloader.startDownload();
                    }
                } else {
                    // When downloads are not allowed, only a downloader in state 100 is paused;
                    // any other state is left as it is.
                    if (downloader.getState() == 100) {
                        CourseDao.updateDownloadState(context, serverId, 3);
                        downloader.pause();
                    }
                }
            }
        }

        /**
         * Returns the downloader's state code rather than a percentage: 100 when no task exists
         * and 0 for ids of 0 or less.
         */
        public int getProgress(int serverId) {
            ChoosetikuTypeEntity entity = CourseDao.getTypeByServerId(context, serverId);
            if (serverId > 0) {
                PaperDownloader downloader = downloadTasks.get(serverId);
                if (downloader == null) return 100;
                return downloader.getState();
            }
            return 0;
        }

        /**
         * Needs both a type row and a task. Releases the downloader, drops the id from all maps
         * and writes download and task state 0.
         */
        public void cancel(int serverId) {
            ChoosetikuTypeEntity entity = CourseDao.getTypeByServerId(context, serverId);
            if (entity == null) {
                return;
            }
            if (serverId > 0) {
                PaperDownloader downloader = downloadTasks.get(serverId);
                if (downloader == null) return;
                downloader.release();
                downloadTasks.remove(serverId);
                downloadRecords.remove(serverId);
                tikuMap.remove(serverId);
                CourseDao.updateDownloadState(context, serverId, 0);
                CourseDao.updateTaskState(context, serverId, 0);
            }
        }

        /**
         * Writes queue state 3 before the type lookup, so it is written even when that lookup
         * fails; an existing task then has pause() called on it.
         */
        public void resume(int serverId) {
            CourseDao.updateQueueState(context, serverId, 3);
            ChoosetikuTypeEntity entity = CourseDao.getTypeByServerId(context, serverId);
            if (entity == null) {
                return;
            }
            if (serverId > 0) {
                PaperDownloader downloader = downloadTasks.get(serverId);
                if (downloader == null) return;
                downloader.pause();
            }
        }

        /**
         * Writes download state 2 before the type lookup. After stopping the task it calls
         * resumeCurrentDownload so the next queued type can start.
         */
        public void pause(int serverId) {
            CourseDao.updateDownloadState(context, serverId, 2);
            ChoosetikuTypeEntity entity = CourseDao.getTypeByServerId(context, serverId);
            if (entity == null) {
                return;
            }
            if (serverId > 0) {
                PaperDownloader downloader = downloadTasks.get(serverId);
                if (downloader == null) return;
                downloader.stop();
                resumeCurrentDownload();
            }
        }

        /**
         * Always pauses tracked records first. If the wifi-down setting is on, downloads are
         * allowed and resumed whatever the network; otherwise Wi-Fi allows them, and mobile or any
         * other type blocks them. With no active network, canDownload keeps its previous value.
         */
        public void refreshNetworkState() {
            pauseDownloads();
            if (AppSettings.isWifiDown()) {
                canDownload = true;
                resumeDownloads();
            } else {
                connectivityManager = getConnectivityManager();
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int networkType = networkInfo.getType();
                    switch (networkType) {
                        case ConnectivityManager.TYPE_MOBILE:
                            canDownload = false;
                            pauseDownloads();
                            break;

                        case ConnectivityManager.TYPE_WIFI:
                            canDownload = true;
                            resumeDownloads();
                            break;
                        default:
                            canDownload = false;
                            pauseDownloads();
                    }
                }
            }
        }
        /**
         * Same as pauseDownloads; canDownload is left unchanged.
         */
        public void pauseAll() {
            pauseDownloads();
        }
    }
    /**
     * Created with the service object, so onCreate can call it and onBind always returns the same
     * instance.
     */
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binder methods and the receiver read context, so they depend on onCreate having run.
        this.context = this;
        File externalFilesDir = getExternalFilesDir(null);
        IntentFilter filter = new IntentFilter();
        // Time ticks are registered too, but the receiver acts only on connectivity changes.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        // For a logged-in user, restarts the first downloading row, or else the first pending row.
        if (NetworkUtils.getLoginUser() != null) {
            Cursor cursor = CourseDao.queryDownloading(context);
            if (cursor != null && !cursor.moveToFirst()) {
                cursor.close();
                cursor = CourseDao.queryPending(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                cursor.close();
                if (binder != null) {
                    binder.startDownload(serverId, null);
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent, as on a sticky restart, returns START_STICKY without resetting the stored
        // download states.
        if (intent == null) return START_STICKY;
        started = true;
        CourseDao.initDownloadStates(context);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * With the Wi-Fi-only setting on and a network connected, it sets canDownload from the network
     * type as refreshNetworkState does, but without the pause first. If the setting is off or
     * there is no connection, downloads are allowed and resumed.
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (AppSettings.getDownloadWifi() && NetworkUtils.isNetworkConnected(ZYTiKuDownloadService.this.context)) {
                    connectivityManager = getConnectivityManager();
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        int networkType = networkInfo.getType();
                        switch (networkType) {
                            case ConnectivityManager.TYPE_MOBILE:
                                canDownload = false;
                                pauseDownloads();
                                break;

                            case ConnectivityManager.TYPE_WIFI:
                                canDownload = true;
                                resumeDownloads();
                                break;
                            default:
                                canDownload = false;
                                pauseDownloads();
                        }
                    }
                } else {
                    canDownload = true;
                    resumeDownloads();
                }
            }
        }
    };

}
