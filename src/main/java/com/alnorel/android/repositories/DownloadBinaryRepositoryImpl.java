package com.alnorel.android.repositories;

import android.text.TextUtils;

import com.alnorel.android.model.network.RawApi;

import java.io.File;
import java.util.concurrent.Callable;

import d.ad;

import e.d_2;
import e.k;

import retrofit2.Response;

import rx.c.e_2;
import rx.f_2;

public class DownloadBinaryRepositoryImpl implements DownloadBinaryRepository {
    private final RawApi rawApi;

    public DownloadBinaryRepositoryImpl(RawApi rawApi) {
        if (rawApi == null) {
            throw new IllegalArgumentException("RawApi can't be null");
        }
        this.rawApi = rawApi;
    }

    @Override
    public final f_2<File> downloadBinary(String url, final String filePath) {
        // TextUtils.isEmpty treats null and "" alike, so both throw.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Url can't be null or empty");
        }

        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("File location can't be null or empty");
        }

        // Only the path is captured here. Writing happens in SaveFileFunc1 once a response exists.
        return rawApi.download(url)
                .c(new SaveFileFunc1(filePath));

    }

    /**
     * Writes the response body to filePath and yields a File for that path.
     */
    static class SaveFileFunc1 implements e_2<Response<ad>, f_2<File>> {
        final String filePath;

        SaveFileFunc1(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public f_2<File> call(final Response<ad> response) {
            return f_2.a(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    File file = new File(filePath);

                    // Any existing file at the path is deleted before new bytes are written.
                    if (file.exists()) {
                        file.delete();
                    }

                    d_2 sink = k.a(k.b(file));
                    sink.a(response.body().source());
                    // The sink is closed before the file is returned.
                    sink.close();
                    return file;
                }
            });
        }
    }
}
