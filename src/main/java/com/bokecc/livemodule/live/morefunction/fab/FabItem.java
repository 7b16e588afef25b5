/*
 * Describes the look of one floating button. Builder's chained setters fill the tag, icon, size
 * and elevation over its defaults, build() wraps that builder, and readers get it back through
 * getBuilder() to read its package-visible fields.
 */
package com.bokecc.livemodule.live.morefunction.fab;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * des:一个浮动按钮的样式, built with FabItem.Builder
 */
public class FabItem {

    private final Builder builder;

    private FabItem(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        Object tag;
        int id = -1;
        String title;
        Drawable drawable;
        int size;
        int rippleColor = Color.LTGRAY;
        int backgroundColor = Color.WHITE;
        float elevation;
        float translationZ;

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setElevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public Builder setTranslationZ(float translationZ) {
            this.translationZ = translationZ;
            return this;
        }

        public FabItem build() {
            // The item holds this builder itself, not a copy, so a setter called after build()
            // also changes every item built from it.
            return new FabItem(this);
        }
    }
}
