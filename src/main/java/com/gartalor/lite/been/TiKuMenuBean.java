package com.gartalor.lite.been;

/**
 * One entry of the question-bank menu: its title and icon resource.
 */
public class TiKuMenuBean {
    private String menuName;
    private int menuSrc;

    public TiKuMenuBean(String menuName, int menuSrc) {
        this.menuName = menuName;
        this.menuSrc = menuSrc;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuSrc() {
        return menuSrc;
    }
}
