package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for Umeng share's UMShareAPI: there is no share SDK here. isInstall() tells whether the
 * platform's app is installed; a user-info request ends in onError (no platform SDK to sign in
 * with), or in onComplete with the profile handed to it through setNextPlatformInfo (as a test
 * does).
 */
public class UMShareAPI {
    private static final int ACTION_INFO = 2;
    private static UMShareAPI instance;
    private static Map<String, String> nextPlatformInfo;

    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public static void setNextPlatformInfo(Map<String, String> info) {
        nextPlatformInfo = info;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, String> info = nextPlatformInfo;
        nextPlatformInfo = null;
        listener.onStart(platform);
        if (info != null) {
            listener.onComplete(platform, ACTION_INFO, info);
        } else {
            listener.onError(platform, ACTION_INFO,
                    new Throwable("2008 - no share SDK for " + platform + " in this build"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
