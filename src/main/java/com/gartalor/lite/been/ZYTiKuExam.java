/*
 * Holds an error code and message plus PaperList, which is a single string rather than a list, so
 * papers come back as text, not as objects.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.GetShouYeExamPaperList.
 */
public class ZYTiKuExam {
    private String PaperList;
    private String errCode;
    private String errMsg;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String getPaperList() {
        return PaperList;
    }
}
