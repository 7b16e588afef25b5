package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYHuiFang;

/**
 * Interfaces the record contract2 screens, presenters and server calls share, with who implements
 * and uses each.
 * RecordView: implemented by ZYZhiBoRecordFragment; used by LiveReplayPresenter.
 */
public interface RecordContract2 {
    interface RecordView {
        void onLoginInvalid(String msg);
        void onReplayLoaded(ZYHuiFang data);
        void showToast(String msg);
        void showLoading();
        void hideLoading();
    }
}
