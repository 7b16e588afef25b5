/*
 * Models a course-choice reply as a tree: the top level has an int ExpendData, errCode, errMsg and
 * a ResultDataBean. ResultDataBean holds a TopInfoBean with a LessonObjBean lesson record and
 * learning totals, a list of ClassListBean groups, and the play and download site settings. Each
 * ClassListBean is one ExamId group holding ClassTypeListBean entries, and it can act as its own
 * Comparator to put groups in ExamId order. The group and entry classes are Serializable and have
 * a few setters, so code can build or regroup them after parsing, while the rest of the tree is
 * read-only.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetChooseClass, Android.WangXiaoV2.GetChooseClassShiChang and
 * Android.WangXiaoV2.GetChooseClassUpdate.
 */
public class ZYChooseClass {
    /**
     * ExpendData is an int beside the error fields, so it reads 0 when unset, which looks the same
     * as a sent 0.
     */
    private int ExpendData;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getExpendData() {
        return ExpendData;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        private TopInfoBean TopInfo;
        /**
         * Unset, this reads null rather than an empty list, so check it before iterating the
         * groups.
         */
        private List<ClassListBean> ClassList;
        /**
         * The site play and download settings are all Strings here, while LessonObjBean.CloseDown
         * is an int, so the two CloseDown values must each be tested in their own type.
         */
        private String SiteBoFangValue;
        private String SiteDownValue;
        private String SiteBoFangProtocol;
        private String SiteDownProtocol;
        private String CloseDown;
        private String SiteBoFangPCDN;
        private String SiteDownPCDN;

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        /**
         * Java serialization of a group also writes each ClassTypeListBean in ClassTypeList, which
         * that class allows by implementing Serializable too; the List instance itself must also
         * be serializable, as ArrayList is.
         */
        public static class ClassListBean implements Serializable, Comparator<ClassListBean> {
            private String ExamName;
            private List<ClassTypeListBean> ClassTypeList;
            private int ExamId;
            private int DirectoryId;
            private int Type;

            /**
             * Orders the groups by ExamId, smallest first.
             */
            @Override
            public int compare(ClassListBean o1, ClassListBean o2) {
                // Integer.compare avoids the overflow a subtraction would hit: for example, ExamId
                // Integer.MIN_VALUE minus 1 wraps to a positive value. With ExamIds 3 and 7 it
                // returns a negative number, so 3 sorts first. Equal ExamIds give 0, so a stable
                // sort such as List.sort keeps their incoming order. compare reads only its two
                // arguments, so any instance can serve as the comparator.
                return Integer.compare(o1.ExamId, o2.ExamId);
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getType() {
                return Type;
            }

            /**
             * Only ClassTypeList, ExamId and ExamName have setters, so a group built in code keeps
             * DirectoryId and Type at 0.
             */
            public void setClassTypeList(List<ClassTypeListBean> ClassTypeList) {
                this.ClassTypeList = ClassTypeList;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public static class ClassTypeListBean implements Serializable {
                private int ClassType;
                private int Type;
                private int DirectoryId;
                private String DirectoryName;
                private int ClassShowType;
                private int PaiXuOrder;
                private String ClassTypeName;

                public int getClassShowType() {
                    return ClassShowType;
                }

                public int getClassType() {
                    return ClassType;
                }

                public String getClassTypeName() {
                    return ClassTypeName;
                }

                public int getDirectoryId() {
                    return DirectoryId;
                }

                public String getDirectoryName() {
                    return DirectoryName;
                }

                public int getPaiXuOrder() {
                    return PaiXuOrder;
                }

                public int getType() {
                    return Type;
                }

                /**
                 * Setters cover ClassType, ClassTypeName, DirectoryId, DirectoryName and Type but
                 * not ClassShowType or PaiXuOrder, so an entry built in code reads 0 for those
                 * two.
                 */
                public void setClassType(int ClassType) {
                    this.ClassType = ClassType;
                }

                public void setClassTypeName(String ClassTypeName) {
                    this.ClassTypeName = ClassTypeName;
                }

                public void setDirectoryId(int DirectoryId) {
                    this.DirectoryId = DirectoryId;
                }

                public void setDirectoryName(String DirectoryName) {
                    this.DirectoryName = DirectoryName;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }
            }
        }

        public static class TopInfoBean {
            /**
             * LessonObj reads null when unset, so check it before reading the lesson fields.
             */
            private LessonObjBean LessonObj;
            /**
             * TotalLearnHour and LiveClassTrue are ints and read 0 when unset.
             */
            private int TotalLearnHour;
            private int LiveClassTrue;

            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            public int getLiveClassTrue() {
                return LiveClassTrue;
            }

            public int getTotalLearnHour() {
                return TotalLearnHour;
            }

            public static class LessonObjBean {
                /**
                 * HighPath and MidPath are two separate String paths; nothing here picks between
                 * them or checks that either is non-null.
                 */
                private String TsTopUrl;
                private String HighPath;
                private String MidPath;
                /**
                 * PlayPosition is an int carried as sent; this class neither converts nor bounds
                 * it.
                 */
                private int PlayPosition;
                private String LessonName;
                private int LessonId;
                private int ClassType;
                private int ClassId;
                private int SubjectId;
                private int ShouCangId;
                private String ClassTypeName;
                private String ESubjectIdName;
                private int EExamId;
                private int EFourColumnID;
                /**
                 * IsExternal and IsGuoQi are Strings while IsAllow and CloseDown are ints, so test
                 * each flag in its own type.
                 */
                private String IsExternal;
                private String ExternalUrl;
                private int IsAllow;
                private int ListIndex;
                private int CloseDown;
                private String IsGuoQi;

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

                public int getEExamId() {
                    return EExamId;
                }

                public int getEFourColumnID() {
                    return EFourColumnID;
                }

                public String getESubjectIdName() {
                    return ESubjectIdName;
                }

                public String getExternalUrl() {
                    return ExternalUrl;
                }

                public String getHighPath() {
                    return HighPath;
                }

                public int getIsAllow() {
                    return IsAllow;
                }

                public String getIsExternal() {
                    return IsExternal;
                }

                public String getIsGuoQi() {
                    return IsGuoQi;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public int getListIndex() {
                    return ListIndex;
                }

                public String getMidPath() {
                    return MidPath;
                }

                public int getPlayPosition() {
                    return PlayPosition;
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
            }
        }
    }
}
