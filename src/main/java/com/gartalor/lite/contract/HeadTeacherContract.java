package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;

import java.util.List;
import java.util.Map;

/**
 * Interfaces the head teacher screens, presenters and server calls share, with who implements and
 * uses each.
 * ClassTeacherContract: implemented by ClassTeacherPresenter.
 */
public interface HeadTeacherContract {
    interface ClassTeacherContract {
        void submitEvaluation(List<String> ImgName, List<Map<String, String>> list, String headTeacherId, String userName, int service, int notice, int process, String getContent);
        void loadBanZhuRenList();
    }

    interface ClassTeacherView {
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void onAuthExpired(String errMsg);
        void onEvaluateSubmitted(ZYTeacherEvaluateBean bean);
        void onBanZhuRenListLoaded(List<ZYMyBanZhuRenIfo> data);
    }
}
