/*
 * Holds the parsed reply as plain read-only fields: an error code and message beside a list of
 * entries, each pairing an int TiWenTypeId with its display string TiWenTypeName.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.DaYi.GetClassTypeList.
 */
public class ZYAskQuestionLabel {
    private String errCode;
    private String errMsg;
    /**
     * Unset, this field reads null rather than an empty list, so check it before iterating.
     */
    private List<ZYAskQuestionLabelBeen> TiWenTypeList;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public List<ZYAskQuestionLabelBeen> getTiWenTypeList() {
        return TiWenTypeList;
    }

    public static class ZYAskQuestionLabelBeen {
        private int TiWenTypeId;
        private String TiWenTypeName;

        public int getTiWenTypeId() {
            return TiWenTypeId;
        }

        public String getTiWenTypeName() {
            return TiWenTypeName;
        }
    }
}
