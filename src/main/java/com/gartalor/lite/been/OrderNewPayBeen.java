/*
 * Holds the payment parameters of one order as eight read-only strings: AliPayBody on its own, and
 * AppId, PartnerId, PrepayId, PackageValue, NonceStr, TimeStamp and Sign as a group. TimeStamp is
 * text as well, so no number conversion happens in this class.
 */
package com.gartalor.lite.been;

/**
 * Reply to Order.OrderInfo.GetAppPay.
 */
public class OrderNewPayBeen {
    private String AliPayBody;
    private String AppId;
    private String NonceStr;
    private String PackageValue;
    private String PartnerId;
    private String PrepayId;
    private String Sign;
    private String TimeStamp;

    public String getAliPayBody() {
        return AliPayBody;
    }

    public String getAppId() {
        return AppId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getPackageValue() {
        return PackageValue;
    }

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getSign() {
        return Sign;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }
}
