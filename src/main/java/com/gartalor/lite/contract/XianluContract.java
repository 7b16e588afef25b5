package com.gartalor.lite.contract;

/**
 * Interfaces the xianlu screens, presenters and server calls share, with who implements and uses
 * each.
 * XianluPresenterContract: implemented by XianluPresenter.
 */
public interface XianluContract {
    interface XianluPresenterContract {
        void loadPlayRoute(String examId);
    }
}
