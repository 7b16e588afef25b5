/*
 * Stores a class id and a lesson id, fixed at construction because there are no setters.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class LearnRecordBeen implements Serializable {
    private String ClassID;
    private String LessonID;

    public LearnRecordBeen(String classId, String lessonId) {
        this.ClassID = classId;
        this.LessonID = lessonId;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getLessonID() {
        return LessonID;
    }

    @Override
    public String toString() {
        // Ids "12" and "34" give {'ClassID':'12', 'LessonID':'34'}; a null id appears as 'null'.
        return "{" +
                "'ClassID':'" + ClassID + '\'' +
                ", 'LessonID':'" + LessonID + '\'' +
                '}';
    }
}
