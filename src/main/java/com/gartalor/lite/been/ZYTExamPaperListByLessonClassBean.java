/*
 * Holds papers for a lesson class: an error code and message, then a result object whose
 * PaperDataList holds the papers. Each paper has the fields of ZYPaper's paper bean except
 * IsShowFenShuDaAn and the two KaoShi time strings, and here every field is read-only.
 */
package com.gartalor.lite.been;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to Android.KaoYan.GetTExamPaperListByLessonClassId.
 */
public class ZYTExamPaperListByLessonClassBean {
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * Not Serializable, unlike ZYPaper.ResultDataBean, and it exposes RId through getRId.
     */
    public static class PaperDataListBean {
        private int PaperId;
        private String PaperName;
        private String TotalCount;
        private String TotalScore;
        private String PassScore;
        private String PaperTypeName;
        private int IsFree;
        private int IsGongKai;
        private int IsKaoShi;
        private String IsGuoQi;
        private String RId;

        public int getIsFree() {
            return IsFree;
        }

        public int getIsGongKai() {
            return IsGongKai;
        }

        public String getIsGuoQi() {
            return IsGuoQi;
        }

        public int getIsKaoShi() {
            return IsKaoShi;
        }

        public int getPaperId() {
            return PaperId;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public String getPassScore() {
            return PassScore;
        }

        public String getRId() {
            return RId;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public String getTotalScore() {
            return TotalScore;
        }
    }

    public static class ResultDataBean {
        /**
         * Typed as ArrayList rather than List, so whatever fills it must supply an ArrayList, and
         * it is returned as held, not copied.
         */
        private ArrayList<PaperDataListBean> PaperDataList;

        public ArrayList<PaperDataListBean> getPaperDataList() {
            return PaperDataList;
        }
    }
}
