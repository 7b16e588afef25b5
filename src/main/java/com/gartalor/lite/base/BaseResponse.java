/*
 * Holds the status fields shared by responses, a result string, an error code, an error message
 * and a separate message, each read and written through plain accessors with no checks, so each
 * stays null until set.
 */
package com.gartalor.lite.base;

public class BaseResponse {
    protected String Result;
    protected String errCode;
    protected String errMsg;
    protected String Message;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(String result) {
        Result = result;
    }
}
