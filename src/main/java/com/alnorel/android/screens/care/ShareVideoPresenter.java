/*
 * Drives the sharing dialog. It downloads a care video through DownloadFileUseCase, registers the
 * file with MediaStore and gives the resulting content Uri to the view for sharing. Starting,
 * cancelling and destroying each unsubscribe the use case first. Subscriber callbacks reach the
 * view only while it is attached.
 */
package com.alnorel.android.screens.care;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.BasePresenter;
import com.alnorel.android.screens.care.model.CareVideo;
import com.alnorel.logger.Logger;

import rx.Subscriber;

class ShareVideoPresenter extends BasePresenter<ShareVideoContract.View> implements ShareVideoContract.Presenter {

    private final DownloadFileUseCase downloadFileUseCase;

    ShareVideoPresenter(DownloadFileUseCase downloadFileUseCase) {
        if (downloadFileUseCase == null) {
            throw new IllegalArgumentException("downloadFileUseCase shouldn't be null");
        }

        this.downloadFileUseCase = downloadFileUseCase;
    }

    @Override
    public final void shareVideo(CareVideo careVideo) {
        if (careVideo == null) {
            throw new IllegalArgumentException("careVideo shouldn't be null");
        }

        // The earlier download stops before the url is checked, so even a call with an empty url
        // cancels it.
        downloadFileUseCase.unsubscribe();
        String url = careVideo.url;
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url shouldn't be empty");
        }
        // The url is set on the shared use case before execute starts the download.
        downloadFileUseCase.url = url;
        downloadFileUseCase.execute(new DownloadFileSubscriber());
    }

    @Override
    public final void cancel() {
        downloadFileUseCase.unsubscribe();
    }

    @Override
    public final void destroy() {
        downloadFileUseCase.unsubscribe();
    }

    private class DownloadFileSubscriber extends Subscriber<Uri> {

        /**
         * Completion needs no action because the result arrives through onNext.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // If the view is detached, the error is dropped without being logged.
            if (isViewAttached()) {
                Logger.d(LogScopes.CARE, "ShareVideoPresenter", "Fail to download video file", e);

                ShareVideoContract.View view = getView();
                view.showError();
            }
        }

        @Override
        public void onNext(Uri uri) {
            if (isViewAttached()) {
                ShareVideoContract.View view = getView();

                if (uri == null) {
                    view.showError();
                    return;
                }

                // Registers the file with MediaStore. DATE_ADDED is in seconds, so 1,500,000 ms
                // becomes 1500, and DATA holds the downloaded Uri as a string.
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000 );
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DATA, uri.toString());
                // The share uses the new MediaStore entry's Uri, and a null insert result counts
                // as a failure.
                uri = view.getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                if (uri == null) {
                    view.showError();
                    return;
                }

                view.showShareIntent(uri);

            }
        }
    }
}
