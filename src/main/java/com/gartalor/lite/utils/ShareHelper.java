/*
 * Builds ACTION_SEND intents and hands them to the system chooser, so the user picks the target
 * app. Text shares carry a subject and body; picture shares write the bytes to a file in the cache
 * folder and pass it through a FileProvider URI with read permission. Every path ends in start,
 * which swallows the case where nothing can handle the share.
 */
package com.gartalor.lite.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.gartalor.lite.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing through the system share sheet: the app, a web page (title, text and link) or a
 * picture. The platform chosen on the screen (WeChat, QQ, ...) is picked in the share sheet.
 */
public class ShareHelper {

    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public void share(Context context) {
        // The app name is sent as both subject and text.
        shareText(context, context.getString(R.string.app_name), context.getString(R.string.app_name));
    }

    public void share(SHARE_MEDIA media) {
        share(context);
    }

    public void shareTo(SHARE_MEDIA media) {
        share(context);
    }

    /**
     * Body is the content, a newline, then the link; blank content leaves just the link and a null
     * link adds nothing.
     */
    public void shareWebPage(Context context, String url, String title, String content) {
        StringBuilder text = new StringBuilder();
        if (content != null && !content.isEmpty()) {
            text.append(content).append('\n');
        }
        text.append(url == null ? "" : url);
        shareText(context, title, text.toString());
    }

    public void shareImage(Context context, byte[] imageBytes) {
        // One fixed file name, so each picture share overwrites the previous one.
        File file = new File(context.getCacheDir(), "share_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(imageBytes);
        } catch (IOException e) {
            // A failed write ends the share without any message to the user.
            return;
        }
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, "com.gartalor.lite.fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    private void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK allows starting the chooser from a non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app able to take the intent, the exception is dropped and nothing visible
            // happens.
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
