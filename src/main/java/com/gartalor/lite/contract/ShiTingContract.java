package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiTing;

public interface ShiTingContract {
    interface ShiTingApi {
        void getShiTingList(int examId, int subjectId, ResultCallback<ZYShiTing> resultCallback);
    }

    interface ShiTingListView {
        void showError(String errorMsg);
        void showToast(String toastMsg);
        void hideLoading();
        void showLoading();
        void loadData();
        void showShiTingData(ZYShiTing data);
    }
}
