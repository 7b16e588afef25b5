/*
 * Wraps a single int type code, which the constructor requires and the setter can replace later;
 * no range is checked.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class EvenBusBeen implements Serializable {
    private int evenBusType;

    public EvenBusBeen(int evenBusType) {
        this.evenBusType = evenBusType;
    }

    public int getEvenBusType() {
        return evenBusType;
    }

    public void setEvenBusType(int evenBusType) {
        this.evenBusType = evenBusType;
    }
}
