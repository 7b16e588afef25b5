/*
 * Response holding a status result, an error code and message, and a list of entries that each
 * carry an id, title, source, image, ad type and target id, all as strings; it repeats the status
 * fields itself rather than extending BaseResponse.
 */
package com.gartalor.lite.been;

import java.util.List;

public class AlertGuangGaoBean {



    private String Result;
    private String errCode;
    private String errMsg;
    /**
     * Null until set; the getter hands back the stored list itself, so a caller changing it
     * changes this bean.
     */
    private List<DataBean> Data;


    public List<DataBean> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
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

    /**
     * Static nested, so entries are built without an outer instance; every field is a String, so
     * TableId and TargetId stay text even when they hold digits.
     */
    public static class DataBean {

        private String TableId;
        private String NewTitle;
        private String NewSrc;
        private String NewImage;
        private String AdType;
        private String TargetId;

        public String getAdType() {
            return AdType;
        }

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public String getNewTitle() {
            return NewTitle;
        }

        public String getTableId() {
            return TableId;
        }

        public String getTargetId() {
            return TargetId;
        }

        public void setAdType(String AdType) {
            this.AdType = AdType;
        }

        public void setNewImage(String NewImage) {
            this.NewImage = NewImage;
        }

        public void setNewSrc(String NewSrc) {
            this.NewSrc = NewSrc;
        }

        public void setNewTitle(String NewTitle) {
            this.NewTitle = NewTitle;
        }

        public void setTableId(String TableId) {
            this.TableId = TableId;
        }

        public void setTargetId(String TargetId) {
            this.TargetId = TargetId;
        }
    }
}
