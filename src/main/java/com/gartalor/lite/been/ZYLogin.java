/*
 * Models the reply as errMsg beside a ResultBean holding the AuthKey, the user and group ids, the
 * play and download site settings, the IsRuoPwd and IsUpdateTel flags, and a list of ClassNameBean
 * entries. Every value, ids included, is a String and there are no setters, so the object is
 * read-only once filled.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetYiGouMai and Android.WangXiaoV2.Login.
 */
public class ZYLogin {
    private ResultBean ResultData;
    private String errMsg;

    public String geterrMsg() {
        return errMsg;
    }

    public ResultBean getResultData() {
        return ResultData;
    }

    public static class ResultBean {
        private String AuthKey;
        private String UserTableId;
        private String UserGroupId;
        private String SiteBoFangValue;
        private String SiteDownValue;
        private String SiteBoFangProtocol;
        private String SiteDownProtocol;
        /**
         * CloseDown is a String here, as it is in ZYChooseClass.ResultDataBean.
         */
        private String CloseDown;
        /**
         * Unset, this reads null rather than an empty list, so check it before iterating.
         */
        private List<ClassNameBean> ClassNameList;
        private String IsRuoPwd;
        private String IsUpdateTel;

        public String getAuthKey() {
            return AuthKey;
        }

        public List<ClassNameBean> getClassNameList() {
            return ClassNameList;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getIsRuoPwd() {
            return IsRuoPwd;
        }

        public String getIsUpdateTel() {
            return IsUpdateTel;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        public String getUserGroupId() {
            return UserGroupId;
        }

        public String getUserTableId() {
            return UserTableId;
        }

        public static class ClassNameBean {
            /**
             * The ids here are Strings while ZYChooseClass carries ExamId and DirectoryId as ints,
             * so comparing across the two needs a conversion, for example
             * "12".equals(String.valueOf(12)) or Integer.parseInt.
             */
            private String DirectoryId;
            private String ExamId;
            private String ExamName;
            private String SubjectId;
            private String SubjectName;

            public String getDirectoryId() {
                return DirectoryId;
            }

            public String getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public String getSubjectId() {
                return SubjectId;
            }

            public String getSubjectName() {
                return SubjectName;
            }
        }
    }
}
