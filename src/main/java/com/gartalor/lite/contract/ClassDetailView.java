package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;

import java.util.List;
import java.util.Map;

/**
 * Interfaces shared by the class detail view screens, presenters and server calls.
 * LessonApi: implemented by LessonApiImpl.
 * VideoPlayContractView: implemented by NoOpCallback, ZYCourseVideoPlayerActivity,
 * ZYm3u8PlayerDetailsActivity; used by InPictureService, VideoPlayPresenter.
 */
public interface ClassDetailView {
    interface LessonApi {
        void fetchVideoPlayLine(String lessonId, String brand, String userIp, String playUrl, String messLog, ResultCallback<ZYVideoPlayLineBean> result);
        void fetchCurrDuration(String isOnlinePlay, int currDuration, int currPosition, int lessonId, String address, ResultCallback<ZYUploadCurrDuration> result);
        void fetchPlayLineSwitch(ResultCallback<ZYVideoPlayLineBean> result);
        void submitVideoEvaluate(List<String> imagekey, List<Map<String, String>> params, int cKeJianId, int cLessonId, int smoothness, int handout, int definition, String txtContent, ResultCallback<ZYVideoEvaluateBean> result);
        void submitShiZiEvaluate(List<String> imagekey, List<Map<String, String>> params, int cKeJianId, int cLessonId, int Learning, int Difficulty, int Easy, int Detailed, String Content, ResultCallback<ZYShiZiEvaluateBean> result);
    }

    interface VideoPlayContractView {
        void downloadLesson(int lessonId, int closeDown, int allow);
        void onVideoEvaluateResult(ZYVideoEvaluateBean zyVideoEvaluateBean);
        void onShiZiEvaluateResult(ZYShiZiEvaluateBean zyShiZiEvaluateBean);
        void onUploadCurrDuration(ZYUploadCurrDuration zyUploadCurrDuration);
        void addLessonToCache(int lessonId, int closeDown, int isAllow);
        void onLoginExpired(String message);
        void onTeacherEvaluateResult(ZYShiZiEvaluateBean been);
        void onUploadDuration(ZYUploadCurrDuration been);
        void onVideoEvaluate(ZYVideoEvaluateBean bean);
        void onVideoPlayLine(ZYVideoPlayLineBean bean);
        void onShiZiEvaluate(ZYShiZiEvaluateBean bean);
        void onFailure(String str);
        void onMessage(String str);
    }
}
