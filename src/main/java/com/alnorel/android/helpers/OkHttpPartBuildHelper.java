/*
 * Turns an image Uri into an OkHttp multipart upload part. The image is loaded and re-encoded as
 * JPEG at the given size, wrapped in a progress-reporting request body, and attached under a form
 * field chosen by upload type. createPartCallable only validates and defers that work into a
 * Callable, so the blocking load runs on whatever thread calls it; createRequestBody and
 * createPart can also be used directly. Image arguments are checked before any loading: nulls,
 * Uri.EMPTY and sizes outside 1 to 2000 throw IllegalArgumentException.
 */
package com.alnorel.android.helpers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alnorel.android.helpers.ProgressRequestBody;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OkHttpPartBuildHelper {

    @WorkerThread
    @Nullable
    public static ProgressRequestBody createRequestBody(@NonNull Context context,
                                                        @NonNull Uri imageUri,
                                                        @IntRange(from = 1, to = 2000) int maxWidth,
                                                        @IntRange(from = 1, to = 2000) int maxHeight)
    {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        // The check compares against the Uri.EMPTY instance itself.
        if (imageUri == null || Uri.EMPTY == imageUri) {
            throw new IllegalArgumentException("Image path can't be empty or null");
        }
        // Bounds are inclusive: for example, 1 and 2000 pass, while 0 and 2001 throw.
        if (maxWidth < 1 || maxWidth > 2000) {
            throw new IllegalArgumentException("maxWidth should be in range [1, 2000]: " + maxWidth);
        }
        if (maxHeight < 1 || maxHeight > 2000) {
            throw new IllegalArgumentException("maxHeight should be in range [1, 2000]: " + maxHeight);
        }

        // Blocks on Glide, with maxWidth and maxHeight passed as Glide's target size.
        byte[] photoBytes = ImageHelper.loadImageBytes(context, imageUri, maxWidth, maxHeight);
        // loadImageBytes returns null after logging a load failure, which surfaces to the caller
        // here as IllegalStateException.
        if (photoBytes == null) {
            throw new IllegalStateException("Can't prepare image for upload");
        }

        // The content type is image/jpeg, matching the JPEG re-encoding in loadImageBytes.
        return ProgressRequestBody.Factory.create(MediaType.parse("image/jpeg"), photoBytes);
    }

    /**
     * Validates now so a bad argument fails at the call site, while the image loading waits until
     * call().
     */
    @NonNull
    public static Callable<MultipartBody.Part> createPartCallable(@NonNull Context context,
                                                                  @NonNull UploadPhotoType type,
                                                                  @NonNull Uri imageUri,
                                                                  @IntRange(from = 1, to = 2000) int maxWidth,
                                                                  @IntRange(from = 1, to = 2000) int maxHeight) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (type == null) {
            throw new IllegalArgumentException("type shouldn't be null");
        }
        if (imageUri == null || Uri.EMPTY == imageUri) {
            throw new IllegalArgumentException("imageUri shouldn't be null");
        }
        if (maxWidth < 1 || maxWidth > 2000) {
            throw new IllegalArgumentException("maxWidth should be in range [1, 2000]: " + maxWidth);
        }
        if (maxHeight < 1 || maxHeight > 2000) {
            throw new IllegalArgumentException("maxHeight should be in range [1, 2000]: " + maxHeight);
        }

        return new ImageProgressRequestBodyCallable(context, type, imageUri, maxWidth, maxHeight);
    }

    @NonNull
    public static MultipartBody.Part createPart(@NonNull UploadPhotoType type, @NonNull RequestBody requestBody) {
        if (type == null) {
            throw new IllegalArgumentException("UploadPhotoType can't be null");
        }
        if (requestBody == null) {
            throw new IllegalArgumentException("RequestBody can't be null");
        }

        // The file name is always image.jpg; only the field name varies with the type.
        return MultipartBody.Part.createFormData(
                getFormFieldName(type),
                "image.jpg",
                requestBody
        );
    }

    /**
     * Adds a plain form field named text, with no file name.
     */
    @NonNull
    public static MultipartBody.Part createTextPart(@NonNull String text) {
        return MultipartBody.Part.createFormData("text", text);
    }

    /**
     * POST, AVATAR and COVER map to their form field names, and any other constant throws.
     */
    private static String getFormFieldName(UploadPhotoType type) {
        switch (type) {
            case POST:
                return "photoFile";
            case AVATAR:
                return "profilePictureFile";
            case COVER:
                return "coverPhotoFile";
            default:
                throw new IllegalArgumentException("Upload photo type is wrong");
        }
    }

    /**
     * Holds the arguments until call(). The constructor repeats createPartCallable's checks, so
     * every instance satisfies the same ranges.
     */
    private static class ImageProgressRequestBodyCallable implements Callable<MultipartBody.Part> {

        @NonNull
        private final Context context;
        private final UploadPhotoType type;
        @NonNull
        private final Uri imageUri;
        private final int maxWidth;
        private final int maxHeight;

        ImageProgressRequestBodyCallable(@NonNull Context context,
                                         @NonNull UploadPhotoType type,
                                         @NonNull Uri imageUri,
                                         @IntRange(from = 1, to = 2000) int maxWidth,
                                         @IntRange(from = 1, to = 2000) int maxHeight) {
            if (context == null) {
                throw new IllegalArgumentException("context shouldn't be null");
            }
            if (type == null) {
                throw new IllegalArgumentException("type shouldn't be null");
            }
            if (imageUri == null || Uri.EMPTY == imageUri) {
                throw new IllegalArgumentException("imageUri shouldn't be null");
            }
            if (maxWidth < 1 || maxWidth > 2000) {
                throw new IllegalArgumentException("maxWidth should be in range [1, 2000]: " + maxWidth);
            }
            if (maxHeight < 1 || maxHeight > 2000) {
                throw new IllegalArgumentException("maxHeight should be in range [1, 2000]: " + maxHeight);
            }

            this.context = context;
            this.type = type;
            this.imageUri = imageUri;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        /**
         * Does the blocking load on the calling thread. createRequestBody's own failures throw
         * before the null check here is reached.
         */
        @Override
        public MultipartBody.Part call() throws Exception {
            ProgressRequestBody requestBody =
                    OkHttpPartBuildHelper.createRequestBody(context, imageUri, maxWidth, maxHeight);
            if (requestBody == null) {
                throw new Exception("Request body can't be null");
            }

            return OkHttpPartBuildHelper.createPart(type, requestBody);
        }
    }

}
