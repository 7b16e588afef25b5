/*
 * Holds a response with status strings and a two-level tree of named entries. Each top-level entry
 * has an id, a name, three count strings and a list of child entries; the children have the same
 * fields but no further children. All getters return fields as stored, so the top list, each child
 * list and every string can be null.
 */
package com.gartalor.lite.been;

import java.util.List;

public class ZYGongKaoTestBean {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * getResultData returns null when nothing was set, because there is no empty-list default.
     */
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        /**
         * Id is a String, so ids compare with equals, not ==.
         */
        private String Id;
        private String Name;
        /**
         * PeopleCount, SubjectCount and FinishedCount are strings. Any arithmetic on them needs a
         * parse that handles null and non-numeric text, since Integer.parseInt throws
         * NumberFormatException for either.
         */
        private String PeopleCount;
        private String SubjectCount;
        private String FinishedCount;
        /**
         * Child can be null, so check it before iterating.
         */
        private List<ChildBean> Child;

        public List<ChildBean> getChild() {
            return Child;
        }

        public String getFinishedCount() {
            return FinishedCount;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getPeopleCount() {
            return PeopleCount;
        }

        public String getSubjectCount() {
            return SubjectCount;
        }

        public void setChild(List<ChildBean> Child) {
            this.Child = Child;
        }

        public void setFinishedCount(String FinishedCount) {
            this.FinishedCount = FinishedCount;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPeopleCount(String PeopleCount) {
            this.PeopleCount = PeopleCount;
        }

        public void setSubjectCount(String SubjectCount) {
            this.SubjectCount = SubjectCount;
        }

        /**
         * ChildBean repeats the five scalar fields of its parent but has no Child list, which
         * stops the tree at two levels.
         */
        public static class ChildBean {

            private String Id;
            private String Name;
            private String PeopleCount;
            private String SubjectCount;
            private String FinishedCount;

            public String getFinishedCount() {
                return FinishedCount;
            }

            public String getId() {
                return Id;
            }

            public String getName() {
                return Name;
            }

            public String getPeopleCount() {
                return PeopleCount;
            }

            public String getSubjectCount() {
                return SubjectCount;
            }

            public void setFinishedCount(String FinishedCount) {
                this.FinishedCount = FinishedCount;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setPeopleCount(String PeopleCount) {
                this.PeopleCount = PeopleCount;
            }

            public void setSubjectCount(String SubjectCount) {
                this.SubjectCount = SubjectCount;
            }
        }
    }
}
