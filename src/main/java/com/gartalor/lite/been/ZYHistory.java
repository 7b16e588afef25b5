/*
 * Holds one paged response of lesson records: a top-level status envelope (Result, errCode,
 * errMsg) wrapping a ResultDataBean. That bean carries paging counters, two exam/parent labels and
 * a list of LessonListBean rows. There are no setters or constructors, and nothing in this file
 * assigns the fields. Values can therefore only arrive through something that writes private
 * fields directly, and otherwise every field keeps its Java default. Most String getters turn null
 * into "" so callers can bind text without null checks, but the nested object and a few fields are
 * returned as stored.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYHistory {

    private String Result;
    private ResultDataBean ResultData;
    private String errMsg;
    private String errCode;

    public String getErrCode() {
        return errCode == null
                ? ""
                : errCode;
    }

    public String getErrMsg() {
        return errMsg == null
                ? ""
                : errMsg;
    }

    public String getResult() {
        return Result == null
                ? ""
                : Result;
    }

    /**
     * Unlike the String getters above, this returns the field unchanged, so it is null whenever no
     * result object was populated; check it before reading the paging fields or lesson list.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * Page-level data: CurrentPage, TotalPage and HaveNextPage are plain ints with no checks
     * linking them. An unpopulated page reads as 0 for all three rather than failing.
     */
    public static class ResultDataBean {

        private int CurrentPage;
        private int ExamId;
        private String ExamName;
        private int HaveNextPage;
        private int ParentId;
        private String ParentName;
        private int TotalPage;
        private List<LessonListBean> LessonList;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName == null
                    ? ""
                    : ExamName;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        /**
         * A null list yields a new empty ArrayList that is not stored back. Each call on a null
         * field returns a different list, and anything added to it is lost, so treat the result as
         * read-only.
         */
        public List<LessonListBean> getLessonList() {
            return LessonList == null
                    ?  new ArrayList<LessonListBean>()
                    : LessonList;
        }

        public int getParentId() {
            return ParentId;
        }

        public String getParentName() {
            return ParentName == null
                    ? ""
                    : ParentName;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        /**
         * One flat lesson row. Every int field reads 0 when the source omitted it, so 0 cannot be
         * told apart from "missing". Every String getter maps null to "" except getExternalUrl and
         * getIsExternal.
         */
        public static class LessonListBean {

            private int ClassId;
            private int ClassType;
            private String ClassTypeName;
            private int CloseDown;
            private int EDirectoryID;
            private String EDirectoryIDName;
            private int EExamId;
            private String EExamIdName;
            private int EFiveColumnID;
            private String EFiveColumnIDName;
            private int EFourColumnID;
            private String EFourColumnIDName;
            private int ESixColumnID;
            private String ESixColumnIDName;
            private int ESubjectId;
            private String ESubjectIdName;
            private String ExternalUrl;
            private String HighPath;
            private int IsAllow;
            private String IsExternal;
            private String IsGuoQi;
            private String LearnDate;
            private int LessonId;
            private String LessonName;
            private String MidPath;
            private String OnePointHalfPath;
            /**
             * Plain int with no range check; an absent value reads as 0.
             */
            private int PlayPosition;
            private String ShiChang;
            private int ShouCangId;
            private int SubjectId;
            private String TsTopUrl;
            private String TwoPath;

            public int getClassId() {
                return ClassId;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName == null
                        ? ""
                        : ClassTypeName;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public String getEDirectoryIDName() {
                return EDirectoryIDName == null
                        ? ""
                        : EDirectoryIDName;
            }

            public int getEExamId() {
                return EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName == null
                        ? ""
                        : EExamIdName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public String getEFiveColumnIDName() {
                return EFiveColumnIDName == null
                        ? ""
                        : EFiveColumnIDName;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public String getEFourColumnIDName() {
                return EFourColumnIDName == null
                        ? ""
                        : EFourColumnIDName;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public String getESixColumnIDName() {
                return ESixColumnIDName == null
                        ? ""
                        : ESixColumnIDName;
            }

            public int getESubjectId() {
                return ESubjectId;
            }

            public String getESubjectIdName() {
                return ESubjectIdName == null
                        ? ""
                        : ESubjectIdName;
            }

            /**
             * Returned as stored, so this may be null, unlike the neighbouring path getters.
             */
            public String getExternalUrl() {
                return ExternalUrl;
            }

            public String getHighPath() {
                return HighPath == null
                        ? ""
                        : HighPath;
            }

            public int getIsAllow() {
                return IsAllow;
            }

            /**
             * Returned as stored and may be null; compare with the constant on the left or
             * null-check first.
             */
            public String getIsExternal() {
                return IsExternal;
            }

            public String getIsGuoQi() {
                // TextUtils.isEmpty is true for both null and "", so the result matches the other
                // getters' null-to-"" rule. It is the only line here that calls the Android
                // framework, which matters for plain JVM unit tests where android.jar methods are
                // stubs.
                return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
            }

            public String getLearnDate() {
                return LearnDate == null
                        ? ""
                        : LearnDate;
            }

            public int getLessonId() {
                return LessonId;
            }

            public String getLessonName() {
                return LessonName == null
                        ? ""
                        : LessonName;
            }

            public String getMidPath() {
                return MidPath == null
                        ? ""
                        : MidPath;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath == null
                        ? ""
                        : OnePointHalfPath;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            public String getShiChang() {
                return ShiChang == null
                        ? ""
                        : ShiChang;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public String getTsTopUrl() {
                return TsTopUrl == null
                        ? ""
                        : TsTopUrl;
            }

            public String getTwoPath() {
                return TwoPath == null
                        ? ""
                        : TwoPath;
            }
        }
    }
}
