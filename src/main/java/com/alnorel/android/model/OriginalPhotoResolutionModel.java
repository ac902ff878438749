/*
 * Holds the width and height of a photo's original resolution as immutable fields, constructible
 * only from this package.
 */
package com.alnorel.android.model;

public class OriginalPhotoResolutionModel {
    public final int width;
    public final int height;

    OriginalPhotoResolutionModel(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
