/*
 * Holds a response with a status, an error message and code, a JiaoYanMa value and an isyx string,
 * and only errMsg has a setter. getMessage and getErrMsg both return the same errMsg field. Only
 * getJiaoYanMa turns null into an empty string, so the other getters can return null.
 */
package com.gartalor.lite.been;

public class ZYZhaoHuiPassword {

    private String Result;
    private String errMsg;
    private String errCode;
    private String JiaoYanMa;
    private String isyx;

    public String getErrMsg() {
        return errMsg;
    }

    public String getIsyx() {
        return isyx;
    }

    public String getJiaoYanMa() {
        return JiaoYanMa == null ? "" : JiaoYanMa;
    }

    public String getMessage() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * The lowercase spelling geterrCode must be used as written.
     */
    public String geterrCode() {
        return errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", JiaoYanMa=" + JiaoYanMa +
                '}';
    }
}
