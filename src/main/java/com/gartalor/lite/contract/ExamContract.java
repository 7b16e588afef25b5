package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.been.ZYZhuanLian;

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
        void showToast(String msg);
        void showLoading();
        void hideLoading();
        void onZhuanLianLoaded(ZYZhuanLian zhuanLian);
        void showPaperList(ZYModeBean.ResultDataBean resultDataBean);
        void onSignUpExam(BaseResponse baseResponse, String type);
    }
}
