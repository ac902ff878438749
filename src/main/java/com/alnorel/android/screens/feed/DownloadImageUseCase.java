/*
 * Turns an image URL into a local file Uri through a deferred RxJava Observable: on subscription
 * it asks Glide for the downloaded file, and if none comes back it loads a Bitmap and writes it to
 * a new temp file. The URL is read from the imageUrl field when the Observable is built, and that
 * field is cleared straight after, so it must be set again before each build.
 */
package com.alnorel.android.screens.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.FileUtils;
import com.alnorel.android.helpers.ImageHelper;
import com.alnorel.android.screens.UseCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

@PerActivity
class DownloadImageUseCase extends UseCase<Uri> {

    private String imageUrl;
    private final Context context;

    DownloadImageUseCase(Context context) {
        if (context == null) {throw new IllegalArgumentException("Context can't be null");}
        this.context = context;
    }

    @Override
    protected Observable<Uri> buildUseCaseObservable() {
        // Copied into a local because the finally block clears the field before the callable runs;
        // the callable sees only this copy.
        final String url = imageUrl;

        try {
            return Observable.fromCallable(new Callable<Uri>() {
                @Override
                public Uri call() throws Exception {

                    // submit().get() blocks until Glide finishes, so subscription belongs on a
                    // background scheduler; a failed load throws out of call() and reaches the
                    // subscriber as onError.
                    File file = Glide.with(context).downloadOnly().load(url).submit().get();

                    // Fallback path: decode to a Bitmap and save it to a temp file of our own.
                    if (file == null) {
                        Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();

                        if (bitmap == null) {
                            throw new Exception("ImageLoader#loadImageSync() returns null");
                        }

                        file = FileUtils.createTempFile(context);

                        if (file == null) {
                            throw new Exception("FileUtils#createTempFile returns null");
                        }

                        ImageHelper.saveBitmap(bitmap, new FileOutputStream(file));
                    }

                    return Uri.fromFile(file);
                }
            });

        } finally {
            // Runs as soon as the Observable is created, not after it emits.
            imageUrl = null;
        }
    }
}
