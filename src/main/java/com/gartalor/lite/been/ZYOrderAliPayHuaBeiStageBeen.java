/*
 * Holds IsShow, FenQiShu and MeiQiJinE, all strings that callers must parse themselves; it
 * declares no error fields.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.AppPay.GetHuaBaiFenQiList.
 */
public class ZYOrderAliPayHuaBeiStageBeen {
    private String IsShow;
    private String FenQiShu;
    private String MeiQiJinE;

    public String getIsShow() {
        return IsShow;
    }

    public String getFenQiShu() {
        return FenQiShu;
    }

    public String getMeiQiJinE() {
        return MeiQiJinE;
    }
}
