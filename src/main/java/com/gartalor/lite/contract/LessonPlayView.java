package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.been.ZYVideoPlayLineBean;

/**
 * Interfaces shared by the lesson play view screens, presenters and server calls.
 * ExamRouteApi: implemented by ExamRouteApiImpl.
 * XianluView: implemented by ZYCourseVideoPlayerActivity, ZYm3u8PlayerDetailsActivity.
 */
public interface LessonPlayView {
    interface ExamRouteApi {
        void getExamRoute(String examId, ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> callback);
    }

    interface XianluView {
        void onPlayLineResult(ZYVideoPlayLineBean zyVideoPlayLineBean);
        void onPlayDomainResult(ZYCoursePlayDomainBeen zyCoursePlayDomainBeen);
        void onPlayLinesLoaded(ZYVideoPlayLineBean been);
        void onPlayDomainLoaded(ZYCoursePlayDomainBeen been);
    }
}
