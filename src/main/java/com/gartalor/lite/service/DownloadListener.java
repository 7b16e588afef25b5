/*
 * Callbacks a downloader uses to report byte progress, completion and integer state codes.
 */
package com.gartalor.lite.service;

public interface DownloadListener {
    void onProgress(long done, long total, String appId);

    void onCompleted(String appId);
    void onStateChanged(String appId, int state);
}
