package com.gartalor.lite.contract.live;

/**
 * Interface for the live api.
 * Used by LivePresenter.
 */
public interface LiveApi {
}
