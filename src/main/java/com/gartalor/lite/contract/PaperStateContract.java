package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYTExamPaperState;

/**
 * Interfaces shared by the paper state screens, presenters and server calls.
 * PaperStateView: implemented by ZYTiKuKaoShiAvtivity.
 */
public interface PaperStateContract {
    interface PaperStateView {
        void onQuestionDeleted(ZYTExamPaperState state);
    }
}
