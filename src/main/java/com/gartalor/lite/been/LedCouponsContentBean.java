/*
 * Models a response holding a code, a message and a data object, which carries a total and a list
 * of entries. Data nests from the outer bean through DataBean down to ListBean. Each level is a
 * plain holder whose getters and setters store and return values unchanged.
 */
package com.gartalor.lite.been;

import java.util.ArrayList;

public class LedCouponsContentBean {

    /**
     * Boxed Integer, so it is null when never set; compare it with equals or after a null check,
     * because == on Integer compares references and unboxing null throws NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Declared as ArrayList rather than List, so only an ArrayList can be assigned. total is
         * stored separately and is not derived from list.size(), so the two can differ, such as a
         * total of 25 with 10 entries in the list.
         */
        private ArrayList<ListBean> list;
        private Integer total;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public Integer getTotal() {
            return total;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class ListBean {


            /**
             * discountAmount is a String, so the amount stays as text and is not parsed or rounded
             * here.
             */
            private String discountAmount;
            /**
             * has, hasNum and receiveStatus are boxed and can each be null; unboxing a null, as in
             * if (item.getHas()), throws NullPointerException.
             */
            private Boolean has;
            private Integer hasNum;
            private Integer receiveStatus;
            private String showName;
            private String useRangeDesc;
            private String useRuleDesc;
            private String useTimeDesc;
            private String voucherCode;
            /**
             * voucherId is an Integer while voucherCode is a String; the two are set separately
             * and nothing here keeps them consistent.
             */
            private Integer voucherId;


            public String getDiscountAmount() {
                return discountAmount;
            }

            public Boolean getHas() {
                return has;
            }

            public Integer getHasNum() {
                return hasNum;
            }

            public Integer getReceiveStatus() {
                return receiveStatus;
            }

            public String getShowName() {
                return showName;
            }

            public String getUseRangeDesc() {
                return useRangeDesc;
            }

            public String getUseRuleDesc() {
                return useRuleDesc;
            }

            public String getUseTimeDesc() {
                return useTimeDesc;
            }

            public String getVoucherCode() {
                return voucherCode;
            }

            public Integer getVoucherId() {
                return voucherId;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public void setHas(Boolean has) {
                this.has = has;
            }

            public void setHasNum(Integer hasNum) {
                this.hasNum = hasNum;
            }

            public void setReceiveStatus(Integer receiveStatus) {
                this.receiveStatus = receiveStatus;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setUseRangeDesc(String useRangeDesc) {
                this.useRangeDesc = useRangeDesc;
            }

            public void setUseRuleDesc(String useRuleDesc) {
                this.useRuleDesc = useRuleDesc;
            }

            public void setUseTimeDesc(String useTimeDesc) {
                this.useTimeDesc = useTimeDesc;
            }

            public void setVoucherCode(String voucherCode) {
                this.voucherCode = voucherCode;
            }

            public void setVoucherId(Integer voucherId) {
                this.voucherId = voucherId;
            }
        }
    }
}
