/*
 * Downloads a file from url and writes it into a care_video folder under the app's external cache
 * directory, emitting the saved file's path as a Uri. buildUseCaseObservable requests the body and
 * turns it into its byte stream, then switches to the computation scheduler, where
 * InputStreamToFileFunc1 copies the stream to a timestamp-named .mp4 file. The url field must be
 * set before every execute, because building the observable clears it, and an empty url throws
 * IllegalArgumentException.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.repositories.DownloadFileRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DownloadFileUseCase extends UseCase<Uri> {

    private static String videoDirectory = "/care_video";

    private final DownloadFileRepository downloadFileRepository;
    private final Context context;

    String url;

    public DownloadFileUseCase(DownloadFileRepository downloadFileRepository,
                               Context context) {
        if (downloadFileRepository == null) {
            throw new IllegalArgumentException("downloadFileRepository shouldn't be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }

        this.downloadFileRepository = downloadFileRepository;
        this.context = context;
    }

    @Override
    protected Observable<Uri> buildUseCaseObservable() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("mUrl shouldn't be empty");
        }

        try {
            // The method reference evaluates downloadFile(url) at once, so the request is built
            // from the current url before the finally block clears it; fromCallable defers only
            // blockingGet until subscription.
            return Observable.fromCallable(downloadFileRepository.downloadFile(url)::blockingGet)
                    .map(new Func1<ResponseBody, InputStream>() {
                        @Override
                        public InputStream call(ResponseBody rb) {
                            return rb.byteStream();
                        }
                    })
                    .observeOn(Schedulers.computation())
                    // save downloaded file
                    .flatMap(new InputStreamToFileFunc1());
        } finally {
            url = null;
        }
    }

    private class InputStreamToFileFunc1 implements Func1<InputStream, Observable<Uri>> {

        @Override
        public Observable<Uri> call(InputStream inputStream) {
            return saveStream(inputStream);
        }

        /**
         * Copies the stream in 4096-byte chunks, writing only the count returned by each read,
         * until read returns -1. An IOException becomes an error Observable instead of being
         * thrown. Both streams are closed in finally, and a failure while closing is only logged
         * and leaves the result unchanged.
         */
        private Observable<Uri> saveStream(InputStream inputStream) {
            Observable<Uri> observable;
            File file = null;
            InputStream is = inputStream;
            OutputStream os = null;
            //noinspection TryFinallyCanBeTryWithResources
            try {
                Calendar calendar = Calendar.getInstance();
                // The name is the current time as year-month-day, a literal T,
                // hours:minutes:seconds and the zone offset, with .mp4 appended below.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                String saveDappedDir = context.getExternalCacheDir() + videoDirectory;
                File savePath = new File(saveDappedDir);
                savePath.mkdirs();
                String fileName = sdf.format(calendar.getTime());
                file = new File(savePath, fileName + ".mp4");
                // output stream
                os = new FileOutputStream(file);

                byte data[] = new byte[4096];
                int count;

                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }

                // The Uri is parsed from the absolute file path, so it carries no scheme.
                observable = Observable.just(Uri.parse(file.getAbsolutePath()));
            } catch (IOException e) {
                observable = Observable.error(e);
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    Logger.d(LogScopes.CARE, "DownloadFileUseCase", "Fail to close streams", e);
                }
            }

            return observable;
        }
    }
}
