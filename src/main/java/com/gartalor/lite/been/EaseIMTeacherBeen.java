/*
 * Holds six string fields with getters only, and implements Serializable; no constructor or setter
 * assigns them, so each getter on a newly built instance returns null.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class EaseIMTeacherBeen implements Serializable {
    private String avatar;//名师头像
    private String ExamName;
    private String Mobile;//名师手机号码
    private String nickname;//昵称
    private String WeiXin;
    private String YouXiang;

    public String getAvatar() {
        return avatar;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public String getYouXiang() {
        return YouXiang;
    }
}
