package com.gartalor.lite.been;

/**
 * Reply of the coupon REST calls with no payload: code 0 is success, msg explains a failure.
 */
public class BaseJavaBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
