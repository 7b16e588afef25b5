/*
 * Shows a web page's full-screen video inside ZYWebVideoActivity. onShowCustomView moves the
 * player view into the activity's fullscreenContainer and switches to landscape, and
 * onHideCustomView undoes both and returns to portrait. The activity's customView,
 * customViewCallback and fullscreenContainer fields are the shared state, and customView is
 * non-null only while a player is shown.
 */
package com.gartalor.lite.activity;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartalor.lite.utils.NetworkUtils;

class ChromeClient extends ZYGuangGaoActivity.WebViewChromeClient {
    final ZYWebVideoActivity activity;

    ChromeClient(ZYWebVideoActivity activity) {
        // WebViewChromeClient is an inner class of ZYGuangGaoActivity, so the activity is given as
        // its enclosing instance.
        activity.super();
        this.activity = activity;
    }


    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (activity.customView == null) return;
        activity.customView.setVisibility(View.GONE);
        activity.fullscreenContainer.removeView(activity.customView);
        activity.customView = null;
        activity.fullscreenContainer.setVisibility(View.GONE);
        try {
            // Any exception from the callback is dropped, so the orientation reset below still
            // runs.
            activity.customViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        //退出全屏时恢复竖屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 根据网络状态更新标记
        if (!NetworkUtils.isConnected(activity)) {
            activity.networkAvailable = false;
        } else activity.networkAvailable = true;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one custom view can be shown at a time: a second request is refused by telling its
        // callback at once that it is hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customView.setVisibility(View.VISIBLE);
        activity.customViewCallback = callback;
        activity.fullscreenContainer.addView(activity.customView);
        activity.fullscreenContainer.setVisibility(View.VISIBLE);
        activity.fullscreenContainer.bringToFront();
        //设置全屏时屏幕横屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
