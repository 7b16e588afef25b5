/*
 * Turns DownloadManager callbacks into changes on one HandoutDownloader, whose package-private
 * state, listener, pool and byte counters it reads and writes directly. Success marks the
 * downloader finished, tells its listener and shuts its pool down. Progress goes to the listener
 * and is stored on the downloader. Failure marks it failed and may queue a RetryRunnable on the
 * downloader's pool, which calls download() again with the values captured here.
 */
package com.gartalor.lite.service;

import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.download.DownloadManager;
import com.gartalor.lite.utils.Logger;

import java.io.File;

class HandoutDownloadListener implements DownloadManager.DownloadCallback {

    final String url;
    final String dir;
    final String fileName;
    final long totalBytes;
    final HandoutDownloader downloader;
    final long doneBytes;

    HandoutDownloadListener(HandoutDownloader downloader, String url, String dir, String fileName, long totalBytes, long doneBytes) {
        this.downloader = downloader;
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.totalBytes = totalBytes;
        this.doneBytes = doneBytes;

    }

    @Override
    public void onSuccess() {
        downloader.state = HandoutDownloader.STATE_FINISHED;
        if (downloader.listener != null) {
            downloader.listener.onStateChanged(downloader.key, HandoutDownloader.STATE_FINISHED);
        }
        // Shutting the pool down also makes its afterExecute hook stop scheduling restarts, since
        // that hook checks isShutdown() first.
        if (downloader.pool != null && !downloader.pool.isShutdown()) {
            downloader.pool.shutdown();
            downloader.pool.shutdownNow();
        }

        Logger.debug("HandoutDown", url + "成功");
    }

    @Override
    public void onProgress(int progress, long total, long doneLength) {

        // The counters on the downloader are updated only while a listener is attached, so a later
        // retry() resumes from the last values stored while one was set.
        if (downloader.listener != null) {

            downloader.listener.onProgress(doneLength, total, downloader.key);
            downloader.doneBytes = doneLength;
            downloader.totalBytes = total;
        }
    }

    @Override
    public void onFailure() {
        // A download the user paused or stopped keeps that state and is not retried.
        if (downloader.state == HandoutDownloader.STATE_IDLE || downloader.state == HandoutDownloader.STATE_PAUSED || downloader.state == HandoutDownloader.STATE_STOPPED) {
            return;
        }
        downloader.state = HandoutDownloader.STATE_FAILED;
        if (downloader.listener != null) {
            downloader.listener.onStateChanged(downloader.key, HandoutDownloader.STATE_FAILED);
        }
        // Without an auth key the failure is still reported, but no retry is queued.
        if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            return;
        }
        Logger.debug("HandoutDown", url + "失败");
        // A retry is queued only while the partial file (the name with "1" appended) exists in the
        // folder.
        File file = new File(dir + File.separator + fileName + "1");
        if (file.exists()) {
            // getTaskCount() counts every task the pool has ever accepted, so this caps queued
            // retries at 10 per downloader.
            if (downloader.pool.getTaskCount() < 10) {
                if (!downloader.pool.isShutdown()) {
                    downloader.pool.execute(new RetryRunnable(this));
                }
            }
        }
    }
}
