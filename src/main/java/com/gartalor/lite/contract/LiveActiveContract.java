package com.gartalor.lite.contract;

/**
 * Interfaces the live active screens, presenters and server calls share, with who implements and
 * uses each.
 * LiveActivePresenterContract: implemented by LiveActivePresenter.
 */
public interface LiveActiveContract {
    interface LiveActivePresenterContract {
        void loadLiveActive();
    }
}
