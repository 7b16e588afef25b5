package com.gartalor.lite.contract;

import com.gartalor.lite.base.BaseResponse;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYModeBean;
import com.gartalor.lite.been.ZYZhuanLian;

public interface TiKuListPresenter {
    interface ExamTypeApi {
        void loadExamTypeList(ResultCallback<ZYZhuanLian> callback);
    }

    interface Presenter {
        void loadExamTypes();
    }

    interface TiKuListView {
        void showToast(String msg);
        void showLoading();
        void hideLoading();
        void onRequestFailed(BaseResponse response, String errorMessage);
        void onModeLoaded(ZYModeBean.ResultDataBean resultDataBean);
    }
}
