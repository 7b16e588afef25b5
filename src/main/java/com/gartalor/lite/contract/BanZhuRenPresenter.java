package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;

import java.util.List;

/**
 * Interfaces shared by the ban zhu ren presenter screens, presenters and server calls.
 * ClassTeacherView: implemented by ZYMyBanZhuRenActivity.
 */
public interface BanZhuRenPresenter {
    interface ClassTeacherView {
        void onEvaluateResult(ZYTeacherEvaluateBean teacherEvaluateBean);
        void showTeacherList(List<ZYMyBanZhuRenIfo> teacherBeans);
        void openLink(String errMsg);
    }
}
