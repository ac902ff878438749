/*
 * Crops a bitmap to the largest centered square, whose side is the shorter side of the bitmap.
 */
package com.alnorel.android.play.helpers.bitmap;

import android.graphics.Bitmap;

public class AvatarCropHelper {

    public static Bitmap cropBitmapToSquared(Bitmap bitmap) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        int newWidth;
        int newHeight;

        int xStart;
        int yStart;
        // Example: an 800x600 bitmap gives xStart 400-300=100, so the 600x600 square spans x 100
        // to 700. A square bitmap takes this branch with an offset of 0.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            //Landscape
            xStart = sourceWidth / 2 - sourceHeight / 2;
            yStart = 0;
            newHeight = sourceHeight;
            newWidth = sourceHeight;
        } else {
            // portrait
            xStart = 0;
            yStart = sourceHeight / 2 - sourceWidth / 2;
            newHeight = sourceWidth;
            newWidth = sourceWidth;
        }
        
        return Bitmap.createBitmap(bitmap, xStart, yStart, newWidth, newHeight);
    }
}
