package com.gartalor.lite.contract;

import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;

public interface AgreementContract2 {
    interface CourseAgreementView {
        void initData();
        void showAgreementList(CourseAgreementInfo courseAgreementInfo);
        void onSendAgreement(CourseAgreementSendInfo courseAgreementSendInfo);
    }
}
