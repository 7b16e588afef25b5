package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

import java.util.List;

/**
 * Interfaces the agreement screens, presenters and server calls share, with who implements and
 * uses each.
 * AgreementApi: implemented by AgreementRequest.
 * DeviceCheckApi: implemented by DeviceCheckApiImpl.
 * DeviceVerificationRequests: implemented by AgreementPresenter2.
 * PasswordView: implemented by ZYLoginActivity, ZYMainFragment; used by AgreementPresenter2.
 */
public interface AgreementContract {
    interface AgreementApi {
        void getAgreementList(String protocolCategory, ResultCallback<CourseAgreementInfo> resultCallback);
        void sendAgreementEmail(int selectAll, String xieYiList, String recipient, String protocolCategory, ResultCallback<CourseAgreementSendInfo> resultCallback);
    }

    interface DeviceCheckApi {
        void checkUserDevice(String deviceName, String os, String phone, ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback);
    }

    interface DeviceVerificationRequests {
        void checkUserDevice(String mac, String deviceId, String uaqGUID);
    }

    interface PasswordView {
        void onVerificationResult(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> obj);
        void showError(String message);
        void showLoading();
        void hideLoading();
    }
}
