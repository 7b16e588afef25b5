package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;

import java.util.List;

/**
 * Interfaces the ban zhu ren presenter screens, presenters and server calls share, with who
 * implements and uses each.
 * ClassTeacherView: implemented by ZYMyBanZhuRenActivity; used by ClassTeacherPresenter.
 */
public interface BanZhuRenPresenter {
    interface ClassTeacherView {
        void onEvaluateResult(ZYTeacherEvaluateBean teacherEvaluateBean);
        void showTeacherList(List<ZYMyBanZhuRenIfo> teacherBeans);
        void openLink(String errMsg);
        void showToast(String errMsg);
        void showLoading();
        void hideLoading();
    }
}
