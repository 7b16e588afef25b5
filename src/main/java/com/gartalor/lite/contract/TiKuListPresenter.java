package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.been.ZYZhuanLian;

/**
 * Interfaces the ti ku list presenter screens, presenters and server calls share, with who
 * implements and uses each.
 * ExamTypeApi: implemented by ExamTypeApiImpl; used by ExamTypePresenter.
 * Presenter: implemented by ExamTypePresenter.
 * TiKuListView: implemented by ZYTiKuTypeFragment; used by ExamTypePresenter.
 */
public interface TiKuListPresenter {
    interface ExamTypeApi {
        void loadExamTypeList(ResultCallback<ZYZhuanLian> callback);
    }

    interface Presenter {
        void loadExamTypes();
    }

    interface TiKuListView {
        void onRequestFailed(BaseResponse response, String errorMessage);
        void onZhuanLianLoaded(ZYZhuanLian zhuanLian);
        void showLoading();
        void hideLoading();
        void showToast(String msg);
        void onError(String msg);
    }
}
