/*
 * Adds read-only handout fields to whatever BaseResponse already holds, and implements
 * Serializable. Ids are ints and names are strings, paired as ClassType/ClassTypeName,
 * EDirectoryID/EDirectoryIDName, EExamId/EExamIdName and ESubjectId/ESubjectIdName.
 */
package com.gartalor.lite.been;

import com.gartalor.lite.base.BaseResponse;

import java.io.Serializable;

public class HandoutDataBeen extends BaseResponse implements Serializable {
    /**
     * There are no setters, so an int field that was never filled reads as 0 and a string field
     * reads as null.
     */
    private int ClassID;
    private int ClassType;
    private String ClassTypeName;
    /**
     * DownloadUrl is returned exactly as stored; nothing here checks that it is present or well
     * formed.
     */
    private String DownloadUrl;
    private int EDirectoryID;
    private String EDirectoryIDName;
    private int EExamId;
    private String EExamIdName;
    private int ESubjectId;
    private String ESubjectIdName;
    private int HandoutID;
    private String HandoutName;
    private String TypeName;

    public int getClassID() {
        return ClassID;
    }

    public int getClassType() {
        return ClassType;
    }

    public String getClassTypeName() {
        return ClassTypeName;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public int getEDirectoryID() {
        return EDirectoryID;
    }

    public String getEDirectoryIDName() {
        return EDirectoryIDName;
    }

    public int getEExamId() {
        return EExamId;
    }

    public String getEExamIdName() {
        return EExamIdName;
    }

    public int getESubjectId() {
        return ESubjectId;
    }

    public String getESubjectIdName() {
        return ESubjectIdName;
    }

    public int getHandoutID() {
        return HandoutID;
    }

    public String getHandoutName() {
        return HandoutName;
    }

    public String getTypeName() {
        return TypeName;
    }
}
