package com.gartalor.lite.been;

/**
 * One option of the class-teacher rating list: a label and a type.
 */
public class ZYMyBanZhuRenBean {
    private String Name;
    private int Type;

    public String getName() {
        return Name;
    }

    public int getType() {
        return Type;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
