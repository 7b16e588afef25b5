package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestionLabel;

/**
 * Interfaces the ask label service screens, presenters and server calls share, with who
 * implements and uses each.
 * AskLabelApi: implemented by AskLabelApiImpl; used by ClassTypePresenter.
 * ClassTypeActions: implemented by ClassTypePresenter.
 * ClassTypeView: implemented by ZYAskQuestionFragment; used by ClassTypePresenter.
 */
public interface AskLabelService {
    interface AskLabelApi {
        void getClassTypeList(ResultCallback<ZYAskQuestionLabel> callback);
    }

    interface ClassTypeActions {
        void loadClassTypes();
    }

    interface ClassTypeView {
        void onNeedLogin(String message);
        void onLabelsLoaded(ZYAskQuestionLabel label);
        void showMessage(String message);
    }
}
