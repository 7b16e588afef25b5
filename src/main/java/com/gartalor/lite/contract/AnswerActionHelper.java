package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces the answer action helper screens, presenters and server calls share, with who
 * implements and uses each.
 * CommonStatusPresenterContract: implemented by CommonStatusPresenter.
 * CommonStatusView: implemented by QuestionAnsterMyFragment, QuestionDetailFragment,
 * ZYAskQuestionFragment; used by CommonStatusPresenter.
 */
public interface AnswerActionHelper {
    interface CommonStatusPresenterContract {
        void checkCommon(int type, int id);
        void getData();
    }

    interface CommonStatusView {
        void onCommonResult(ZYCommonBean data, int which);
        void hideLoading();
        void showToast(String message);
        void showTip(String message);
    }
}
