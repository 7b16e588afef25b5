package com.gartalor.lite.contract.question;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionSearchBean;

/**
 * Interfaces the question search screens, presenters and server calls share, with who implements
 * and uses each.
 * DataSource: implemented by QuestionSearchDataSource.
 */
public interface QuestionSearchContract {
    interface DataSource {
        void searchByItem(String examId, ResultCallback<QuestionSearchBean> callback);
        void searchByContent(String subjectId, String tiWenTypeId, int pageIndex, String tiWenContent, ResultCallback<QuestionSearchBean> callback);
    }
}
