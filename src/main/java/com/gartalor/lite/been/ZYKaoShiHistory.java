/*
 * Carries errCode, errMsg and a record list kept as one raw String in the field named List, left
 * unparsed here for the caller.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.Product.GetUserExamRecordList.
 */
public class ZYKaoShiHistory {
    private String List;
    private String errCode;
    private String errMsg;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String getList() {
        return List;
    }
}
