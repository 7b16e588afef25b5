package com.gartalor.lite.been;

import com.gartalor.lite.base.BaseResponse;

/**
 * Common reply wrapper. Result, errCode, errMsg and Message come from BaseResponse; the payload is
 * ResultData for most methods and Data for the XueGuanShi ones.
 */
public class ZYBaseHttpObjectBean<T> extends BaseResponse {
    private T ResultData;
    private T Data;

    public T getData() {
        return Data;
    }

    public T getResultData() {
        return ResultData;
    }
}
