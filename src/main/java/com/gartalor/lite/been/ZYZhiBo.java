/*
 * Carries the status pair errCode and errMsg with a list of LiveListBean entries. This one shape
 * serves all three replies named above.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.Product.LiveClassRecord, Android.WangXiao.GetZhiBoJianTongJi and
 * Common.KeCheng.GetUserZhiBo.
 */
public class ZYZhiBo {
    private String errCode;
    private String errMsg;
    private List<LiveListBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<LiveListBean> getResultData() {
        return ResultData;
    }
}
