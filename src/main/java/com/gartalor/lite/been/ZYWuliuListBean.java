/*
 * Models a list response made of a status, an error message and code, and a list of ResultDataBean
 * records. Each record holds int values for OrderId, OrderCash, TableId and IsConfrim, and strings
 * for KuaiDiDanHao, CreateDate, Type and ItemType. Every member is a plain get/set pair with no
 * null handling, so getResultData and the String getters can return null, and the int fields read
 * 0 until they are set.
 */
package com.gartalor.lite.been;

import java.util.List;

public class ZYWuliuListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * Stays null until setResultData is called, so callers must check it before iterating.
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
     * Because it is static nested, records can be built without an enclosing ZYWuliuListBean
     * instance.
     */
    public static class ResultDataBean {

        private int OrderId;
        /**
         * OrderCash is an int, so it holds whole numbers only, and a fractional value cannot be
         * stored.
         */
        private int OrderCash;
        private int TableId;
        private String KuaiDiDanHao;
        /**
         * CreateDate is kept as a raw String, and this class does no parsing or format check on
         * it.
         */
        private String CreateDate;
        private String Type;
        private String ItemType;
        /**
         * IsConfrim is an int rather than a boolean, so any int value, not only 0 or 1, is stored
         * and returned unchanged.
         */
        private int IsConfrim;

        public String getCreateDate() {
            return CreateDate;
        }

        public int getIsConfrim() {
            return IsConfrim;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getKuaiDiDanHao() {
            return KuaiDiDanHao;
        }

        public int getOrderCash() {
            return OrderCash;
        }

        public int getOrderId() {
            return OrderId;
        }

        public int getTableId() {
            return TableId;
        }

        public String getType() {
            return Type;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public void setIsConfrim(int IsConfrim) {
            this.IsConfrim = IsConfrim;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        public void setKuaiDiDanHao(String KuaiDiDanHao) {
            this.KuaiDiDanHao = KuaiDiDanHao;
        }

        public void setOrderCash(int OrderCash) {
            this.OrderCash = OrderCash;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public void setTableId(int TableId) {
            this.TableId = TableId;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
