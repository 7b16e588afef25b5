package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;

/**
 * Interfaces the course screens, presenters and server calls share, with who implements and uses
 * each.
 * LoginContract: implemented by LoginPresenter.
 * LoginService: implemented by LoginServiceImpl.
 * LoginView: implemented by ZYMainFragment; used by LoginPresenter.
 */
public interface CourseContract {
    interface LoginContract {
        void loadLogin();
    }

    interface LoginService {
        void getPurchasedCourses(ResultCallback<ZYLogin> resultCallback);
    }

    interface LoginView {
        void onLogin(ZYLogin zyLogin);
        void onFailure(String s);
        void onMessage(String s);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
    }
}
