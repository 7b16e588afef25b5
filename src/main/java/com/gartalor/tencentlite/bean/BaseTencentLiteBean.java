package com.gartalor.tencentlite.bean;

/**
 * Reply of the Tencent live-class REST calls: code 0 means success, message explains a failure,
 * data carries the payload.
 */
public class BaseTencentLiteBean<T> {
    private int code;
    private T data;
    private String message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
