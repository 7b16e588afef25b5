package com.gartalor.lite.been;

/**
 * Reply to Common.AppPay.GetHuaBaiFenQiList.
 */
public class ZYOrderAliPayHuaBeiStageBeen {
    private String IsShow;

    public String getIsShow() {
        return IsShow;
    }
}
