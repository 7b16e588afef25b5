/*
 * Holds a paged response: status strings plus one result object with paging counts, a high-score
 * string and a list of attempt entries. Each entry carries directory and paper names, a time
 * string, paper and record ids, and score values. String getters on the result and entries, and
 * the entry-list getter, replace null with empty values. The outer getters, including
 * getResultData, return raw values, so the result object must be null-checked before reading pages
 * or entries.
 */
package com.gartalor.lite.been;

import java.util.ArrayList;
import java.util.List;

public class ZYHighScoreRecord {

    /**
     * The status fields have getters and setters but no null defaults.
     */
    private String Result;
    private String errMsg;
    private String errCode;
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        // Returns null when no result was set.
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

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {

        /**
         * The paging fields are ints that start at 0, so an unset total and a real total of 0 look
         * the same. CurrentPage is not checked against TotalPage here.
         */
        private int TotalCount;
        private int TotalPage;
        private int CurrentPage;
        /**
         * HighScore is a String while entry scores are ints. Comparing them needs a parse that
         * handles the empty string returned for null, which Integer.parseInt rejects.
         */
        private String HighScore;
        private List<ZuoTiJiLuBean> ZuoTiJiLu;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public String getHighScore() {
            return HighScore == null ? "" : HighScore;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public List<ZuoTiJiLuBean> getZuoTiJiLu() {
            // A null list yields a new, unstored empty ArrayList. With no entries its size is 0,
            // and a loop over it does nothing.
            return ZuoTiJiLu == null ? new ArrayList<>() : ZuoTiJiLu;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public void setHighScore(String HighScore) {
            this.HighScore = HighScore;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public void setZuoTiJiLu(List<ZuoTiJiLuBean> ZuoTiJiLu) {
            this.ZuoTiJiLu = ZuoTiJiLu;
        }

        public static class ZuoTiJiLuBean {

            private String CurrentDirectoryName;
            /**
             * ParentDirectoryName and CurrentDirectoryName are separate strings, and their getters
             * return empty strings for null.
             */
            private String ParentDirectoryName;
            private String ExamTime;
            private String PaperName;
            /**
             * PaperType and PaperTypeName are set independently and are not cross-checked.
             */
            private int PaperType;
            private int PaperId;
            private String PaperTypeName;
            /**
             * RId and PaperId are ints that default to 0 when never set.
             */
            private int RId;
            private int Score;
            /**
             * RightPercent is stored as given rather than computed from Score and TotalScore. For
             * example, setting Score 80 and TotalScore 100 leaves RightPercent at 0 until it is
             * set itself.
             */
            private int RightPercent;
            private int TotalScore;

            public String getCurrentDirectoryName() {
                return CurrentDirectoryName == null ? "" : CurrentDirectoryName;
            }

            public String getExamTime() {
                return ExamTime == null ? "" : ExamTime;
            }

            public int getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName == null ? "" : PaperName;
            }

            public int getPaperType() {
                return PaperType;
            }

            public String getPaperTypeName() {
                return PaperTypeName == null ? "" : PaperTypeName;
            }

            public String getParentDirectoryName() {
                return ParentDirectoryName == null ? "" : ParentDirectoryName;
            }

            public int getRId() {
                return RId;
            }

            public int getRightPercent() {
                return RightPercent;
            }

            public int getScore() {
                return Score;
            }

            public int getTotalScore() {
                return TotalScore;
            }

            public void setCurrentDirectoryName(String CurrentDirectoryName) {
                this.CurrentDirectoryName = CurrentDirectoryName;
            }

            public void setExamTime(String ExamTime) {
                this.ExamTime = ExamTime;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public void setPaperType(int PaperType) {
                this.PaperType = PaperType;
            }

            public void setPaperTypeName(String PaperTypeName) {
                this.PaperTypeName = PaperTypeName;
            }

            public void setParentDirectoryName(String ParentDirectoryName) {
                this.ParentDirectoryName = ParentDirectoryName;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }

            public void setRightPercent(int RightPercent) {
                this.RightPercent = RightPercent;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public void setTotalScore(int TotalScore) {
                this.TotalScore = TotalScore;
            }
        }
    }
}
