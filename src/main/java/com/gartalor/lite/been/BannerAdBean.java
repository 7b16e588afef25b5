/*
 * Response whose payload splits into two lists, Hengfu and Piaofu, beside the usual result, error
 * code and error message strings. Hengfu reuses the package-list entry type nested in HomeTabBean,
 * while Piaofu uses BannerResult defined here, so a change to that HomeTabBean type changes what
 * this response holds too. Each getter returns the stored object itself, so callers share and can
 * change it.
 */
package com.gartalor.lite.been;

import java.util.List;

public class BannerAdBean {



    /**
     * Null until set; reading getHengfu or getPiaofu through a null payload throws
     * NullPointerException.
     */
    private ResultDataBean ResultData;
    private String Result;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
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

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean {
        /**
         * Entries share the HomeTabBean.ResultDataBean.PackageListBean type, not BannerResult.
         */
        private List<HomeTabBean.ResultDataBean.PackageListBean> Hengfu;
        private List<BannerResult> Piaofu;

        public List<HomeTabBean.ResultDataBean.PackageListBean> getHengfu() {
            return Hengfu;
        }

        public List<BannerResult> getPiaofu() {
            return Piaofu;
        }

        public void setHengfu(List<HomeTabBean.ResultDataBean.PackageListBean> Hengfu) {
            this.Hengfu = Hengfu;
        }

        public void setPiaofu(List<BannerResult> Piaofu) {
            this.Piaofu = Piaofu;
        }

        /**
         * Static nested, so it is built without an enclosing BannerAdBean or ResultDataBean; it
         * holds one Piaofu entry.
         */
        public static class BannerResult {

            /**
             * The only int field; it reads 0 when never set, unlike the String fields, which read
             * null.
             */
            private int HuoDongTypeId;
            private String Title;
            private String UpdateTime;
            private String AdType;
            private String TargetId;
            private String ImageUrl;
            private String NewSrc;
            private String TableId;

            public String getAdType() {
                return AdType;
            }

            public int getHuoDongTypeId() {
                return HuoDongTypeId;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public String getNewSrc() {
                return NewSrc;
            }

            public String getTableId() {
                return TableId;
            }

            public String getTargetId() {
                return TargetId;
            }

            public String getTitle() {
                return Title;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setAdType(String AdType) {
                this.AdType = AdType;
            }

            public void setHuoDongTypeId(int HuoDongTypeId) {
                this.HuoDongTypeId = HuoDongTypeId;
            }

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setNewSrc(String NewSrc) {
                this.NewSrc = NewSrc;
            }

            /**
             * Stores into TableId like the other setters, despite its lower-case parameter name.
             */
            public void setTableId(String tableId) {
                TableId = tableId;
            }

            public void setTargetId(String TargetId) {
                this.TargetId = TargetId;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }
        }
    }
}
