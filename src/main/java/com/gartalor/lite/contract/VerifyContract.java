package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

import java.util.List;

/**
 * Interfaces the verify screens, presenters and server calls share, with who implements and uses
 * each.
 * DeviceApi: implemented by DeviceApiImpl.
 * Presenter: implemented by LoginDevicePresenter.
 * VerifyView: implemented by ZYLoginVerificationActivity, ZYLoginVerificationDeviceActivity; used
 * by LoginDevicePresenter.
 */
public interface VerifyContract {
    interface DeviceApi {
        void removeUserDevice(String phone, String os, ResultCallback<ZYZhaoHuiPassword> callback);
        void getUserDeviceList(ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback);
    }

    interface Presenter {
        void removeDevice(String modeId, String oId);
        void loadDevices();
    }

    interface VerifyView {
        void onDevicesLoaded(List<LoginVerificationDeviceBeen> devices);
        void onPasswordResult(ZYZhaoHuiPassword zhaoHuiPassword);
        void showError(String message);
        void showMessageDialog(String message);
        void hideLoading();
        void showLoading();
    }
}
