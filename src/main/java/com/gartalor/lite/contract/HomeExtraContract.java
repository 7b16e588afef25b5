package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface HomeExtraContract {
    interface HomeExtraView {
        void onInvite(int mediaType, boolean bInvite);
        void onRollcall(int times);
        void onVideoBegin();
        void onVideoEnd();
        void onAudioLevel(int level);
        void onMicNotify(int mediaType);
        void onUserJoin(UserInfo userInfo);
        void onUserLeave(UserInfo userInfo);
        void onUserUpdate(UserInfo userInfo);
        void onRosterTotal(int total);
        void onJoin(int code);
        void onLeave(int reason);
        void onErr(int err);
        void onScreenStatus(boolean status);
        void onPageSize(int curType, int size, int total);
        void onLottery(int aId, String aName);
        void onModuleFocus(int type);
        void onGotoPay(PayInfo info);
        void onRewordEnable(boolean enable, boolean zoomIn);
        void onRedBagTip(RewardResult result);
        void onVideoDataNotify();
        void onGetUserInfo(UserInfo[] arg0);
        void onCameraNotify(int notify);
        void onThirdVote(String url);
        void onSubject(String subject);
        void showMessage(String message);
        void onFileShare(int arg0, String arg1, String arg2);
        void onCaching(boolean arg0);
        void onReconnecting();
        void onPublicMsg(BroadCastMsg arg0);
        void onDocSwitch(int arg0, String arg1);
        void onIdcList(List<PingEntity> pingEntities);
        void onLiveInfo(LiveInfo liveInfo);
        void onLiveText(String language, String content);
        void onVideoSize(int width, int height, boolean isVideoModel);
        void onFileShareDl(int arg0, String arg1, String arg2);
        void handleLogout(String errStr);
        void showZhiBo(ZYZhiBo zhiBo);
        void showLoading();
        void hideLoading();
        void showYuYueResult(YuYueResultBean result);
        void onLiveListLoaded(ZYZhiBo zhibo);
        void showToast(String msg);
        void loadMoreIfVisible();
        void onBookingResult(YuYueResultBean jsonObject);
        void onZhiBoLoaded(ZYZhiBo bean);
        void onYuYueResult(YuYueResultBean bean);
    }

    interface LiveApi {
        void getLiveList(int isGongKai, int subjectId, ResultCallback<ZYZhiBo> callback);
        void getLiveRecord(String recordId, ResultCallback<ZYZhiBo> callback);
        void getLiveStatistics(String statisticsId, ResultCallback<ZYZhiBo> callback);
        void submitLiveAppointment(String liveId, String liveType, ResultCallback<YuYueResultBean> callback);
    }
}
