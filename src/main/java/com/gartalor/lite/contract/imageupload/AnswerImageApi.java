package com.gartalor.lite.contract.imageupload;

/**
 * Interface for the answer image api.
 * Used by ImageUploadPresenter.
 */
public interface AnswerImageApi {
}
