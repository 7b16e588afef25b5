package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * Stand-in for the Gensee live SDK's OnPlayListener: what the live room reports to the player's
 * owner (join result, leaving, errors, users, media and room events).
 */
public interface OnPlayListener {
    int JOIN_OK = 6;
    int JOIN_CONNECT_FAILED = 8;
    int LEAVE_NORMAL = 1;
    int ERR_PARAM = -107;

    void onJoin(int result);

    void onLeave(int reason);

    void onErr(int errCode);

    void onUserJoin(UserInfo info);

    void onUserLeave(UserInfo info);

    void onUserUpdate(UserInfo info);

    void onRosterTotal(int total);

    void onReconnecting();

    void onCaching(boolean isCaching);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isVideoModel);

    void onVideoDataNotify();

    void onAudioLevel(int level);

    void onMicNotify(int notify);

    void onCameraNotify(int notify);

    void onInvite(int type, boolean isOpen);

    void onRollcall(int timeout);

    void onScreenStatus(boolean isAs);

    void onPageSize(int pos, int w, int h);

    void onLottery(int cmd, String info);

    void onPublish(boolean isPlaying);

    void onModuleFocus(int focus);

    void onGotoPay(PayInfo info);

    void onRewordEnable(boolean enable, boolean zoomIn);

    void onRedBagTip(RewardResult rewardResult);

    void onGetUserInfo(UserInfo[] users);

    void onThirdVote(String url);

    void onSubject(String subject);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onPublicMsg(BroadCastMsg msg);

    void onDocSwitch(int docType, String docName);

    void onIdcList(List<PingEntity> list);

    void onLiveInfo(LiveInfo liveInfo);

    void onLiveText(String language, String text);
}
