package com.gartalor.lite.been;

import java.io.Serializable;

/**
 * Order and sub-order id of one refund, passed to the refund details screen.
 */
public class OrderRefundIdsBeen implements Serializable {
    private String OrderId;
    private String SubOrderId;

    public String getOrderId() {
        return OrderId;
    }

    public String getSubOrderId() {
        return SubOrderId;
    }
}
