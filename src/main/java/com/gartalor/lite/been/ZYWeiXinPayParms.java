/*
 * Carries a status, error fields and several configuration strings, each with a setter and a
 * getter. Every getter turns a null field into an empty string, so callers can compare or join the
 * values without null checks. toString prints the raw fields instead, so it shows null wherever a
 * field was never set.
 */
package com.gartalor.lite.been;

//微信支付参数请求结果集
public class ZYWeiXinPayParms {

    private String Result;
    private String errMsg;
    private String errCode;
    private String AppID;
    private String MchID;
    private String ApiKey;
    private String notify_url;
    private String WeiXinZhiFuYuMing;

    /**
     * An unset key and a key set to an empty string look the same to callers of this getter.
     */
    public String getApiKey() {
        return ApiKey == null ? "" : ApiKey;
    }

    public String getAppID() {
        return AppID == null ? "" : AppID;
    }

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getMchID() {
        return MchID == null ? "" : MchID;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public String getWeiXinZhiFuYuMing() {
        return WeiXinZhiFuYuMing == null ? "" : WeiXinZhiFuYuMing;
    }

    /**
     * Unlike the setter setNotify_url, this getter keeps the field's lowercase spelling in its
     * name, so callers must use this exact name.
     */
    public String getnotify_url() {
        return notify_url == null ? "" : notify_url;
    }

    public void setApiKey(String ApiKey) {
        this.ApiKey = ApiKey;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMchID(String MchID) {
        this.MchID = MchID;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setWeiXinZhiFuYuMing(String WeiXinZhiFuYuMing) {
        this.WeiXinZhiFuYuMing = WeiXinZhiFuYuMing;
    }

    /**
     * Joins the fields directly rather than through the getters, so an unset field shows as the
     * text null here even though its getter returns an empty string.
     */
    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", AppID=" + AppID +
                ", MchID=" + MchID +
                ", ApiKey=" + ApiKey +
                ", notify_url=" + notify_url +
                ", WeiXinZhiFuYuMing=" + WeiXinZhiFuYuMing +
                '}';
    }
}
