package com.gartalor.lite.presenter.question;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionCollectBean;
import com.gartalor.lite.contract.question.QuestionCollectContract;
import com.gartalor.lite.i.question.QuestionListDataSource;

/**
 * Loads one page of a question collection list (Common.DaYi.QuestionoPerationList) and hands it to
 * the view with the list type it was asked for, "2" or "3".
 */
public class QuestionCollectPresenter {

    private QuestionCollectContract.View2 view;
    private QuestionCollectContract.DataSource dataSource = new QuestionListDataSource();

    public QuestionCollectPresenter(QuestionCollectContract.View2 view) {
        this.view = view;
    }

    public void loadQuestionCollect(final String type, int pageIndex) {
        dataSource.loadQuestionPage(type, pageIndex, new ResultCallback<QuestionCollectBean>() {
            @Override
            public void onSuccess(QuestionCollectBean result) {
                view.onLoadFinished();
                view.onListLoaded(result, type);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFinished();
                view.showError(msg);
            }
        });
    }
}
