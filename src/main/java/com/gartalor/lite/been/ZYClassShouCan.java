/*
 * Data holder for a paged result. The outer wrapper carries Result, errMsg and errCode strings
 * plus one ResultDataBean, which holds page counters and a single ShouCangBean, which in turn
 * holds a list of RecordListBean rows. Each row bundles class, lesson and subject ids with several
 * path strings, a play position, int flags and six E-prefixed id/name pairs. No class here has
 * setters or implements Serializable, so the declared methods never assign a field and an instance
 * cannot go through Java serialization. String and list getters shield callers from nulls, but the
 * two object getters do not.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYClassShouCan {

    private String Result;
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    /**
     * Unlike ZYContacUs and ZYCommonClassBean, all three outer string getters here turn null into
     * an empty string, so a call such as getResult().equals(...) cannot throw.
     */
    public String getErrCode() {
        if (errCode == null){
            return "";
        }
        return errCode;
    }

    public String getErrMsg() {
        if (errMsg == null){
            return "";
        }

        return errMsg;
    }

    public String getResult() {
        if (Result == null){
            return "";
        }

        return Result;
    }

    /**
     * May return null when no ResultData was set, so callers must check before reading the page
     * fields or calling getShouCang.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }



    public static class ResultDataBean {

        private int CurrentPage;
        /**
         * HaveNextPage is an int rather than a boolean, and this class does not fix which values
         * mean more pages. It reads 0 when unset, as do CurrentPage and TotalPage.
         */
        private int HaveNextPage;
        private int TotalPage;
        private ShouCangBean ShouCang;


        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        /**
         * Returns the stored object as is, possibly null, with no empty fallback.
         */
        public ShouCangBean getShouCang() {
            return ShouCang;
        }

        public int getTotalPage() {
            return TotalPage;
        }



        public static class ShouCangBean {
            /**
             * ExamId is a String while ParentId is an int, so the two behave differently when
             * absent: getExamId gives "" for null, and getParentId gives 0.
             */
            private String ExamId;
            private String ExamName;
            private int ParentId;
            private String ParentName;
            private List<RecordListBean> RecordList;

            public String getExamId() {
                if (ExamId == null){
                    return "";
                }

                return ExamId;
            }

            public String getExamName() {
                if (ExamName == null){
                    return "";
                }
                return ExamName;
            }

            public int getParentId() {
                return ParentId;
            }

            public String getParentName() {
                if (ParentName == null){
                    return "";
                }
                return ParentName;
            }

            /**
             * A null RecordList gives a new, unstored empty ArrayList, so the same empty result
             * comes back whether there are no rows or the list was absent.
             */
            public List<RecordListBean> getRecordList() {
                if (RecordList == null){
                    return new ArrayList<>();
                }
                return RecordList;
            }



            public static class RecordListBean {

                private int ShouCangId;
                private int ClassId;
                private int ClassType;
                private String ClassTypeName;
                private int LessonId;
                private int SubjectId;
                private String LessonName;
                /**
                 * PlayPosition is an int that defaults to 0. ShiChang beside it is a String whose
                 * getter yields "" for null, and this class enforces no unit or format on either.
                 */
                private int PlayPosition;
                private String ShiChang;
                /**
                 * The four path strings and TsTopUrl are each returned as "" when null, so a
                 * caller choosing one must test for emptiness rather than for null.
                 */
                private String HighPath;
                private String MidPath;
                private String TwoPath;
                private String OnePointHalfPath;
                private String TsTopUrl;
                /**
                 * CloseDown and IsAllow are int flags that this class does not interpret; unset
                 * means 0.
                 */
                private int CloseDown;
                private int IsAllow;
                private String LearnDate;
                private String IsGuoQi;
                private int EDirectoryID;
                private String EDirectoryIDName;
                private int EExamId;
                private String EExamIdName;
                private int ESubjectId;
                private String ESubjectIdName;
                /**
                 * The Four, Six and Five column ids are declared out of numeric order but are
                 * independent of each other. The int ids default to 0, and their name getters map
                 * null to "".
                 */
                private int EFourColumnID;
                private int ESixColumnID;
                private int EFiveColumnID;
                private String EFourColumnIDName;
                private String ESixColumnIDName;
                private String EFiveColumnIDName;

                public int getShouCangId() {
                    return ShouCangId;
                }

                public int getClassId() {
                    return ClassId;
                }

                public int getClassType() {
                    return ClassType;
                }

                public String getClassTypeName() {
                    if (ClassTypeName == null){
                        return "";
                    }
                    return ClassTypeName;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public int getSubjectId() {
                    return SubjectId;
                }

                public String getLessonName() {
                    if (LessonName == null){
                        return "";
                    }
                    return LessonName;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }

                public String getShiChang() {
                    if (ShiChang == null){
                        return "";
                    }
                    return ShiChang;
                }

                public String getHighPath() {
                    if (HighPath == null){
                        return "";
                    }
                    return HighPath;
                }

                public String getMidPath() {
                    if (MidPath == null){
                        return "";
                    }
                    return MidPath;
                }

                public String getTwoPath() {
                    if (TwoPath == null){
                        return "";
                    }
                    return TwoPath;
                }

                public String getOnePointHalfPath() {
                    if (OnePointHalfPath == null){
                        return "";
                    }
                    return OnePointHalfPath;
                }

                public String getTsTopUrl() {
                    if (TsTopUrl == null){
                        return "";
                    }
                    return TsTopUrl;
                }

                public int getCloseDown() {
                    return CloseDown;
                }

                public int getIsAllow() {
                    return IsAllow;
                }

                public String getLearnDate() {
                    if (LearnDate == null){
                        return "";
                    }
                    return LearnDate;
                }




                /**
                 * Uses TextUtils.isEmpty rather than a null test, so both null and an empty string
                 * come back as "". The result matches the other getters; it is just reached from
                 * two inputs.
                 */
                public String getIsGuoQi() {
                    if (TextUtils.isEmpty(IsGuoQi)){
                        return "";
                    }
                    return IsGuoQi;
                }

                public int getEDirectoryID() {
                    return EDirectoryID;
                }

                public String getEDirectoryIDName() {
                    if (EDirectoryIDName == null){
                        return "";
                    }
                    return EDirectoryIDName;
                }

                public int getEExamId() {
                    return EExamId;
                }

                public String getEExamIdName() {
                    if (EExamIdName == null){
                        return "";
                    }
                    return EExamIdName;
                }

                public int getESubjectId() {
                    return ESubjectId;
                }

                public String getESubjectIdName() {
                    if (ESubjectIdName == null){
                        return "";
                    }
                    return ESubjectIdName;
                }

                public int getEFourColumnID() {
                    return EFourColumnID;
                }

                public int getESixColumnID() {
                    return ESixColumnID;
                }

                public int getEFiveColumnID() {
                    return EFiveColumnID;
                }

                public String getEFourColumnIDName() {
                    if (EFourColumnIDName == null){
                        return "";
                    }
                    return EFourColumnIDName;
                }

                public String getESixColumnIDName() {
                    if (ESixColumnIDName == null){
                        return "";
                    }
                    return ESixColumnIDName;
                }

                public String getEFiveColumnIDName() {
                    if (EFiveColumnIDName == null){
                        return "";
                    }
                    return EFiveColumnIDName;
                }

            }
        }
    }
}
