/*
 * Holds four host and protocol strings, read only through getters that turn null or empty into "".
 * No setters exist.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 课程播放域名的javabean
 */
public class ZYCoursePlayDomainBeen implements Serializable{

    /**
     * UrlHost :
     * UrlProtocol :
     * DownHost :
     * DownProtocol :
     */

    private String UrlHost;

    private String UrlProtocol;

    private String DownHost;

    private String DownProtocol;

    /**
     * With TextUtils.isEmpty, both null and "" yield "", so callers can concatenate the result
     * without a null check.
     */
    public String getDownHost() {
        return TextUtils.isEmpty(DownHost) ? "" : DownHost;
    }



    public String getDownProtocol() {
        return TextUtils.isEmpty(DownProtocol) ? "" : DownProtocol;
    }


    public String getUrlHost() {
        return TextUtils.isEmpty(UrlHost) ? "" : UrlHost;
    }


    public String getUrlProtocol() {
        return TextUtils.isEmpty(UrlProtocol) ? "" : UrlProtocol;
    }
}
