/*
 * formatUrl makes relative paths absolute against AppSettings.getBaseUrl. Both load methods pass
 * their URL through formatUrl before handing it to Glide. The avatar variant adds a circle crop
 * and a default face image.
 */
package com.gartalor.lite.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;

/**
 * Loads pictures into image views with Glide; a path without a scheme is taken relative to the
 * server's base URL.
 */
public class GlideImageLoader {

    public static String formatUrl(String url) {
        // Null is returned unchanged, and http, https and /storage paths pass through. Any other
        // string, for example "img/a.png", is appended directly to the base URL with no slash
        // added.
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("/storage")) {
            return url;
        }
        return AppSettings.getBaseUrl() + url;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null context or view means no request is made at all.
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(formatUrl(url)).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // The default face shows while the image loads, and the same image replaces a failed load.
        Glide.with(context).load(formatUrl(url))
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.person_center_face_default)
                        .error(R.drawable.person_center_face_default))
                .into(imageView);
    }

    public static void loadTeacherAvatar(Context context, String url, ImageView imageView) {
        loadAvatar(context, url, imageView);
    }
}
