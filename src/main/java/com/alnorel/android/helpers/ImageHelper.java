/*
 * Static image utilities. They build intents for picking an image document or capturing a photo
 * into a given Uri, convert dp to pixels, and produce JPEG bytes or write a bitmap as JPEG.
 * loadImageBytes blocks on Glide with both caches bypassed, re-encodes at quality 90 and returns
 * null after logging a failure, so it belongs off the main thread. saveBitmap closes the stream it
 * is given, whether or not compression succeeds.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetec.PlottLogger;
import com.alnorel.android.R;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

public class ImageHelper {

    private static final String TAG_LOG = "ImageHelper";

    public static Intent createImagePickerIntent(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Limited to image MIME types, and CATEGORY_OPENABLE restricts results to documents that
        // can be opened as a stream.
        intent.setType("image/*");

        return Intent.createChooser(intent, context.getString(R.string.dialog_title_select_pic));
    }

    public static Intent createCameraIntent(@NonNull Context context, Uri mediaUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When no camera app resolves or no output Uri is given, the capture intent is still
        // returned, but wrapped in a chooser and without EXTRA_OUTPUT.
        if (!(intent.resolveActivity(context.getPackageManager()) != null)) {
            PlottLogger.warn(TAG_LOG, "Can't resolve activity to capture image");
        } else if (mediaUri == null) {
            PlottLogger.warn(TAG_LOG, "Uri is null");
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
            return intent;
        }

        return Intent.createChooser(intent, context.getString(2131953521));
    }

    public static DisplayMetrics getDisplayMetrics(@NonNull Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dpToPx(Resources resources, float dp) {
        float scale = resources.getDisplayMetrics().density;
        // The 0.5 offset makes a later int cast round instead of truncate. For example, 3 dp at
        // density 1.5 gives 5.0, which casts to 5, where 4.5 alone would cast to 4.
        return dp * scale + 0.5f;
    }

    @Nullable
    @WorkerThread
    public static byte[] loadImageBytes(@NonNull Context context,
                                        @NonNull Uri imageUri,
                                        int width,
                                        int height)
    {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (imageUri == null) {
            throw new IllegalArgumentException("imageUri shouldn't be null");
        }

        try {
            // The application context avoids tying the request to an activity. get() blocks until
            // Glide has decoded, sized and re-encoded the image.
            return Glide.with(context.getApplicationContext())
                    .as(byte[].class)
                    .load(imageUri)
                    .apply(new RequestOptions())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.encodeFormatOf(Bitmap.CompressFormat.JPEG))
                    .apply(RequestOptions.encodeQualityOf(90))
                    .submit(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, so code up
            // the stack can still see it.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            PlottLogger.errorWithThrowable(TAG_LOG, e, "Failed to prepare image: " + imageUri + " with " + width + "x" + height + "sizes");
        }

        // Reached only after a logged failure.
        return null;
    }

    @WorkerThread
    public static void saveBitmap(@NonNull Bitmap bitmap, @NonNull OutputStream out) throws IOException {
        try {
            // The boolean result of compress is ignored, and the finally block closes the stream
            // even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
