package com.gartalor.lite.contract.videoplay;

import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;

public interface VideoPlayContractView {
    void showError(String message);
    void onLoginInvalid(String errMsg);
    void onPlayOnlineUploaded(ZYUploadCurrDuration result);
    void onTeacherEvaluated(ZYShiZiEvaluateBean result);
    void onPlayLinesLoaded(ZYVideoPlayLineBean result);
    void onCoursewareEvaluated(ZYVideoEvaluateBean result);
}
