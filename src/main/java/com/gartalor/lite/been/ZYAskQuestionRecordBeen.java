package com.gartalor.lite.been;

/**
 * One recorded voice answer: its length in seconds and its file name.
 */
public class ZYAskQuestionRecordBeen {
    private int recordTime;
    private String recordFilePath;

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }
}
