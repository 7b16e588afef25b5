package com.umeng.socialize;

/**
 * Stand-in for Umeng share's UMShareConfig: whether getting user info signs in first.
 */
public class UMShareConfig {
    private boolean isNeedAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean isNeedAuthOnGetUserInfo) {
        this.isNeedAuthOnGetUserInfo = isNeedAuthOnGetUserInfo;
        return this;
    }
}
