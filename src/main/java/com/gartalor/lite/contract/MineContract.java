package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYContacUs;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYMineInformation;
import com.gartalor.lite.been.ZYQianDaoBean;

/**
 * Interfaces the mine screens, presenters and server calls share, with who implements and uses
 * each.
 * Model: implemented by UserApi.
 * PersonalView: implemented by UserInfoActivity, ZYGanXinQuCourseActivity, ZYPersonalFragment;
 * used by UserProfilePresenter.
 * Presenter: implemented by UserProfilePresenter.
 */
public interface MineContract {
    interface Model {
        void getUserInfo(ResultCallback<ZYMineInformation> callback);
        void signIn(ResultCallback<ZYQianDaoBean> callback);
        void getMessageCount(ResultCallback<ZYMessAgeCountBean> callback);
        void setLikeClass(int class_id, ResultCallback<ZYMineInformation> callback);
        void getTechSupportList(ResultCallback<ZYContacUs> callback);
    }

    interface PersonalView {
        void onContactUsLoaded(ZYContacUs contacUs);
        void onQianDaoResult(ZYQianDaoBean bean);
        void onMessageCount(ZYMessAgeCountBean bean);
        void onMineInformation(ZYMineInformation information);
        void goToPage(String page);
        void showLoading();
        void hideLoading();
        void showError(String message);
    }

    interface Presenter {
        void signIn();
        void setLikeClass(int ids);
        void loadMessageCount();
        void loadUserInfo();
        void loadContactUs();
    }
}
