package com.gartalor.lite.contract.question;

public interface QuestionContract {
}
