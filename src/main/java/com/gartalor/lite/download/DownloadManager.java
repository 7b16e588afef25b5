/*
 * Streams an HTTP response body into a file, asking the server with a Range header to continue
 * after the bytes already on disk. Each request is an OkHttp Call queued on the shared client. The
 * calls list and lastCall record what was started so that cancel and cancelAll can stop it, and
 * every path of the callback removes its call from the list. Callback methods run on OkHttp's
 * worker threads, not the main thread.
 */
package com.gartalor.lite.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over HTTP into dir/fileName, resuming from the bytes already on disk, and
 * reports progress and the outcome to a DownloadCallback (on the download thread).
 */
public class DownloadManager {

    /**
     * Download progress and outcome. Implementers override the pair of names they use.
     */
    public interface DownloadCallback {
        /**
         * Each short name forwards to its longer twin, and the manager calls only the short names,
         * so an implementer may override either; overriding a short name replaces the forward.
         */
        default void onSuccess() {
            onDownloadSuccess();
        }

        default void onDownloadSuccess() {
        }

        default void onProgress(int progress, long doneBytes, long totalBytes) {
            onDownloadProgress(progress, doneBytes, totalBytes);
        }

        default void onDownloadProgress(int progress, long doneBytes, long totalBytes) {
        }

        default void onFailure() {
            onDownloadFailed();
        }

        default void onDownloadFailed() {
        }
    }

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance; the second
     * check inside the lock stops two threads from each creating one.
     */
    private static volatile DownloadManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final List<Call> calls = new ArrayList<>();
    private Call lastCall;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void download(String url, String dir, String fileName, DownloadCallback callback) {
        download(url, dir, fileName, 0, callback);
    }

    /**
     * totalSize: the size the server announced, used while the response gives no length.
     */
    public void download(String url, String dir, String fileName, final long totalSize, final DownloadCallback callback) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final File file = new File(folder, fileName);
        // The size of an existing partial file is the resume point: 400 bytes on disk sends Range
        // bytes=400-, and no file sends bytes=0-.
        final long start = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + start + "-").build();
        final Call call = client.newCall(request);
        synchronized (calls) {
            calls.add(call);
            lastCall = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                remove(c);
                // A cancelled call also lands here; it is removed but not reported as a failure.
                if (!c.isCanceled() && callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    // 416 on a resumed request: the file on disk already holds every byte
                    if (response.code() == 416 && start > 0) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    }
                    if (!response.isSuccessful() || response.body() == null) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                        return;
                    }
                    // 206: the server resumes at start; otherwise it sends the whole file again
                    long offset = response.code() == 206 ? start : 0;
                    long length = response.body().contentLength();
                    // Example: 400 bytes on disk and a 206 with content length 600 give a total of
                    // 1000. An unknown length (-1) falls back to totalSize, which is 0 from the
                    // four-argument download.
                    long total = length > 0 ? offset + length : totalSize;
                    try (InputStream in = response.body().byteStream();
                         RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                        // Drops anything past the resume point; after a 200 (offset 0) this
                        // empties the file before the whole body is written.
                        out.setLength(offset);
                        out.seek(offset);
                        byte[] buffer = new byte[8192];
                        long done = offset;
                        int read;
                        int lastProgress = -1;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // 250 of 1000 bytes gives 25. With a total of 0 the value stays 0 and
                            // is reported once.
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a change of percent is reported, so a known total gives about
                            // one call per percent however small the reads are.
                            if (progress != lastProgress && callback != null) {
                                lastProgress = progress;
                                callback.onProgress(progress, done, total);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (IOException e) {
                    // Cancelling mid-stream makes the read throw; the isCanceled check keeps that
                    // from showing as a failure.
                    if (!c.isCanceled() && callback != null) {
                        callback.onFailure();
                    }
                } finally {
                    response.close();
                    // Runs on every path, including the 416 and failed-response returns.
                    remove(c);
                }
            }
        });
    }

    private void remove(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /**
     * Cancels the download started last.
     */
    public void cancel() {
        synchronized (calls) {
            // lastCall is the call most recently started, whether or not it has finished; clearing
            // it makes a second cancel do nothing.
            if (lastCall != null) {
                lastCall.cancel();
                calls.remove(lastCall);
                lastCall = null;
            }
        }
    }

    public void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
            lastCall = null;
        }
    }
}
