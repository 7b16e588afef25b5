/*
 * Holds an applet id and path; the fields are package-private, so classes in this package can also
 * set them without the setters.
 */
package com.gartalor.lite.been;

public class AppletBean {

    String appletId;
    String appletPath;

    public String getAppletId() {
        return appletId;
    }

    public String getAppletPath() {
        return appletPath;
    }

    public void setAppletId(String appletId) {
        this.appletId = appletId;
    }

    public void setAppletPath(String appletPath) {
        this.appletPath = appletPath;
    }
}
