package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYMyBanZhuRenIfo;
import com.gartalor.lite.been.ZYTeacherEvaluateBean;

import java.util.List;

public interface BanZhuRenPresenter {
    interface ClassTeacherView {
        void onEvaluateResult(ZYTeacherEvaluateBean teacherEvaluateBean);
        void showTeacherList(List<ZYMyBanZhuRenIfo> teacherBeans);
        void showToast(String errMsg);
        void openLink(String errMsg);
    }
}
