package com.gartalor.lite.contract;

import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;

public interface CourseAgreementContract {
    interface CourseAgreementPresenterContract {
        void sendAgreement(int agreemented, String orderList, String sendType, String xieyiType);
        void fetchAgreementList(String xieygouleibie);
        void fetchSignList();
    }

    interface CourseAgreementView {
        void showLoading();
        void hideLoading();
        void handleLoginExpired(String errMsg);
        void showSendResult(CourseAgreementSendInfo info);
        void showError(String message);
        void showAgreementList(CourseAgreementInfo info);
    }
}
