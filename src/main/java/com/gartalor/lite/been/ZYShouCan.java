/*
 * Holds an error code, a message and a Result string, plus a ShouCanDate object carrying a
 * ShouCangId and a Message.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.WangXiao.ShiTiShouCang and Android.WangXiao.ShiTiShouCangDelete.
 */
public class ZYShouCan {
    private String errMsg;
    private ShouCanDateBean ShouCanDate;
    private String errCode;
    private String Result;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ShouCanDateBean getShouCanDate() {
        return ShouCanDate;
    }

    /**
     * ShouCangId is an int that reads 0 when the reply leaves it out, so an absent id cannot be
     * told apart from a real 0.
     */
    public static class ShouCanDateBean {
        private int ShouCangId;
        private String Message;

        public String getMessage() {
            return Message;
        }

        public int getShouCangId() {
            return ShouCangId;
        }
    }
}
