/*
 * Writes a Bitmap to a file as PNG and returns that same file. Failures while opening or
 * compressing are logged and rethrown as the checked CanNotSaveBitmapException. The stream is
 * flushed and closed in finally, where a close failure is only logged, so the file is still
 * returned.
 */
package com.alnorel.android.play.helpers.bitmap;

import android.graphics.Bitmap;

import com.symetec.PlottLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@Deprecated
public class BitmapUtil {

    private BitmapUtil() {}

    public static File saveAsPng(Bitmap bitmap, File outputFile) throws CanNotSaveBitmapException {
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap can't be null");
        }

        if (outputFile == null) {
            throw new IllegalArgumentException("OutputFile can't be null");
        }

        FileOutputStream out = null;

        try{
            out = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception ex) {
            PlottLogger.errorWithThrowable(BitmapUtil.class.getSimpleName(), ex, "Cannot save bitmap!");
            throw new CanNotSaveBitmapException("Cannot saveBitmapAsPNG", ex);
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                PlottLogger.errorWithThrowable(BitmapUtil.class.getSimpleName(), e, "Cannot save bitmap!");
            }
        }

        return outputFile;
    }

    /**
     * Keeps the original exception as its cause so callers can inspect it.
     */
    public static class CanNotSaveBitmapException extends Exception {
        public CanNotSaveBitmapException(String message, Exception ex) {
            super(message, ex);
        }


    }

}
