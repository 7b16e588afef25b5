/*
 * Wraps one coupon page as code, msg and a DataBean whose list holds CouponsBaseBean entries;
 * every field is read-only here.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply of POST /api/acme-marketing/c/voucher-user/getVoucherList: one page of the user's coupons.
 */
public class MyCouponsBean {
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
        /**
         * Nothing here defaults this list, so it is null whenever the reply carries no list.
         */
        private List<CouponsBaseBean> list;

        public List<CouponsBaseBean> getList() {
            return list;
        }
    }
}
