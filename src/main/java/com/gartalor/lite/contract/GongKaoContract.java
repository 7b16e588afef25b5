package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;

/**
 * Interfaces the gong kao screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorPresenterContract: implemented by GongKaoPresenter.
 * ErrorViewCallback: no longer used (GongKaoPresenter takes ErrorView.ErrorViewCallback).
 */
public interface GongKaoContract {
    interface ErrorPresenterContract {
        void loadChapters(int ExamId);
        void generateAutoPaper(int ExamId, String ZhangJieOne, String ZhangJieTwo);
        void loadRecordList(int Type, int ExamId, int PageIndex, int PageSize);
    }

    interface ErrorViewCallback {
        void showLoading();
        void hideLoading();
        void showMessage(String msg);
        void reLogin(String errMsg);
        void showChapters(ZYGongKaoTestBean model);
        void showAutoPaper(ZYGongKaoZuJuanBean model);
        void showRecordList(ZYGongKaoRecordBean model);
    }
}
