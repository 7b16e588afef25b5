/*
 * Holds one chat message as a plain mutable bean. Text fields stay null and the self and admin
 * flags stay false until a setter runs. No value is checked or converted on the way in or out.
 */
package com.bokecc.livemodule.live.chat.model;

public class ChatMessage {
    /**
     * 聊天内容
     */
    private String content;

    /**
     * 群id
     */
    private String groupId;

    /**
     * 聊天类型
     */
    private String msgType;
    /**
     * 发送消息人的昵称
     */
    private String nickName;
    /**
     * 发送消息人用户id
     */
    private String userId;
    /**
     * 发送消息人头像url
     */
    private String avatarUrl;
    /**
     * 聊天发送时间
     */
    private String sendTime;
    /**
     * 是否是自己
     */
    private boolean self;
    /**
     * 是否是管理员
     */
    private boolean admin;
    /**
     * to
     */
    private String toName;
    /**
     * from
     */
    private String fromName;
    /**
     * 房间id
     */
    private String roomId;
    /**
     * 额外字段
     */
    private String extra;

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returned exactly as it was set; this class neither parses nor formats the time text.
     */
    public String getSendTime() {
        return sendTime;
    }

    public String getExtra() {
        return extra;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getToName() {
        return toName;
    }

    public String getFromName() {
        return fromName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getGroupId(){return groupId;}

    public String getContent() {
        return content;
    }

    /**
     * The self and admin flags are set independently; nothing here ties self to userId or admin to
     * any other field.
     */
    public boolean isSelf() {
        return self;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Group id and room id are separate fields, and setting one leaves the other unchanged.
     */
    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * Extra is stored and returned as an opaque string; this class gives it no structure.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
