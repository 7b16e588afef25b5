/*
 * Holds one user's profile values, with username as the required field and nickname falling back
 * to it when read; setNickname also records when the nickname last changed.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class EaseIMUserBeen implements Serializable {

    private String avatar;
    private int contact;
    private String ExamName;
    private long modifyInitialLetterTimestamp;
    private String nickname;    //昵称
    private String usergroupid;
    @NonNull
    private String username;
    private long modifyNicknameTimestamp;
    private String initialLetter;
    private String MessageState;

    public String getAvatar() {
        return avatar;
    }

    public int getContact() {
        return contact;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getMessageState() {
        return MessageState;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: with nickname null or "" and username "u1", this
     * returns "u1", but a nickname of " " is returned as is.
     */
    public String getNickname() {
        return (!TextUtils.isEmpty(nickname)) ? nickname : username;
    }

    public String getUsergroupid() {
        return usergroupid;
    }

    @NonNull
    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    public void setMessageState(String messageState) {
        MessageState = messageState;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        // The stamp is taken on every call, even when the new value equals the old one or is null.
        this.modifyNicknameTimestamp = System.currentTimeMillis();
    }

    public void setUsergroupid(String usergroupid) {
        this.usergroupid = usergroupid;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }
}
