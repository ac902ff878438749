/*
 * Plain settings holder for a page indicator, copying page count, selected index, shape size,
 * spacing and renderer from a Builder.
 */
package com.alnorel.android.screens.play.indicator;

import android.content.Context;

public final class IndicatorOptions {
    public int selectedIndex;
    public int pageCount;
    public float indicatorSize;
    public float indicatorSpacing;
    public Renderer renderer;

    /**
     * Values are copied here, so later changes to the builder leave this object untouched.
     */
    private IndicatorOptions(Builder builder) {
        selectedIndex = builder.selectedIndex;
        pageCount = builder.pageCount;
        indicatorSize = builder.indicatorSize;
        indicatorSpacing = builder.indicatorSpacing;
        renderer = builder.renderer;
    }

    /**
     * A null context is rejected with IllegalArgumentException before any builder is created.
     */
    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        return new Builder(context);
    }

    public static final class Builder {
        /**
         * Defaults before any change: pageCount 1, selectedIndex 1, size and spacing -1, renderer
         * null.
         */
        public int pageCount = 1;
        public int selectedIndex = 1;
        private float indicatorSize = -1;
        private float indicatorSpacing = -1;
        public Renderer renderer = null;
        public Context context;

        private Builder(Context context) {
            this.context = context;
        }
    }
}
