/*
 * Holds four string fields with getters only, so each returns null on a new instance; the time
 * fields are plain text and are not parsed here.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class LoginVerificationDeviceBeen implements Serializable {
    private String CreateTime;
    private String DeviceId;
    private String DeviceName;
    private String LastedUpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public String getLastedUpdateTime() {
        return LastedUpdateTime;
    }
}
