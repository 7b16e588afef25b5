/*
 * Holds an error code, a message, a Result string and a result object whose only value is Count.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiaoV2.UserQianDao.
 */
public class ZYQianDaoBean {
    private String errCode;
    private String errMsg;
    private ResultDataBean ResultData;
    private String Result;

    public String getErrCode() {
        return errCode;
    }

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
        /**
         * A double, so a whole count such as 3 is held as 3.0, and callers converting it to int
         * must round or truncate.
         */
        private double Count;

        public double getCount() {
            return Count;
        }
    }
}
