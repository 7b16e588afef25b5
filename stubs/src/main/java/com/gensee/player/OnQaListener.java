package com.gensee.player;

/**
 * Stand-in for the Gensee live SDK's OnQaListener: question-and-answer events of the live room.
 */
public interface OnQaListener {
    void onQa(String id, String qaId, String parentId, String question, String answer,
              String answerOwner, int extra, int pos, long createTime, boolean isAnime);

    void onQaMute(boolean mute);

    void onRoomMute(boolean mute);
}
