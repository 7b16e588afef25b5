/*
 * Data holder for a wrapper with Result, errMsg and errCode strings and one ResultDataBean of
 * three strings (TouSuDianHua, JiShuDianHua, TiShi). Every field has a plain getter and setter,
 * and both classes implement Serializable.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class ZYContacUs implements Serializable {

    private String Result;
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    /**
     * No getter in this file maps null to "", so any string and getResultData may return null.
     */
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

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean implements Serializable{

        /**
         * The three string fields are independent, and none is derived or validated here.
         */
        private String TouSuDianHua;
        private String JiShuDianHua;
        private String TiShi;

        public String getJiShuDianHua() {
            return JiShuDianHua;
        }

        public String getTiShi() {
            return TiShi;
        }

        public String getTouSuDianHua() {
            return TouSuDianHua;
        }

        public void setJiShuDianHua(String JiShuDianHua) {
            this.JiShuDianHua = JiShuDianHua;
        }

        public void setTiShi(String TiShi) {
            this.TiShi = TiShi;
        }

        public void setTouSuDianHua(String TouSuDianHua) {
            this.TouSuDianHua = TouSuDianHua;
        }
    }
}
