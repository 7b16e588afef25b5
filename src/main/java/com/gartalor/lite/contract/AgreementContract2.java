package com.gartalor.lite.contract;

import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;

/**
 * Interfaces the agreement contract2 screens, presenters and server calls share, with who
 * implements and uses each.
 * CourseAgreementView: implemented by CourseAgreementFragment, ZYMineCourseAgreementMailboxActivity;
 * used by CourseAgreementPresenter.
 */
public interface AgreementContract2 {
    interface CourseAgreementView {
        void showAgreementList(CourseAgreementInfo courseAgreementInfo);
        void onSendAgreement(CourseAgreementSendInfo courseAgreementSendInfo);
        void handleLoginExpired(String errMsg);
        void showError(String message);
        void showLoading();
        void hideLoading();
    }
}
