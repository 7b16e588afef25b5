/*
 * Declares the login calls: sending an SMS code, checking and binding a WeChat account by open id,
 * and logging in with device details.
 */
package com.gartalor.lite.contract.login;

/**
 * Interface for the login presenter.
 * Implemented by LoginPresenterImpl.
 */
public interface LoginPresenter {
    void sendSmsCode(int type, String mobile);
    void checkWeChatBinding(String wxopenId);
    void bindWeChat(String mobile, String code, String wxopenId, String Untie);
    void login(int type, String username, String password, String DeviceId, String DeviceName, String likeClass, int channelId);
}
