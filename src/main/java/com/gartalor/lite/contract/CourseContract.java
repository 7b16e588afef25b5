package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYLogin;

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
    }
}
