package com.gartalor.lite.contract.question;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionCollectBean;

/**
 * Interfaces the question collect screens, presenters and server calls share, with who implements
 * and uses each.
 * DataSource: implemented by QuestionListDataSource; used by QuestionCollectPresenter.
 * View2: implemented by QuestionMyCollectFragment; used by QuestionCollectPresenter.
 */
public interface QuestionCollectContract {
    interface DataSource {
        void loadQuestionPage(String subjectId, int pageIndex, ResultCallback<QuestionCollectBean> callback);
    }

    interface View2 {
        void onBeanLoaded(QuestionCollectBean bean);
        void onListLoaded(QuestionCollectBean bean, String type);
        void onLoadFinished();
        void showError(String message);
    }
}
