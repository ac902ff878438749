/*
 * Queues a care video download with the system DownloadManager. Callers set careVideo and title,
 * then build the observable. The build checks both fields, copies them into locals and clears the
 * fields, so each setting serves one build. The enqueue happens only when the observable is
 * subscribed, and it then emits a single null.
 */
package com.alnorel.android.screens.care;

import android.app.DownloadManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.play.helpers.bitmap.MediaFileHelper;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.care.model.CareVideo;

import java.util.concurrent.Callable;

import rx.Observable;

class DownloadVideoUseCase extends UseCase<Void> {
    final private DownloadManager downloadManager;

    CareVideo careVideo;
    String title;

    DownloadVideoUseCase(DownloadManager downloadManager) {
        if (downloadManager == null) {
            throw new IllegalArgumentException("downloadManager shouldn't be null");
        }

        this.downloadManager = downloadManager;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // These checks run before the try, so a failed check throws and leaves both fields as they
        // were.
        if (careVideo == null) {
            throw new IllegalArgumentException("mCareVideo shouldn't be null");
        }
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("mTitle shouldn't be empty");
        }

        try {
            final CareVideo careVideo = this.careVideo;
            final String title = this.title;
            return Observable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(careVideo.url));
                    request.setTitle(title);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The destination path comes from the video's start time as parsed by
                    // TimestampHelper.
                    request.setDestinationUri(MediaFileHelper.getCareVideoPath(TimestampHelper.parseServerDate(careVideo.start)));
                    request.setMimeType("video/mp4");

                    downloadManager.enqueue(request);
                    return null;
                }
            });
        } finally {
            // Runs once the Callable is created and before it is called, which is why call reads
            // the captured locals rather than the fields.
            this.careVideo = null;
            this.title = null;
        }
    }
}
