/*
 * Keeps the ranking reply's error code, message and ResultData as plain strings; ResultData has no
 * nested type here, so it reaches callers unparsed.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.TiKu.GetMoKaoDaSaiPaiHangBangGeRenList and
 * Common.TiKu.GetMoKaoDaSaiPaiHangBangZongList.
 */
public class ModeRankBean {
    private String errCode;
    private String errMsg;
    private String ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResultData() {
        return ResultData;
    }
}
