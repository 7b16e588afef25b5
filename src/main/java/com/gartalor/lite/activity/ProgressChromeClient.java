/*
 * Extends the activity's inner chrome handler so that each progress update runs its progress-bar
 * logic first, then refreshes the shared isNetworkOk flag. At 100, with network up and the
 * showImportantInfo extra set, it opens the notice dialog.
 */
package com.gartalor.lite.activity;

import android.webkit.WebView;

import com.gartalor.lite.utils.NetworkUtils;

class ProgressChromeClient extends ZYAgreementActivity.WebChromeHandler {
    final ZYAgreementActivity activity;

    ProgressChromeClient(ZYAgreementActivity activity) {
        // WebChromeHandler is a non-static inner class, so it must be bound to this activity
        // instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.isNetworkOk = false;
        } else {
            activity.isNetworkOk = true;
        }

        if (activity.isNetworkOk && newProgress == 100 && activity.getIntent().getBooleanExtra("showImportantInfo", false)) {
            activity.showImportantInfoDialog();
        }
    }
}
