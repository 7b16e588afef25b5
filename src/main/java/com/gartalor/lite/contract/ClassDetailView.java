/*
 * Declares the lesson-video API and the view callbacks its results feed. LessonApi fetches play
 * lines, reports play progress and submits two kinds of evaluation, and each call returns its
 * reply through a ResultCallback. VideoPlayContractView has one callback for each reply type, plus
 * paths for errors and expired logins.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the class detail view screens, presenters and server calls share, with who
 * implements and uses each.
 * LessonApi: implemented by LessonApiImpl.
 * VideoPlayContractView: implemented by NoOpCallback, ZYCourseVideoPlayerActivity,
 * ZYm3u8PlayerDetailsActivity; used by InPictureService, VideoPlayPresenter.
 */
public interface ClassDetailView {
    interface LessonApi {
        /**
         * All five request arguments are Strings, lessonId included. In fetchCurrDuration and the
         * evaluate calls the lesson id is an int.
         */
        void fetchVideoPlayLine(String lessonId, String brand, String userIp, String playUrl, String messLog, ResultCallback<ZYVideoPlayLineBean> result);
        /**
         * isOnlinePlay and address are Strings, while currDuration, currPosition and lessonId are
         * ints. Its ZYUploadCurrDuration reply matches onUploadCurrDuration's parameter.
         */
        void fetchCurrDuration(String isOnlinePlay, int currDuration, int currPosition, int lessonId, String address, ResultCallback<ZYUploadCurrDuration> result);
        /**
         * Takes no lesson argument, unlike fetchVideoPlayLine, yet answers with the same
         * ZYVideoPlayLineBean type.
         */
        void fetchPlayLineSwitch(ResultCallback<ZYVideoPlayLineBean> result);
        /**
         * Opens with the same two collections and two ids as submitShiZiEvaluate. Three int
         * ratings and a text follow them.
         */
        void submitVideoEvaluate(List<String> imagekey, List<Map<String, String>> params, int cKeJianId, int cLessonId, int smoothness, int handout, int definition, String txtContent, ResultCallback<ZYVideoEvaluateBean> result);
        /**
         * Takes four int ratings where submitVideoEvaluate takes three, and answers with
         * ZYShiZiEvaluateBean.
         */
        void submitShiZiEvaluate(List<String> imagekey, List<Map<String, String>> params, int cKeJianId, int cLessonId, int Learning, int Difficulty, int Easy, int Detailed, String Content, ResultCallback<ZYShiZiEvaluateBean> result);
    }

    /**
     * Each reply type from LessonApi has its own callback here. onPlayLinesLoaded takes the bean
     * from both play-line calls.
     */
    interface VideoPlayContractView {
        void showError(String message);
        void onLoginExpired(String message);
        void onUploadCurrDuration(ZYUploadCurrDuration zyUploadCurrDuration);
        void onTeacherEvaluateResult(ZYShiZiEvaluateBean been);
        void onPlayLinesLoaded(ZYVideoPlayLineBean been);
        void onVideoEvaluateResult(ZYVideoEvaluateBean zyVideoEvaluateBean);
    }
}
