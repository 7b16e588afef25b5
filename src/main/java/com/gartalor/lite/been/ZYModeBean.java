/*
 * Models the reply as errCode and errMsg beside a ResultDataBean with two lists, one of
 * PaperListBean papers and one of PaperBaoGaoListBean entries. Both item kinds share the PaperId,
 * RId, StratTime and EndTime fields, and PaperListBean adds PaperName, Type, IsTrue and an int
 * KaoShiShiJianXianZhi.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.TiKu.GetMoKaoDaSaiExamList.
 */
public class ZYModeBean {
    private String errCode;
    private String errMsg;
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private List<PaperListBean> PaperList;
        /**
         * Either list reads null rather than empty when unset, so check each before iterating.
         */
        private List<PaperBaoGaoListBean> PaperBaoGaoList;

        public List<PaperBaoGaoListBean> getPaperBaoGaoList() {
            return PaperBaoGaoList;
        }

        public List<PaperListBean> getPaperList() {
            return PaperList;
        }

        public static class PaperBaoGaoListBean {
            /**
             * StratTime and EndTime stay Strings; nothing here parses them or checks that one
             * comes before the other.
             */
            private String EndTime;
            private String StratTime;
            /**
             * In both item classes PaperId is a String while RId is an int, so each is compared in
             * its own type.
             */
            private String PaperId;
            private int RId;

            public String getEndTime() {
                return EndTime;
            }

            public String getPaperId() {
                return PaperId;
            }

            public int getRId() {
                return RId;
            }

            public String getStratTime() {
                return StratTime;
            }
        }

        public static class PaperListBean {
            private String Type;
            private String PaperId;
            private int RId;
            private String PaperName;
            private int KaoShiShiJianXianZhi;
            private String StratTime;
            private String IsTrue;
            private String EndTime;

            public String getEndTime() {
                return EndTime;
            }

            public String getIsTrue() {
                return IsTrue;
            }

            public int getKaoShiShiJianXianZhi() {
                return KaoShiShiJianXianZhi;
            }

            public String getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName;
            }

            public int getRId() {
                return RId;
            }

            public String getStratTime() {
                return StratTime;
            }

            public String getType() {
                return Type;
            }

            /**
             * Setters cover EndTime, PaperId, RId, StratTime and Type, so a paper built or edited
             * in code keeps PaperName and IsTrue null and KaoShiShiJianXianZhi at 0.
             */
            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public void setPaperId(String PaperId) {
                this.PaperId = PaperId;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }

            public void setType(String Type) {
                this.Type = Type;
            }
        }
    }
}
