/*
 * Holds lessons grouped three levels deep: a result object, its list of groups each with an
 * ExamId, and each group's lesson list. It declares no error code or message, so callers can
 * detect failure only through null or empty contents. Every field has a getter and none has a
 * setter.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetShouYeShiTingList.
 */
public class ZYShiTing {
    /**
     * The only top-level field; if it is absent, getResultData returns null, and every path down
     * to a lesson must check for that.
     */
    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private List<ShiTingListBean> ShiTingList;

        public List<ShiTingListBean> getShiTingList() {
            return ShiTingList;
        }

        public static class ShiTingListBean {
            private List<LessonListBean> LessonList;
            private int ExamId;

            public int getExamId() {
                return ExamId;
            }

            public List<LessonListBean> getLessonList() {
                return LessonList;
            }

            /**
             * Unlike the lesson bean in ZYMyCourse, it is not Serializable and has no setters,
             * including for PlayPosition, so a stored position cannot be changed on the held
             * object.
             */
            public static class LessonListBean {
                private String LessonName;
                private String TeacherImgUrl;
                private String TeacherName;
                /**
                 * Minute and ViewsNumber are strings, so sorting or summing them needs parsing
                 * first; as text, "12" sorts before "9".
                 */
                private String Minute;
                private String ViewsNumber;
                private String TsTopUrl;
                private String HighPath;
                private String MidPath;
                private int PlayPosition;
                private int LessonId;
                private String ClassTypeName;
                private String ShiChang;

                public String getClassTypeName() {
                    return ClassTypeName;
                }

                public String getHighPath() {
                    return HighPath;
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

                public String getMinute() {
                    return Minute;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }

                public String getShiChang() {
                    return ShiChang;
                }

                public String getTeacherImgUrl() {
                    return TeacherImgUrl;
                }

                public String getTeacherName() {
                    return TeacherName;
                }

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public String getViewsNumber() {
                    return ViewsNumber;
                }
            }
        }
    }
}
