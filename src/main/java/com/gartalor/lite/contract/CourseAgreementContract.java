package com.gartalor.lite.contract;

import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;

/**
 * Interfaces the course agreement screens, presenters and server calls share, with who implements
 * and uses each.
 * CourseAgreementPresenterContract: implemented by CourseAgreementPresenter.
 * CourseAgreementView: implemented by no screen; CourseAgreementPresenter uses
 * AgreementContract2.CourseAgreementView.
 */
public interface CourseAgreementContract {
    interface CourseAgreementPresenterContract {
        void sendAgreement(int agreemented, String orderList, String sendType, String xieyiType);
        void fetchAgreementList(String xieygouleibie);
        void fetchSignList();
    }

    interface CourseAgreementView {
        void handleLoginExpired(String errMsg);
        void showSendResult(CourseAgreementSendInfo info);
        void showError(String message);
        void showAgreementList(CourseAgreementInfo info);
        void showLoading();
        void hideLoading();
    }
}
