package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYUserAdviceBean;

/**
 * Interfaces the feedback screens, presenters and server calls share, with who implements and
 * uses each.
 * FeedbackActions: implemented by AdvicePresenter.
 * FeedbackView: implemented by ZYFeedBackActivity; used by AdvicePresenter.
 * UserAdviceContract: implemented by UserAdviceApi; used by AdvicePresenter.
 */
public interface FeedbackContract {
    interface FeedbackActions {
        void submitAdvice(String content);
    }

    interface FeedbackView {
        void showToast(String check_network);
        void hideLoading();
        void showLoading();
        void showErrorMessage(String error);
        void onFeedbackResult(ZYUserAdviceBean userAdviceBean);
    }

    interface UserAdviceContract {
        void submitUserAdvice(String suggestionText, ResultCallback<ZYUserAdviceBean> callback);
    }
}
