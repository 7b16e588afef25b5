/*
 * Holds an app name and three host strings plus two further strings, yinpingoss and yinpingtoken.
 */
package com.gartalor.lite.been;

public class BaseUrlBean {

    private String AppName;
    private String AppHost;
    private String SiteHost;
    private String XieYiHost;
    private String yinpingoss;
    /**
     * yinpingoss and yinpingtoken have getters but no setters here, so the shown accessors never
     * change them and they read null unless assigned by other means.
     */
    private String yinpingtoken;

    public String getAppHost() {
        return AppHost;
    }

    public String getAppName() {
        return AppName;
    }

    public String getSiteHost() {
        return SiteHost;
    }

    public String getXieYiHost() {
        return XieYiHost;
    }

    public String getYinpingoss() {
        return yinpingoss;
    }

    public String getYinpingtoken() {
        return yinpingtoken;
    }

    public void setAppHost(String appHost) {
        AppHost = appHost;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setSiteHost(String siteHost) {
        SiteHost = siteHost;
    }

    public void setXieYiHost(String xieYiHost) {
        XieYiHost = xieYiHost;
    }

}
