package com.gartalor.lite.been;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the exam-group list of the coupon centre, one tab per group.
 */
public class LedCouponsBean {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
