package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetAppNoticeList: one page of the user's notices.
 */
public class ZYAppNoticeBean {
    private String errCode;
    private String errMsg;
    private List<Notice> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<Notice> getResultData() {
        return ResultData;
    }

    /** One notice: its id (TableId of GetInsertMessAge), title, time and page. */
    public static class Notice {
        private int TableId;
        private String Title;
        private String Time;
        private String Url;

        public int getTableId() {
            return TableId;
        }

        public String getTitle() {
            return Title;
        }

        public String getTime() {
            return Time;
        }

        public String getUrl() {
            return Url;
        }
    }
}
