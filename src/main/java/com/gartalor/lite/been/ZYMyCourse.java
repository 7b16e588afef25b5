/*
 * Carries a page of lessons: an error code and message, then a result object holding HaveNextPage
 * and the lesson list. Callers check the error fields, read getResultData, then walk
 * getLessonList, where each lesson keeps URL and path strings, names, numeric ids and flags. Only
 * IsHaveLearned, ShouCangId and PlayPosition can be changed after a lesson is filled.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetLessonListByLessonId.
 */
public class ZYMyCourse {
    /**
     * Null until filled, so getResultData can return null and callers must check it before asking
     * for the lesson list.
     */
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
        /**
         * An int rather than a boolean, so callers compare it with a number, and an unfilled value
         * reads as 0.
         */
        private int HaveNextPage;
        /**
         * May be null or empty, and it is returned as held rather than copied, so changes made
         * through getLessonList change this object.
         */
        private List<LessonListBean> LessonList;

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }

        /**
         * Implements Serializable while the enclosing classes do not, so a single lesson can go
         * through Java serialization on its own but the whole reply cannot.
         */
        public static class LessonListBean implements Serializable {
            private int LessonId;
            private int CloseDown;
            private int IsAllow;
            private String TsTopUrl;
            private String HighPath;
            private String MidPath;
            /**
             * Has a setter, so the stored position can be replaced on the held lesson; unfilled,
             * it reads 0.
             */
            private int PlayPosition;
            private String LessonName;
            private int IsHaveLearned;
            private int ShouCangId;
            private int SubjectId;
            private int EExamId;
            private int ClassType;
            private int ClassId;
            private String EExamIdName;
            private String ESubjectIdName;
            private String ClassTypeName;
            private String ShiChang;
            private int OrderId;
            /**
             * The directory and column ids have getters only and read as 0 when absent.
             */
            private int EDirectoryID;
            private int EFourColumnID;
            private int EFiveColumnID;
            private int ESixColumnID;

            public int getClassId() {
                return ClassId;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public int getEExamId() {
                return EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public String getESubjectIdName() {
                return ESubjectIdName;
            }

            public String getHighPath() {
                return HighPath;
            }

            public int getIsAllow() {
                return IsAllow;
            }

            public int getIsHaveLearned() {
                return IsHaveLearned;
            }

            public int getLessonId() {
                return LessonId;
            }

            public String getLessonName() {
                return LessonName;
            }

            public String getMidPath() {
                return MidPath;
            }

            public int getOrderId() {
                return OrderId;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            public String getShiChang() {
                return ShiChang;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public String getTsTopUrl() {
                return TsTopUrl;
            }

            /**
             * One of only three setters here, with setShouCangId and setPlayPosition; every other
             * lesson field is fixed once filled.
             */
            public void setIsHaveLearned(int IsHaveLearned) {
                this.IsHaveLearned = IsHaveLearned;
            }

            public void setShouCangId(int ShouCangId) {
                this.ShouCangId = ShouCangId;
            }

            public void setPlayPosition(int PlayPosition) {
                this.PlayPosition = PlayPosition;
            }
        }
    }
}
