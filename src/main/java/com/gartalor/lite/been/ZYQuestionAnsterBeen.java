/*
 * Serves as both a whole reply and an item: besides an error code, message, Id, Content and
 * AddTime, it holds App_PiPeiList, a list of its own type.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen,
 * AppQuestionOnline.QuestionOnlineAPI.AddZhiNengQuestionOnline,
 * AppQuestionOnline.QuestionOnlineAPI.EditPingJiaStar and other calls.
 */
public class ZYQuestionAnsterBeen {
    /**
     * Because items are the same type, each nested entry also has error fields and its own list,
     * which is null unless filled; nothing limits the depth.
     */
    private List<ZYQuestionAnsterBeen> App_PiPeiList;
    private String errCode;
    private String errMsg;
    private String Id;
    private String Content;
    private String AddTime;

    public List<ZYQuestionAnsterBeen> getApp_PiPeiList() {
        return App_PiPeiList;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getId() {
        return Id;
    }

    public String getContent() {
        return Content;
    }

    public String getAddTime() {
        return AddTime;
    }
}
