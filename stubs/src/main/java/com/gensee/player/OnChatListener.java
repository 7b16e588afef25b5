package com.gensee.player;

import com.gensee.entity.ChatMsg;

/**
 * Stand-in for the Gensee live SDK's OnChatListener: chat events of the live room.
 */
public interface OnChatListener {
    void onPublish(boolean publish);

    void onChatWithPublic(ChatMsg msg);

    void onChatWithPerson(ChatMsg msg);

    void onMute(boolean mute);

    void onReconnection();

    void onChatcensor(String type, String id);

    void onRoomMute(boolean mute);
}
