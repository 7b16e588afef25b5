/*
 * Refreshes the activity's networkAvailable flag on every page-load progress update, after the
 * inherited handler has updated the progress bar.
 */
package com.gartalor.lite.activity;

import android.webkit.WebView;

import com.gartalor.lite.utils.NetworkUtils;

class NetworkAwareChromeClient extends ZYGuangGaoActivity.WebViewChromeClient {
    final ZYGuangGaoActivity activity;

    NetworkAwareChromeClient(ZYGuangGaoActivity activity) {
        // The qualified super call is required because the parent is an inner class bound to that
        // activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.networkAvailable = false;
        } else {
            activity.networkAvailable = true;
        }
    }
}
