/*
 * Models a collected-paper list reply on three levels. The top object holds errCode, errMsg and a
 * list of ResultDataBean. Each ResultDataBean holds an exam's id, name and image URL plus a list
 * of RecordListBean, and each RecordListBean holds one paper's fields. A reader calls
 * getResultData and then getRecordList on each entry. The top-level getters are spelled geterrCode
 * and geterrMsg, not getErrCode and getErrMsg as in several sibling reply classes.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiao.GetShiTiShouCangList.
 */
public class ZYTiKuShouCan {
    private List<ResultDataBean> ResultData;
    private String errCode;
    private String errMsg;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    /**
     * Returns the stored list reference, or null when none was set, so callers must check it
     * before iterating.
     */
    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    /**
     * One exam group. ExamId is a String here, while each RecordListBean keeps its PaperId as an
     * int.
     */
    public static class ResultDataBean {
        private List<RecordListBean> RecordList;
        private String ExamId;
        private String ExamName;
        private String ImgUrl;

        public String getExamId() {
            return ExamId;
        }

        /**
         * Returns the same list given to setRecordList, so edits through either reference change
         * this entry.
         */
        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public void setExamId(String ExamId) {
            this.ExamId = ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public void setRecordList(List<RecordListBean> RecordList) {
            this.RecordList = RecordList;
        }

        /**
         * One paper record. PaperId, IsTrue and ZuoTiMoShi are int and default to 0 when unset.
         * The other six fields are String and default to null.
         */
        public static class RecordListBean {
            private String IsGuoQi;
            private int PaperId;
            private int IsTrue;
            private String PaperTypeName;
            private String PaperName;
            private String IsShowFenShuDaAn;
            private int ZuoTiMoShi;
            private String AllCount;
            private String Time;

            public String getIsGuoQi() {
                return IsGuoQi;
            }

            public String getIsShowFenShuDaAn() {
                return IsShowFenShuDaAn;
            }

            public int getIsTrue() {
                return IsTrue;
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

            public int getZuoTiMoShi() {
                return ZuoTiMoShi;
            }

            public void setAllCount(String AllCount) {
                this.AllCount = AllCount;
            }

            /**
             * Stores the id as given. No range check is made, so 0 and negative values are kept as
             * they are.
             */
            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public void setZuoTiMoShi(int ZuoTiMoShi) {
                this.ZuoTiMoShi = ZuoTiMoShi;
            }
        }
    }
}
