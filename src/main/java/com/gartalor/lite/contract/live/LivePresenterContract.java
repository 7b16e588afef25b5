package com.gartalor.lite.contract.live;

/**
 * Interface for the live presenter.
 * Implemented by LivePresenter.
 */
public interface LivePresenterContract {
    void reportLiveRecord(String liveId);
    void loadLiveStatistics(String liveId);
    void signUpLive(String liveId, String typeId);
    void loadUserLives(int isGongKai, int subjectId);
}
