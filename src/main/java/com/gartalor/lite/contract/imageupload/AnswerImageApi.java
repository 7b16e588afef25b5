package com.gartalor.lite.contract.imageupload;

public interface AnswerImageApi {
}
