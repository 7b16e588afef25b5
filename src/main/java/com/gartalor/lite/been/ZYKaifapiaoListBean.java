/*
 * Holds the reply's errCode and errMsg strings, readable through getters only.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.GetFaPiaoList.
 */
public class ZYKaifapiaoListBean {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
