/*
 * Use case that downloads a binary from a caller-set URL into a fixed file in the app's cache
 * directory, returning the repository's Observable of the file. The url field must be set before
 * each build. Validation rejects a null or empty value, and the field is cleared afterwards.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.text.TextUtils;

import com.alnorel.android.repositories.DownloadBinaryRepository;
import com.alnorel.android.screens.UseCase;

import java.io.File;

import rx.Observable;

class DownloadFixBinaryUseCase extends UseCase<File> {

    private final Context appContext;

    String url;

    private final DownloadBinaryRepository binaryRepository;

    DownloadFixBinaryUseCase(Context context, DownloadBinaryRepository binaryRepository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (binaryRepository == null) {
            throw new IllegalArgumentException("DownloadBinaryRepository can;t be null");
        }
        // Keeping only the application context avoids holding on to a shorter-lived context passed
        // in.
        this.appContext = context.getApplicationContext();
        this.binaryRepository = binaryRepository;
    }

    @Override
    protected Observable<File> buildUseCaseObservable() {
        validateUrl(url);
        try {
            final String fileUrl = this.url;
            final String filePath = appContext.getCacheDir().getAbsolutePath() + "/pet2299";
            return binaryRepository.downloadBinary(fileUrl, filePath);
        } finally {
            // Runs even if downloadBinary throws, so a second build without setting url again
            // fails validation.
            url = null;
        }
    }

    static void validateUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Binary file url can't be null or empty");
        }
    }

}
