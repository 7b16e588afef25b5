/*
 * Response with result, error code and error message strings and a payload of two lists,
 * ClassLessonList and ZhiBoList, whose entries share the LiveListBean type.
 */
package com.gartalor.lite.been;

import java.util.List;

public class ClassScheduleBean {

    /**
     * Null until set; the two lists inside may also be null, so each level needs its own check
     * before use.
     */
    private ResultDataBean ResultData;
    private String Result;
    private String errCode;
    private String errMsg;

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

    public static class ResultDataBean {
        /**
         * Both getters return the stored lists themselves, so a caller changing one changes this
         * bean.
         */
        private List<LiveListBean>ClassLessonList;
        private List<LiveListBean>ZhiBoList;

        public List<LiveListBean> getClassLessonList() {
            return ClassLessonList;
        }

        public List<LiveListBean> getZhiBoList() {
            return ZhiBoList;
        }

        public void setClassLessonList(List<LiveListBean> ClassLessonList) {
            this.ClassLessonList = ClassLessonList;
        }

        public void setZhiBoList(List<LiveListBean> ZhiBoList) {
            this.ZhiBoList = ZhiBoList;
        }

    }
}
