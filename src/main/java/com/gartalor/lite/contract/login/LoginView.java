package com.gartalor.lite.contract.login;

import com.gartalor.lite.been.ZYCheckWeChat;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

public interface LoginView {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void onSmsSent(ZYZhaoHuiPassword success1);
    void onWeChatChecked(ZYCheckWeChat checkSuccess);
    void onLoginSuccess(ZYLogin success);
    void showMessage(String msg);
    void showLoginData(ZYLogin data);
}
