/*
 * Data holder for a result wrapper whose ResultData is a list of entries, each pairing a class id
 * and class type with three id/name pairs (EDirectoryID, EExamId, ESubjectId). Only the outer
 * Result and error fields can be set through methods. ResultData and every entry field have
 * getters only, so the declared methods never assign them and they keep their defaults of null or
 * 0.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYClassIdLanMu implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * A null ResultData yields a fresh empty ArrayList that is not kept, so callers can iterate
     * safely but anything they add is lost.
     */
    public List<ResultDataBean> getResultData() {
        if (ResultData == null){
            return new ArrayList<>();
        }

        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public static class ResultDataBean implements Serializable{

        /**
         * The int ids default to 0, and the name getters turn null into "", so a missing entry
         * field never produces a null string.
         */
        private int ClassId;
        private int ClassType;
        private String ClassTypeName;
        private String EDirectoryIDName;
        private String EExamIdName;
        private String ESubjectIdName;
        private int EDirectoryID;
        private int EExamId;
        private int ESubjectId;

        public int getEDirectoryID() {
            return EDirectoryID;
        }

        public String getEDirectoryIDName() {
            if (EDirectoryIDName == null){
                return "";
            }
            return EDirectoryIDName;
        }

        public int getEExamId() {
            return EExamId;
        }

        public String getEExamIdName() {
            if (EExamIdName == null){
                return "";
            }
            return EExamIdName;
        }

        public int getESubjectId() {
            return ESubjectId;
        }

        public String getESubjectIdName() {
            if (ESubjectIdName == null){
                return "";
            }
            return ESubjectIdName;
        }

        public int getClassId() {
            return ClassId;
        }

        public int getClassType() {
            return ClassType;
        }

        public String getClassTypeName() {
            if (ClassTypeName == null){
                return "";
            }
            return ClassTypeName;
        }
    }
}
