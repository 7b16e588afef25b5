/*
 * Every callback is posted to the main looper, so none arrives before the calling method returns,
 * and no media or chat ever reaches the views set here, unlike the SDK.
 */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.gensee.view.GSVoteView;

/**
 * Stand-in for the Gensee live SDK's Player. There is no Gensee service here: join() checks the
 * parameters (missing ones give onErr(ERR_PARAM)) and then reports that the connection failed;
 * requests to the room (invite, microphone, roll call) answer false, since no room is joined.
 */
public class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private GSVideoView videoView;
    private GSChatView chatView;
    private GSQaView qaView;
    private GSDocViewGx docView;
    private GSVoteView voteView;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSChatView(GSChatView chatView) {
        this.chatView = chatView;
    }

    public void setGSQaView(GSQaView qaView) {
        this.qaView = qaView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setGSVoteView(GSVoteView voteView) {
        this.voteView = voteView;
    }

    public void join(Context context, final InitParam initParam, final OnPlayListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(initParam.getDomain()) || TextUtils.isEmpty(initParam.getLiveId())
                        || TextUtils.isEmpty(initParam.getNickName()) || initParam.getServiceType() == null) {
                    listener.onErr(OnPlayListener.ERR_PARAM);
                } else {
                    // Valid parameters still end in JOIN_CONNECT_FAILED because no server is
                    // contacted; the SDK reports JOIN_OK once it gets into the room.
                    listener.onJoin(OnPlayListener.JOIN_CONNECT_FAILED);
                }
            }
        });
    }

    public void leave() {
        if (listener != null) {
            final OnPlayListener l = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onLeave(OnPlayListener.LEAVE_NORMAL);
                }
            });
        }
    }

    public void release(Context context) {
        listener = null;
        videoView = null;
        chatView = null;
        qaView = null;
        docView = null;
        voteView = null;
    }

    public void inviteAck(int type, boolean accept, OnTaskRet onTaskRet) {
        answerNotJoined(onTaskRet);
    }

    public void openMic(Context context, boolean open, OnTaskRet onTaskRet) {
        answerNotJoined(onTaskRet);
    }

    public void rollCallAck(boolean accept, OnTaskRet onTaskRet) {
        answerNotJoined(onTaskRet);
    }

    private void answerNotJoined(final OnTaskRet onTaskRet) {
        if (onTaskRet == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onTaskRet.onTaskRet(false, 0, "not joined");
            }
        });
    }
}
