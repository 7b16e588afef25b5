package com.gartalor.lite.contract.mycourse;

public interface LessonListContract {
}
