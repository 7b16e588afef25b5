package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;

/**
 * Interfaces the exam screens, presenters and server calls share, with who implements and uses
 * each.
 * Model: implemented by MockExamApi.
 * Presenter: implemented by ExamPresenter.
 * ZhuanLianView: implemented by ZYModeFragment, ZYTiKuTypeFragment; used by ExamPresenter.
 */
public interface ExamContract {
    interface Model {
        void getMockExamList(String subject_id, ResultCallback<ZYModeBean> callback);
        void registerMockExam(String type_id, String erji_id, String paper_id, ResultCallback<BaseResponse> callback);
    }

    interface Presenter {
        void loadExamList(String kId, boolean finish);
        void signUpExam(String id, String zjId, String paperId);
    }

    interface ZhuanLianView {
        void showPaperList(ZYModeBean.ResultDataBean resultDataBean);
        void onSignUpExam(BaseResponse baseResponse, String type);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showError(String message);
    }
}
