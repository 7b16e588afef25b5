/*
 * Describes one order as the reply sends it: ids, state, amounts and flags as read-only strings,
 * plus its sub-orders. Selected is the only value with a setter, so it is the one field screen
 * code can change after the reply is read. Both the order and its nested sub-order type are
 * Serializable, so a whole order can be put into an Intent or Bundle.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to Common.InvoiceSingle.GetInvoiceSingleManage and Order.OrderInfo.GetOrderList.
 */
public class OrderBeen implements Serializable {
    private String CreateDate;
    private String IsDuo;
    /**
     * IsFaPiao is an int while the other Is… flags are strings, so it is compared as a number and
     * the rest as text.
     */
    private int IsFaPiao;
    private String IsKeChengKa;
    private String IsTuanBao;
    private String OldOrder;
    private String OrderId;
    private String OrderState;
    private String OrderStateName;
    private String OriginalOrderId;
    private String PayCash;
    private String PayDou;
    /**
     * Amounts such as PayCash, SaleCash, QianFeiCash and SplitCash are strings, so any arithmetic
     * on them needs parsing first.
     */
    private String PayType;
    private String QianFeiCash;
    private String SaleCash;
    private String SplitCash;
    /**
     * Each sub-order exposes only its ProductName; a reply without sub-orders leaves this list
     * null.
     */
    private List<OrderBeen.OrderSubBeen> SubOrderList;
    private String TGOrderId;
    private String TradeNo;
    private String TuiFeiName;
    private boolean Selected;

    public String getCreateDate() {
        return CreateDate;
    }

    public String getIsDuo() {
        return IsDuo;
    }

    public int getIsFaPiao() {
        return IsFaPiao;
    }

    public String getIsKeChengKa() {
        return IsKeChengKa;
    }

    public String getIsTuanBao() {
        return IsTuanBao;
    }

    public String getOldOrder() {
        return OldOrder;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderState() {
        return OrderState;
    }

    public String getOrderStateName() {
        return OrderStateName;
    }

    public String getOriginalOrderId() {
        return OriginalOrderId;
    }

    public String getPayCash() {
        return PayCash;
    }

    public String getPayDou() {
        return PayDou;
    }

    public String getPayType() {
        return PayType;
    }

    public String getQianFeiCash() {
        return QianFeiCash;
    }

    public String getSaleCash() {
        return SaleCash;
    }

    public String getSplitCash() {
        return SplitCash;
    }

    public List<OrderBeen.OrderSubBeen> getSubOrderList() {
        return SubOrderList;
    }

    public String getTGOrderId() {
        return TGOrderId;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public String getTuiFeiName() {
        return TuiFeiName;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }

    /**
     * Must stay Serializable: an order holds a list of these, and serializing an order would throw
     * NotSerializableException if the sub-order type were not serializable.
     */
    public static class OrderSubBeen implements Serializable {
        private String ProductName;

        public String getProductName() {
            return ProductName;
        }
    }
}
