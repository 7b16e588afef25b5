/*
 * Calls download() again on the downloader's pool, using the folder, URL, name and byte counts
 * captured when the failed listener was created.
 */
package com.gartalor.lite.service;

class RetryRunnable implements Runnable {
    final HandoutDownloadListener self;

    RetryRunnable(HandoutDownloadListener self) {
        this.self = self;
    }

    @Override
    public void run() {
        self.downloader.download(self.dir, self.url, self.fileName, self.doneBytes, self.totalBytes);
    }
}
