package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiTing;

/**
 * Interfaces shared by the shi ting screens, presenters and server calls.
 * ShiTingApi: implemented by ShiTingRequest.
 * ShiTingListView: implemented by ZYShiTingPageFragment.
 */
public interface ShiTingContract {
    interface ShiTingApi {
        void getShiTingList(int examId, int subjectId, ResultCallback<ZYShiTing> resultCallback);
    }

    interface ShiTingListView {
        void showError(String errorMsg);
        void showShiTingData(ZYShiTing data);
    }
}
