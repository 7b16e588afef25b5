/*
 * Carries the reply's Result and errMsg strings plus a nested ResultDataBean whose only value is
 * the Type string; with no setters, the object is read-only once filled.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.APP.CheckWeiXinQuick and Common.APP.WeiXinQuick.
 */
public class ZYCheckWeChat {
    private String errMsg;
    private String Result;
    private ResultDataBean ResultData;

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private String Type;

        public String getType() {
            return Type;
        }
    }
}
