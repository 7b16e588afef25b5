/*
 * Declares two presenter and view pairs for learning-manager screens over one server API. One pair
 * covers banners, authorization, appointment times and applying for or deleting a service. The
 * other covers updating an application and listing directories. Most API results come wrapped in
 * ZYBaseHttpObjectBean, while the view methods take the unwrapped data.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLearningManagerApplyServiceBeen;
import com.gartalor.lite.been.ZYLearningManagerAuthBeen;
import com.gartalor.lite.been.ZYLearningManagerBannerBeen;
import com.gartalor.lite.been.ZYLearningManagerDirectoryInfoBeen;
import com.gartalor.lite.been.ZYLearningManagerTimeBeen;

import java.util.List;

/**
 * Interfaces the learning manager screens, presenters and server calls share, with who implements
 * and uses each.
 * LearningManagerApi: implemented by LearningManagerApiImpl2.
 * LearningManagerPresenterContract: implemented by LearningManagerPresenter.
 * LearningManagerView: used by LearningManagerPresenter.
 * Presenter: implemented by LearningManagerPresenter2.
 * View: used by LearningManagerPresenter2.
 */
public interface LearningManagerContract {
    interface LearningManagerApi {
        /**
         * Shares its result type with applyService, so both callbacks unwrap the same bean.
         */
        void deleteApplyService(String appointmentId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * Unlike the other calls here, this result is not wrapped in ZYBaseHttpObjectBean.
         */
        void loadAuthorizationInfo(ResultCallback<ZYLearningManagerAuthBeen> callback);
        /**
         * The wrapped payload is a List, which onBannersLoaded takes directly.
         */
        void loadBannerList(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> callback);
        void loadAppointmentTime(ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> callback);
        void applyService(String periodTime, String xgsUserId, String type, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
    }

    interface LearningManagerPresenterContract {
        void loadBanners();
        void loadAuthorization();
        void loadAppointmentTime();
        void submitApplyService(String periodTime, String xgsUserId, String type);
        void deleteApplyService(String appointmentId);
    }

    interface LearningManagerView {
        void hideLoading();
        void showError(String message);
        /**
         * Separate from showError; this receives an error message tied to an invalid token.
         */
        void onTokenInvalid(String errMsg);
        void onBannersLoaded(List<ZYLearningManagerBannerBeen> data);
        void showLoading();
        /**
         * Takes a String, although the matching API call yields a ZYLearningManagerAuthBeen.
         */
        void onAuthorizationLoaded(String data);
        void onAppointmentTimeLoaded(ZYLearningManagerTimeBeen data);
        void onApplyServiceSubmitted(ZYLearningManagerApplyServiceBeen data);
        void onApplyServiceDeleted(ZYLearningManagerApplyServiceBeen data);
    }

    interface Presenter {
        void deleteApply(String appointmentId);
        /**
         * All seven arguments are Strings, including the ids, so numeric ids arrive as text.
         */
        void updateApply(String questionType, String appointmentId, String examId, String subjectId, String questionDescribe, String questionImage, String type);
        /**
         * Takes no arguments, so any filter has to come from presenter state.
         */
        void loadDirectories();
    }

    interface View {
        void showLoading();
        void hideLoading();
        void showError(String msg);
        /**
         * Sits beside showError; it takes an error message string.
         */
        void showErrorCode(String errMsg);
        void showApply(ZYLearningManagerApplyServiceBeen data);
        void showUpdatedApply(ZYLearningManagerApplyServiceBeen data);
        void showDirectories(List<ZYLearningManagerDirectoryInfoBeen> data);
    }
}
