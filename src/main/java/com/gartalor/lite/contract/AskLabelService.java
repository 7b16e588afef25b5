package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestionLabel;

public interface AskLabelService {
    interface AskLabelApi {
        void getClassTypeList(ResultCallback<ZYAskQuestionLabel> callback);
    }

    interface ClassTypeActions {
        void loadClassTypes();
    }

    interface ClassTypeView {
        void showMessage(String message);
        void onNeedLogin(String message);
        void onLabelsLoaded(ZYAskQuestionLabel label);
    }
}
