/*
 * Downloads a URL through RawApi and streams the response body into a file at the given path,
 * emitting that File once written. downloadBinary checks its arguments, then flatMaps each
 * response into SaveFileFunc1, whose deferred callable does the disk write only when subscribed.
 */
package com.alnorel.android.repositories;

import android.text.TextUtils;

import com.alnorel.android.model.network.RawApi;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

import rx.functions.Func1;
import rx.Observable;

public class DownloadBinaryRepositoryImpl implements DownloadBinaryRepository {
    private final RawApi rawApi;

    public DownloadBinaryRepositoryImpl(RawApi rawApi) {
        if (rawApi == null) {
            throw new IllegalArgumentException("RawApi can't be null");
        }
        this.rawApi = rawApi;
    }

    @Override
    public final Observable<File> downloadBinary(String url, final String filePath) {
        // TextUtils.isEmpty rejects both null and the empty string; both checks throw at call
        // time.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url can't be null or empty");
        }

        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("File location can't be null or empty");
        }

        return rawApi.download(url)
                .flatMap(new SaveFileFunc1(filePath));

    }

    /**
     * Holds only the target path; each response it receives is written to that same path,
     * replacing any file there.
     */
    static class SaveFileFunc1 implements Func1<Response<ResponseBody>, Observable<File>> {
        final String filePath;

        SaveFileFunc1(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public Observable<File> call(final Response<ResponseBody> response) {
            return Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    File file = new File(filePath);

                    if (file.exists()) {
                        file.delete();
                    }

                    BufferedSink sink = Okio.buffer(Okio.sink(file));
                    // saved turns true only after writeAll and close both succeed; if either
                    // throws, the finally block closes the sink quietly and deletes the partial
                    // file.
                    boolean saved = false;
                    try {
                        sink.writeAll(response.body().source());
                        sink.close();
                        saved = true;
                    } finally {
                        if (!saved) {
                            try {
                                sink.close();
                            } catch (IOException ignored) {
                            }
                            file.delete();
                        }
                        // The body streams are closed whether or not the write succeeded, and a
                        // failure still reaches onError after this cleanup.
                        if (response.body() != null) {
                            response.body().close();
                        }
                        if (response.errorBody() != null) {
                            response.errorBody().close();
                        }
                    }
                    return file;
                }
            });
        }
    }
}
