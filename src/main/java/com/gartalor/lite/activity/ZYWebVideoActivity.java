/*
 * Shows web content on the ZYGuangGaoActivity screen with its header hidden and the second title
 * group shown, and supports full-screen video through ChromeClient. The three package-private
 * fields are the state that ChromeClient reads and writes. onConfigurationChanged hides the status
 * bar in landscape and shows it in portrait.
 */
package com.gartalor.lite.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.gartalor.lite.R;

public class ZYWebVideoActivity extends ZYGuangGaoActivity {

    FrameLayout fullscreenContainer;
    WebChromeClient.CustomViewCallback customViewCallback;
    View customView;

    @Override
    public void init() {
        // super.init runs first, before webView and the header views are used below.
        super.init();
        fullscreenContainer = findViewById(R.id.fl_video);
        headerFrame.setVisibility(View.GONE);
        titleTwoGroup.setVisibility(View.VISIBLE);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new ChromeClient(this));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏时显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The opposite flag is cleared before the new one is added, so the two are never set
            // together.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            //横屏时不显示状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_guangao_layout;
    }
}
