/*
 * Models a response envelope built for Gson, whose ResultData holds two lists of entries with the
 * same shape. Parsed data flows down from HomeTabBean through ResultDataBean to PackageListBean.
 * Each type is a plain holder with matching getters and setters and no checks.
 */
package com.gartalor.lite.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTabBean {


    private String errCode;
    private String errMsg;
    /**
     * Maps the JSON key Result onto a lower-camel field; the key match is case-sensitive, so a key
     * spelled result would not fill it.
     */
    @SerializedName("Result")
    private String result;
    /**
     * A missing or null ResultData key leaves this null, so callers must check it before reading
     * either list.
     */
    @SerializedName("ResultData")
    private ResultDataBean resultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return result;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Static, so Gson can create it without an enclosing HomeTabBean instance.
     */
    public static class ResultDataBean {

        /**
         * Both lists use PackageListBean as the element type, so PackageList and FloatList entries
         * parse the same way. An absent key gives null, not an empty list:
         * {"ResultData":{"PackageList":[{"Title":"a"}]}} yields a one-element packageList and a
         * null floatList.
         */
        @SerializedName("PackageList")
        private List<PackageListBean> packageList;
        @SerializedName("FloatList")
        private List<PackageListBean> floatList;

        public List<PackageListBean> getFloatList() {
            return floatList;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public void setFloatList(List<PackageListBean> floatList) {
            this.floatList = floatList;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            this.packageList = packageList;
        }

        /**
         * Also static, for the same reason as ResultDataBean.
         */
        public static class PackageListBean {

            /**
             * UpdateTime, ImageUrl and Title have no annotation and keep their leading capital, so
             * they match the JSON keys UpdateTime, ImageUrl and Title by name.
             */
            private String UpdateTime;
            @SerializedName("AdType")
            private String adType;
            @SerializedName("AppletsId")
            private String appletsId;

            private String ImageUrl;

            private String Title;

            @SerializedName("NewImage")
            private String newImage;
            @SerializedName("NewSrc")
            private String newSrc;
            @SerializedName("NewTitle")
            private String newTitle;

            @SerializedName("PageParameters")
            private String pageParameters;

            @SerializedName("PageUrl")
            private String pageUrl;

            public String getAdType() {
                return adType;
            }

            public String getAppletsId() {
                return appletsId;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getNewImage() {
                return newImage;
            }

            public String getNewSrc() {
                return newSrc;
            }

            public String getNewTitle() {
                return newTitle;
            }

            public String getPageParameters() {
                return pageParameters;
            }

            public String getPageUrl() {
                return pageUrl;
            }

            public String getTitle() {
                return Title;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setAdType(String adType) {
                this.adType = adType;
            }

            public void setAppletsId(String appletsId) {
                this.appletsId = appletsId;
            }

            /**
             * The parameter is lower-case and the field upper-case, so the bare name on the left
             * is the field.
             */
            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }

            public void setNewImage(String newImage) {
                this.newImage = newImage;
            }

            public void setNewSrc(String newSrc) {
                this.newSrc = newSrc;
            }

            public void setNewTitle(String newTitle) {
                this.newTitle = newTitle;
            }

            public void setPageParameters(String pageParameters) {
                this.pageParameters = pageParameters;
            }

            public void setPageUrl(String pageUrl) {
                this.pageUrl = pageUrl;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setUpdateTime(String updateTime) {
                UpdateTime = updateTime;
            }
        }
    }
}
