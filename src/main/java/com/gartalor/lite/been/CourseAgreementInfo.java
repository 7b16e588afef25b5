/*
 * Response carrying result, error code and error message strings and a list of agreement rows,
 * each with ids, text fields, counters, an isOld string, product names and a local check flag. The
 * row type is an inner class, so it can only be built through an instance of this outer class.
 */
package com.gartalor.lite.been;

import java.util.List;

public class CourseAgreementInfo {



    private String Result;
    private String errCode;
    private String errMsg;
    /**
     * Null until set; getResultData returns the stored list itself rather than a copy.
     */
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

    public List<ResultDataBean> getResultData() {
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

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Not static: constructing one needs an enclosing CourseAgreementInfo, as in outer.new
     * ResultDataBean(), and each row keeps a reference to that outer object.
     */
    public class ResultDataBean {

        private int TableId;
        private int OrderId;
        private String XieYiNumber;
        private String XieYiTitile;
        private int Count;
        private String CreateTime;
        private String XieYiTips;
        /**
         * IsView is an int, not a boolean; it reads 0 when never set, as do TableId, OrderId and
         * Count.
         */
        private int IsView;
        private String XieYiPreviewUrl;
        /**
         * isOld is a String, unlike the int fields, so comparisons on it need string equality
         * rather than ==.
         */
        private String isOld;
        private String orderProductName;
        /**
         * orderProductNameList is reached through getPackageNameList and setPackageNameList, whose
         * names differ from the field's; orderProductName has its own accessors and is kept
         * separately.
         */
        private List<String> orderProductNameList;
        /**
         * isCheck starts false, is read by isCheck() and written by setCheck(), and is kept on the
         * row object itself.
         */
        private boolean isCheck;
        public String getOrderProductName() {
            return orderProductName;
        }

        public void setOrderProductName(String orderProductName) {
            this.orderProductName = orderProductName;
        }

        public List<String> getPackageNameList() {
            return orderProductNameList;
        }

        public void setPackageNameList(List<String> orderProductNameList) {
            this.orderProductNameList = orderProductNameList;
        }



        public int getTableId() {
            return TableId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public int getOrderId() {
            return OrderId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public String getXieYiNumber() {
            return XieYiNumber;
        }

        public void setXieYiNumber(String XieYiNumber) {
            this.XieYiNumber = XieYiNumber;
        }

        public String getXieYiTitile() {
            return XieYiTitile;
        }

        public void setXieYiTitile(String XieYiTitile) {
            this.XieYiTitile = XieYiTitile;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getXieYiTips() {
            return XieYiTips;
        }

        public void setXieYiTips(String XieYiTips) {
            this.XieYiTips = XieYiTips;
        }

        public int getIsView() {
            return IsView;
        }

        public void setIsView(int IsView) {
            this.IsView = IsView;
        }

        public String getXieYiPreviewUrl() {
            return XieYiPreviewUrl;
        }

        public void setXieYiPreviewUrl(String XieYiPreviewUrl) {
            this.XieYiPreviewUrl = XieYiPreviewUrl;
        }

        public String getIsOld() {
            return isOld;
        }

        public void setIsOld(String isOld) {
            this.isOld = isOld;
        }


        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
