package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;

public interface ModePresenter {
    interface ModeView {
        void onError(String msg);
        void showToast(String msg);
        void showLoading();
        void hideLoading();
        void onCommonClassLoaded(ZYCommonClassBean bean);
        void onChooseTiKuLoaded(ZYChooseTiKu list);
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
