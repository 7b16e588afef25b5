/*
 * Serializable pair of an integer type code and a show flag, both changeable through setters after
 * construction.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class AgreementEvenBusBeen implements Serializable {
    private int evenBusType;
    private boolean isShow;

    /**
     * isShow keeps its default false with this constructor.
     */
    public AgreementEvenBusBeen(int evenBusType) {
        this.evenBusType = evenBusType;
    }

    public int getEvenBusType() {
        return evenBusType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setEvenBusType(int evenBusType) {
        this.evenBusType = evenBusType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Sets both values, so a caller can choose the flag up front.
     */
    public AgreementEvenBusBeen(int evenBusType, boolean isShow) {
        this.evenBusType = evenBusType;
        this.isShow = isShow;
    }
}
