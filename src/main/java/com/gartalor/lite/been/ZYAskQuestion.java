/*
 * Models a three-level tree: ExamList holds exams, each exam's SubjectList holds subjects, and
 * each subject's FourList holds the items under it. errCode and errMsg are read through geterrCode
 * and geterrMsg. The subject and item types have constructors taking an id and a name, so entries
 * can also be built locally.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.GetClassListNew, Common.DaYi.SaveUserQuestion and
 * Common.DaYi.UserAppendQuestion.
 */
public class ZYAskQuestion {
    /**
     * Null when the reply has no exams; nothing here defaults it.
     */
    private List<ZYAskQuestionBeen> ExamList;
    private String errMsg;
    private String errCode;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<ZYAskQuestionBeen> getExamList() {
        return ExamList;
    }

    /**
     * ExamId is an int here, so it is compared as a number.
     */
    public static class ZYAskQuestionBeen {
        private List<ZYAskQuestionSubjectBeen> SubjectList;
        private int ExamId;

        public int getExamId() {
            return ExamId;
        }

        public List<ZYAskQuestionSubjectBeen> getSubjectList() {
            return SubjectList;
        }
    }

    /**
     * Declared beside the exam type, not inside it, so code refers to it as
     * ZYAskQuestion.ZYAskQuestionSubjectBeen.
     */
    public static class ZYAskQuestionSubjectBeen {
        private String SubjectName;
        private List<ZYAskQuestionSubjectThirdBean> FourList;
        private int SubjectId;

        /**
         * A subject built with this constructor has a null FourList, so code that walks the tree
         * must check for null before looping over it.
         */
        public ZYAskQuestionSubjectBeen(int SubjectId, String SubjectName) {
            this.SubjectId = SubjectId;
            this.SubjectName = SubjectName;
        }

        public List<ZYAskQuestionSubjectThirdBean> getFourList() {
            return FourList;
        }

        public int getSubjectId() {
            return SubjectId;
        }

        public String getSubjectName() {
            return SubjectName;
        }
    }

    /**
     * Bottom level of the tree: an item id and its name, held by a subject's FourList.
     */
    public static class ZYAskQuestionSubjectThirdBean {
        private String FourName;
        private int FourId;

        /**
         * Builds an item locally from an id and a name; the fields have no setters, so they cannot
         * be changed afterwards.
         */
        public ZYAskQuestionSubjectThirdBean(int FourId, String FourName) {
            this.FourId = FourId;
            this.FourName = FourName;
        }

        public int getFourId() {
            return FourId;
        }

        public String getFourName() {
            return FourName;
        }
    }
}
