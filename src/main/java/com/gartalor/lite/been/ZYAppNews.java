/*
 * Holds AppBanner and errMsg as strings; it has no errCode field, and errMsg is read through
 * geterrMsg.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.GetAppBanner.
 */
public class ZYAppNews {
    private String AppBanner;
    private String errMsg;

    public String getAppBanner() {
        return AppBanner;
    }

    public String geterrMsg() {
        return errMsg;
    }
}
