/*
 * Holds a set of questions with the user's answers and a score record, plus extra strings in
 * ExpendData and an error code and message. Each question bean carries its type, answer, user
 * answer and score, content and choice lists, explanation lists, linked lesson paths, a Wma file
 * name and path, and child questions of the same type. Every class here implements Serializable,
 * so a filled reply can go through Java serialization as long as the list objects it holds are
 * serializable too. The question list and child lists have setters, so a caller can replace them
 * after filling.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Android.Product.UpLoadErrorSubjectAnswer,
 * Android.WangXiao.GetShouCangPaperQuestionList, Android.WangXiao.GetTExamPaperSubjectData and
 * other calls.
 */
public class ZYTiKuKaoShi implements Serializable {
    /**
     * Returned as held, and setQuestions stores the given reference without copying, so the caller
     * and this object share one list.
     */
    private List<ZYTiKuKaoShiBean> Questions;
    private List<String> ExpendData;
    private String errMsg;
    /**
     * Null if the reply has no record.
     */
    private RecordData RecordData;
    private String errCode;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<String> getExpendData() {
        return ExpendData;
    }

    public List<ZYTiKuKaoShiBean> getQuestions() {
        return Questions;
    }

    public RecordData getRecordData() {
        return RecordData;
    }

    public void setQuestions(List<ZYTiKuKaoShiBean> Questions) {
        this.Questions = Questions;
    }

    public static class LessonBean implements Serializable {
        private String TsTopUrl;
        private String HighPath;
        private String MidPath;

        public String getHighPath() {
            return HighPath;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }
    }

    /**
     * Scores, QuestionCount and Accuracy are strings, so a ratio such as MyScore over SumScore,
     * for example "72" of "100", needs parsing first; TakeTime is the only int and reads 0 when
     * absent.
     */
    public static class RecordData implements Serializable {
        private String SumScore;
        private String MyScore;
        private String QuestionCount;
        private String PassScore;
        private int TakeTime;
        private String Accuracy;

        public String getAccuracy() {
            return Accuracy;
        }

        public String getMyScore() {
            return MyScore;
        }

        public String getPassScore() {
            return PassScore;
        }

        public String getQuestionCount() {
            return QuestionCount;
        }

        public String getSumScore() {
            return SumScore;
        }

        public int getTakeTime() {
            return TakeTime;
        }
    }

    public static class UserAnswerImageBeen implements Serializable {
        private String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }
    }

    /**
     * Has the same QType and QContent fields as ZYTiKuKaoShiImageBean, but the two are separate
     * types and cannot stand in for each other.
     */
    public static class ZYExplainBean implements Serializable {
        private String QContent;
        private String QType;

        public String getQContent() {
            return QContent;
        }

        public String getQType() {
            return QType;
        }
    }

    /**
     * SbjSubContentList nests beans of this same type, so one question can hold child questions,
     * each with the full field set and its own child list.
     */
    public static class ZYTiKuKaoShiBean implements Serializable {
        private int currentTiMu;
        private String SbjTypeName;
        private List<ZYTiKuKaoShiBean> SbjSubContentList;
        private int SbjId;
        private String UserAnswer;
        private int SbjType;
        private String Answer;
        private String IsActive;
        private int ShouCangId;
        private String UserScore;
        private List<UserAnswerImageBeen> UserAnswerImageList;
        private String Score;
        private String EDirId;
        private String ESubjectID;
        private String FourColumnID;
        private List<ZYTiKuKaoShiImageBean> SbjContentList;
        /**
         * A boolean with is and set accessors, false until set; it lives on the bean, so it
         * travels with the question through serialization.
         */
        private boolean MuliteChoiceVisible;
        /**
         * AnswerList and ExplainList hold typed content items beside the plain Answer and Explain
         * strings; nothing here derives one from the other.
         */
        private List<ZYExplainBean> AnswerList;
        private List<ZYExplainBean> ExplainList;
        /**
         * Paths for a linked lesson; null when the question has none, so check it before reading
         * TsTopUrl, HighPath or MidPath.
         */
        private LessonBean LessonData;
        private String Explain;
        /**
         * Each choice is a ZYTiKuKaoShiChoiceBean holding a single Content string.
         */
        private List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> SbjList;
        private String WmaFileName;
        private String WmaFilePath;

        public String getAnswer() {
            return Answer;
        }

        public List<ZYExplainBean> getAnswerList() {
            return AnswerList;
        }

        public String getEDirId() {
            return EDirId;
        }

        public String getESubjectID() {
            return ESubjectID;
        }

        public String getExplain() {
            return Explain;
        }

        public List<ZYExplainBean> getExplainList() {
            return ExplainList;
        }

        public String getFourColumnID() {
            return FourColumnID;
        }

        public String getIsActive() {
            return IsActive;
        }

        public LessonBean getLessonData() {
            return LessonData;
        }

        public List<ZYTiKuKaoShiImageBean> getSbjContentList() {
            return SbjContentList;
        }

        public int getSbjId() {
            return SbjId;
        }

        public List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> getSbjList() {
            return SbjList;
        }

        public List<ZYTiKuKaoShiBean> getSbjSubContentList() {
            return SbjSubContentList;
        }

        public int getSbjType() {
            return SbjType;
        }

        public String getSbjTypeName() {
            return SbjTypeName;
        }

        public String getScore() {
            return Score;
        }

        public int getShouCangId() {
            return ShouCangId;
        }

        public String getUserAnswer() {
            return UserAnswer;
        }

        public List<UserAnswerImageBeen> getUserAnswerImageList() {
            return UserAnswerImageList;
        }

        public String getUserScore() {
            return UserScore;
        }

        public String getWmaFileName() {
            return WmaFileName;
        }

        public String getWmaFilePath() {
            return WmaFilePath;
        }

        public boolean isMuliteChoiceVisible() {
            return MuliteChoiceVisible;
        }

        public void setcurrentTiMu(int currentTiMu) {
            this.currentTiMu = currentTiMu;
        }

        public void setMuliteChoiceVisible(boolean MuliteChoiceVisible) {
            this.MuliteChoiceVisible = MuliteChoiceVisible;
        }

        /**
         * Stores the given list reference without copying, so later changes through either
         * reference show in both.
         */
        public void setSbjSubContentList(List<ZYTiKuKaoShiBean> SbjSubContentList) {
            this.SbjSubContentList = SbjSubContentList;
        }
    }

    public static class ZYTiKuKaoShiChoiceBean implements Serializable {
        private String Content;

        public String getContent() {
            return Content;
        }
    }

    /**
     * Also used by ZYMyQuestion for question content, so changing its fields changes that class's
     * data too.
     */
    public static class ZYTiKuKaoShiImageBean implements Serializable {
        private String QType;
        private String QContent;

        public String getQContent() {
            return QContent;
        }

        public String getQType() {
            return QType;
        }
    }
}
