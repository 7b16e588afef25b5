package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.InvoiceShuiHaoXinXi. No code reads its fields yet, so it declares
 * none.
 */
public class InvoiceShuiHaoInfoBean {
}
