/*
 * Turns a view's window position grown by padding, or a fixed rectangle, into bounds in the
 * overlay's coordinates.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * Stand-in for NewbieGuide's HighLight: one highlighted view or rectangle with its shape, corner
 * round, padding, relative guide and options.
 */
public class HighLight {
    private final View view;
    private final RectF rectF;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;
    private final HighlightOptions options;

    HighLight(View view, RectF rectF, Shape shape, int round, int padding,
              RelativeGuide relativeGuide, HighlightOptions options) {
        this.view = view;
        this.rectF = rectF;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
        this.options = options;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    public HighlightOptions getOptions() {
        return options;
    }

    /** The highlight's bounds in the coordinates of the given overlay. */
    public RectF getRectF(View overlay) {
        if (view == null) {
            return new RectF(rectF);
        }
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(target);
        overlay.getLocationInWindow(origin);
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    /**
     * Only two shapes here; the library's Shape also has RECTANGLE and OVAL.
     */
    public enum Shape {
        CIRCLE, ROUND_RECTANGLE
    }
}
