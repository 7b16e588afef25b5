package com.app.hubert.guide.model;

/**
 * Stand-in for NewbieGuide's RelativeGuide: a layout placed beside a highlight, on the side given
 * by a Gravity constant, padding pixels away from it.
 */
public class RelativeGuide {
    public int layout;
    public int gravity;
    public int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
