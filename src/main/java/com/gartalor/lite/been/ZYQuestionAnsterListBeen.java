/*
 * Wraps a list of ZYQuestionAnsterBeen entries under Data with an error code and message; each
 * entry may carry its own nested App_PiPeiList.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to AppQuestionOnline.QuestionOnlineAPI.GetMyQuestionOnlineList and
 * AppQuestionOnline.QuestionOnlineAPI.GetZhiNengQuestionOnlineRecordList.
 */
public class ZYQuestionAnsterListBeen {
    private List<ZYQuestionAnsterBeen> Data;
    private String errCode;
    private String errMsg;

    public List<ZYQuestionAnsterBeen> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
