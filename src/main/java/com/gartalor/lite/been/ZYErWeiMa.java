/*
 * Holds six Strings (Result, IsShowHuoDong, HuoDongMingCheng, HuoDongAppTuPianUrl, WebUrl, QrCode)
 * with getters that turn null into "" and plain setters. IsShowHuoDong is text, not a boolean.
 */
package com.gartalor.lite.been;

public class ZYErWeiMa {

    /**
     * Result :
     * IsShowHuoDong :
     * HuoDongMingCheng :
     * HuoDongAppTuPianUrl :
     * WebUrl :
     * QrCode :
     */

    private String Result;
    private String IsShowHuoDong;
    private String HuoDongMingCheng;
    private String HuoDongAppTuPianUrl;
    private String WebUrl;
    private String QrCode;

    /**
     * Only null is replaced; an empty string passes through, so callers must still check emptiness
     * before using it.
     */
    public String getHuoDongAppTuPianUrl() {
        return HuoDongAppTuPianUrl == null ? "" : HuoDongAppTuPianUrl;
    }

    public String getHuoDongMingCheng() {
        return HuoDongMingCheng == null ? "" : HuoDongMingCheng;
    }

    public String getIsShowHuoDong() {
        return IsShowHuoDong == null ? "" : IsShowHuoDong;
    }

    public String getQrCode() {
        return QrCode == null ? "" : QrCode;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public String getWebUrl() {
        return WebUrl == null ? "" : WebUrl;
    }

    public void setHuoDongAppTuPianUrl(String HuoDongAppTuPianUrl) {
        this.HuoDongAppTuPianUrl = HuoDongAppTuPianUrl;
    }

    public void setHuoDongMingCheng(String HuoDongMingCheng) {
        this.HuoDongMingCheng = HuoDongMingCheng;
    }

    public void setIsShowHuoDong(String IsShowHuoDong) {
        this.IsShowHuoDong = IsShowHuoDong;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    @Override
    public String toString() {
        // Fields are joined with a full-width comma and no space, and the raw fields are printed.
        // A null field therefore shows as "null" here even though its getter returns "".
        return "{" +
                "Result=" + Result +
                "，IsShowHuoDong=" + IsShowHuoDong +
                "，HuoDongMingCheng=" + HuoDongMingCheng +
                "，HuoDongAppTuPianUrl=" + HuoDongAppTuPianUrl +
                "，WebUrl=" + WebUrl +
                "，QrCode=" + QrCode +
                '}';
    }
}
