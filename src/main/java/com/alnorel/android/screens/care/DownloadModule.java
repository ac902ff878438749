/*
 * Holds the progress listener that the download API factory attaches to its HTTP client, plus
 * static builders for the repository over that API and for the use case over that repository and a
 * Context.
 */
package com.alnorel.android.screens.care;

import android.content.Context;

import com.alnorel.android.helpers.DownloadProgressListener;
import com.alnorel.android.model.network.DownloadApi;
import com.alnorel.android.repositories.DownloadFileRepository;
import com.alnorel.android.repositories.DownloadFileRepositoryImpl;

class DownloadModule {

    final DownloadProgressListener progressListener;

    public DownloadModule(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    static DownloadFileRepository provideRepository(DownloadApi downloadApi) {
        return new DownloadFileRepositoryImpl(downloadApi);
    }

    static DownloadFileUseCase provideUseCase(DownloadFileRepository downloadFileRepository,
                                              Context context) {
        return new DownloadFileUseCase(downloadFileRepository, context);
    }
}
