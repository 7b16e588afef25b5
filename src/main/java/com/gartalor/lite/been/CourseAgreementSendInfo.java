/*
 * Holds only the reply's error code and message as strings; nothing in the class assigns them, so
 * both stay null until filled from outside.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.MaiDianJiLu.MaiDianJiLuLog and Common.Users.SendXieYiEmail_New.
 */
public class CourseAgreementSendInfo {
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
