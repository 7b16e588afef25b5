/*
 * Splits instant-messaging user data into three layers: a presenter the screen calls, an API layer
 * whose void methods hand results to a ResultCallback argument instead of returning them, and a
 * view that receives the outcome. The API results come wrapped in ZYBaseHttpObjectBean, but the
 * view's onUserList and onTeacherInfo take the payload types directly.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.EaseIMCurrentUser;
import com.gartalor.lite.been.EaseIMTeacherBeen;
import com.gartalor.lite.been.EaseIMUserBeen;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

import java.util.List;

/**
 * Interfaces the user data screens, presenters and server calls share, with who implements and
 * uses each.
 * UserDataApi: implemented by ImApiImpl.
 * UserDataPresenterContract: implemented by EaseIMPresenter.
 * UserDataView: implemented by ZYPersonalFragment; used by EaseIMPresenter.
 */
public interface UserDataContract {
    interface UserDataApi {
        void fetchCurrentImUser(ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>> result);
        void fetchImUserList(ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> result);
        void fetchTeacherImInfo(String userGroupId, ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> result);
        /**
         * Takes four separate text fields plus the impression text, and reports a bare
         * ZYBaseHttpObjectBean with no typed payload.
         */
        void submitTeacherEvaluate(String mXGSUserGroupId, String tv1, String tv2, String tv3, String tv4, String userImpression, ResultCallback<ZYBaseHttpObjectBean> result);
    }

    interface UserDataPresenterContract {
        void loadCurrentUser();
        /**
         * Takes six strings, the same number that UserDataApi.submitTeacherEvaluate takes.
         */
        void submitEvaluation(String XGSUserGroupId, String zhengtipingjiacount, String taiducount, String jishicount, String nenglicount, String contenttxt);
        void loadStudentList();
        void loadTeacher(String XGSUserGroupId);
    }

    interface UserDataView {
        void onBaseResult(ZYBaseHttpObjectBean result);
        void onTeacherInfo(EaseIMTeacherBeen bean);
        void onCurrentUser(ZYBaseHttpObjectBean<EaseIMCurrentUser> bean);
        void onUserList(List<EaseIMUserBeen> usersBeenList);
    }
}
