/*
 * Holds a response with a status, error fields and the strings YouHuiCash, PayCash and msg.
 * Setters exist only for those three. Only getmsg turns null into an empty string, so the other
 * getters can return null.
 */
package com.gartalor.lite.been;

public class ZYZhiFuBaoYouHui {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * YouHuiCash and PayCash are Strings, so callers must parse them before doing arithmetic, and
     * no number check happens here.
     */
    private String YouHuiCash;
    private String PayCash;
    private String msg;

    public String getPayCash() {
        return PayCash;
    }

    public String getResult() {
        return Result;
    }

    public String getYouHuiCash() {
        return YouHuiCash;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String getmsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayCash(String PayCash) {
        this.PayCash = PayCash;
    }

    public void setYouHuiCash(String YouHuiCash) {
        this.YouHuiCash = YouHuiCash;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", YouHuiCash=" + YouHuiCash +
                ", PayCash=" + PayCash +
                ", msg=" + msg +
                '}';
    }


}
