package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply of the order-confirm coupon list: the coupons that can and cannot be used.
 */
public class CouponsOrderBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<CouponsBaseBean> available;
        private List<CouponsBaseBean> unavailable;

        public List<CouponsBaseBean> getAvailable() {
            return available;
        }

        public List<CouponsBaseBean> getUnavailable() {
            return unavailable;
        }
    }
}
