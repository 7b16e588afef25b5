/*
 * Carries one boolean isEdit that is fixed at construction, since the class has no setter.
 */
package com.gartalor.lite.been.event;

/**
 * 确认订单 地址事件
 */

public class OrderManagerEvent {
    private boolean isEdit;

    public OrderManagerEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

}
