/*
 * upload starts one background thread that walks the key list and the path list in step, sending
 * one PUT per pair through a shared OkHttpClient. After each stored file it posts a progress
 * message. At the end it posts a success carrying the stored keys, or at the first failure it
 * stops and posts an error instead. Every listener call goes through the main-thread Handler and
 * reads listener at run time, so clearing the listener silences results still queued. Separate
 * upload calls run on separate threads at once.
 */
package com.gartalor.lite.utils.oss;

import android.os.Handler;
import android.os.Looper;

import com.gartalor.lite.api.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads recorded answers to the audio store (AppSettings' OSS audio URL): each file is PUT under
 * its object name, one after the other, on a worker thread. The listener hears, on the main
 * thread, each step, the object names once all are stored, or the first error.
 */
public class OssUploader {

    public interface OssResultListener {
        void onUploadSuccess(List<String> objectKeys);

        void onUploadProgress(String message);

        void onOssError(String error);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OssResultListener listener;

    public void setOnOssResultListener(OssResultListener listener) {
        this.listener = listener;
    }

    public void upload(final String bucket, final List<String> objectKeys, final List<String> filePaths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> stored = new ArrayList<>();
                // Pairs are taken by index and the loop stops at the shorter list, so extra keys
                // or paths are ignored. With an empty list the loop is skipped and success is
                // posted with an empty list.
                for (int i = 0; i < objectKeys.size() && i < filePaths.size(); i++) {
                    File file = new File(filePaths.get(i));
                    String key = objectKeys.get(i);
                    Request request = new Request.Builder()
                            .url(AppSettings.getBaseOssAudioUrl() + "/" + key)
                            .header("x-oss-bucket", bucket)
                            .put(RequestBody.create(MediaType.parse("audio/mpeg"), file))
                            .build();
                    // try-with-resources closes each response. A non-2xx code ends the whole
                    // upload with an error carrying the status code, and later files are not sent.
                    try (Response response = client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            post(null, "上传失败：" + response.code());
                            return;
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        // Either exception ends the upload with a generic failure message, and the
                        // keys already stored are not reported.
                        post(null, "上传失败");
                        return;
                    }
                    stored.add(key);
                    // The total counts objectKeys, so after the second of three files the text
                    // ends in 2/3.
                    final String progress = "已上传 " + stored.size() + "/" + objectKeys.size();
                    // Progress messages arrive in order because they share one Handler queue with
                    // the final result, which is posted after them.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onUploadProgress(progress);
                            }
                        }
                    });
                }
                // This line is reached only when no request failed.
                post(stored, null);
            }
        }).start();
    }

    private void post(final List<String> stored, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onOssError(error);
                } else {
                    listener.onUploadSuccess(stored);
                }
            }
        });
    }
}
