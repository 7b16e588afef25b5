package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTExamPaperState;

public interface PaperStateContract {
    interface PaperStateView {
        void onQuestionDeleted(ZYTExamPaperState state);
    }
}
