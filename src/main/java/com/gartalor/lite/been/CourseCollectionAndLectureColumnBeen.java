/*
 * Serializable holder of an exam id and name with getters only, so they read 0 and null until
 * assigned elsewhere.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class CourseCollectionAndLectureColumnBeen implements Serializable {


    private int ExamID;
    private String ExamName;

    public int getExamID() {
        return ExamID;
    }

    public String getExamName() {
        return ExamName;
    }
}
