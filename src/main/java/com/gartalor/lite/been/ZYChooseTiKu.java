/*
 * Models a question-bank choice reply: errCode and errMsg beside a ResultDataBean holding a
 * TopInfoBean of totals and a list of PaperListBean groups. Each group names a paper type and
 * directory and holds TExamPaperTypeListBean entries. The group and entry classes are Serializable
 * and have setters, so code can build or regroup them after parsing, while the wrapper and
 * TopInfoBean are read-only.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Android.KaoYan.GetChooseClassUpDate, Common.TiKu.GetChooseExamListNew and
 * Common.TiKu.GetChooseExamListNewUpdate.
 */
public class ZYChooseTiKu {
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

    public static class ResultDataBean {
        private TopInfoBean TopInfo;
        /**
         * Unset, this reads null rather than an empty list, so check it before iterating.
         */
        private List<PaperListBean> PaperList;

        public List<PaperListBean> getPaperList() {
            return PaperList;
        }

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        /**
         * Java serialization of a group also writes each TExamPaperTypeListBean, which that class
         * allows by implementing Serializable too.
         */
        public static class PaperListBean implements Serializable {
            private int Type;
            /**
             * PaperType is a String in a group but an int in TExamPaperTypeListBean, so comparing
             * the two needs a conversion, for example "2" against 2 through Integer.parseInt or
             * String.valueOf.
             */
            private String PaperType;
            private String PaperTypeName;
            private int DirectoryId;
            private String DirectoryName;
            private List<TExamPaperTypeListBean> TExamPaperTypeList;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public String getPaperType() {
                return PaperType;
            }

            public String getPaperTypeName() {
                return PaperTypeName;
            }

            public List<TExamPaperTypeListBean> getTExamPaperTypeList() {
                return TExamPaperTypeList;
            }

            public int getType() {
                return Type;
            }

            /**
             * Setters cover only DirectoryId, DirectoryName and TExamPaperTypeList, so a group
             * built in code keeps Type at 0 and PaperType and PaperTypeName null.
             */
            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public void setTExamPaperTypeList(List<TExamPaperTypeListBean> TExamPaperTypeList) {
                this.TExamPaperTypeList = TExamPaperTypeList;
            }

            public static class TExamPaperTypeListBean implements Serializable {
                private int Type;
                private String PaperTypeName;
                private int PaperType;
                private String PaperCount;
                private int DirectoryId;
                private String DirectoryName;
                private int SubjectId;

                public int getPaperType() {
                    return PaperType;
                }

                public String getPaperTypeName() {
                    return PaperTypeName;
                }

                public int getType() {
                    return Type;
                }

                /**
                 * Every field of an entry has a setter, so an entry can be filled entirely in code
                 * without a reply.
                 */
                public void setDirectoryId(int DirectoryId) {
                    this.DirectoryId = DirectoryId;
                }

                public void setDirectoryName(String DirectoryName) {
                    this.DirectoryName = DirectoryName;
                }

                public void setPaperCount(String PaperCount) {
                    this.PaperCount = PaperCount;
                }

                public void setPaperType(int PaperType) {
                    this.PaperType = PaperType;
                }

                public void setPaperTypeName(String PaperTypeName) {
                    this.PaperTypeName = PaperTypeName;
                }

                public void setSubjectId(int SubjectId) {
                    this.SubjectId = SubjectId;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }
            }
        }

        public static class TopInfoBean {
            /**
             * All five values are carried as sent: the int values read 0 when unset, and ExamTime
             * stays a String with no date parsing here.
             */
            private int TotalCount;
            private int RightPercent;
            private int IsKaoShi;
            private int LastExamPaper;
            private String ExamTime;

            public String getExamTime() {
                return ExamTime;
            }

            public int getIsKaoShi() {
                return IsKaoShi;
            }

            public int getLastExamPaper() {
                return LastExamPaper;
            }

            public int getRightPercent() {
                return RightPercent;
            }

            public int getTotalCount() {
                return TotalCount;
            }
        }
    }
}
