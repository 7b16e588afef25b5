package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;

/**
 * Interfaces the mode presenter screens, presenters and server calls share, with who implements
 * and uses each.
 * ModeView: implemented by ZYTiKuTypeFragment; used by ChooseClassPresenter.
 * Model: implemented by ChooseClassApi2; used by ChooseClassPresenter.
 * Presenter: implemented by ChooseClassPresenter.
 */
public interface ModePresenter {
    interface ModeView {
        void onError(String msg);
        void onCommonClassLoaded(ZYCommonClassBean bean);
        void onChooseTiKuLoaded(ZYChooseTiKu list);
        void showToast(String msg);
        void showLoading();
        void hideLoading();
    }

    interface Model {
        void getChooseClassUpdate(int subject_id, ResultCallback<ZYChooseTiKu> callback);
        void getChooseClass(int subject_id, ResultCallback<ZYCommonClassBean> callback);
        void getChooseExamList(int subject_id, ResultCallback<ZYChooseTiKu> callback);
        void getChooseExamListUpdate(int subject_id, ResultCallback<ZYChooseTiKu> callback);
    }

    interface Presenter {
        void loadChooseClass(int SubjectId);
        void loadChooseExamList(int SubjectId);
        void loadChooseClassUpdate(int SubjectId);
        void loadChooseExamListNew(int SubjectId);
    }
}
