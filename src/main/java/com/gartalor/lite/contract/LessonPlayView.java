package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;

/**
 * Interfaces the lesson play view screens, presenters and server calls share, with who implements
 * and uses each.
 * ExamRouteApi: implemented by ExamRouteApiImpl.
 * XianluView: implemented by ZYCourseVideoPlayerActivity, ZYm3u8PlayerDetailsActivity; used by
 * XianluPresenter.
 */
public interface LessonPlayView {
    interface ExamRouteApi {
        void getExamRoute(String examId, ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> callback);
    }

    interface XianluView {
        void onPlayDomainLoaded(ZYCoursePlayDomainBeen been);
    }
}
