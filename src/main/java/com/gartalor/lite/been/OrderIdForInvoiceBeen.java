package com.gartalor.lite.been;

/**
 * One order sent in an invoice request. The request body is the list's toString, so each element
 * prints itself as a JSON object.
 */
public class OrderIdForInvoiceBeen {
    private String OrderIds;
    private String OldOrder;
    private String OrderState;

    public OrderIdForInvoiceBeen(String OrderIds, String OldOrder, String OrderState) {
        this.OrderIds = OrderIds;
        this.OldOrder = OldOrder;
        this.OrderState = OrderState;
    }

    /**
     * The invoice request sends the list's toString, so each element prints as a JSON object.
     */
    @Override
    public String toString() {
        return "{\"OrderIds\":\"" + OrderIds + "\",\"OldOrder\":\"" + OldOrder + "\",\"OrderState\":\"" + OrderState + "\"}";
    }

    public String getOrderIds() {
        return OrderIds;
    }
}
