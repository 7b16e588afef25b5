package com.gartalor.lite.contract;

/**
 * Interfaces the shi ting list screens, presenters and server calls share, with who implements
 * and uses each.
 * ShiTingListPresenterContract: implemented by ShiTingListPresenter.
 */
public interface ShiTingListContract {
    interface ShiTingListPresenterContract {
        void loadShiTingList(int examID, int subjectID);
    }
}
