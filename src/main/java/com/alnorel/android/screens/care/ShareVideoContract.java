/*
 * Pairs the sharing dialog with its presenter. The presenter starts or cancels a video download,
 * reads the Context from the view and reports back through showError or showShareIntent.
 */
package com.alnorel.android.screens.care;

import android.content.Context;
import android.net.Uri;

import com.alnorel.android.screens.IPresenter;
import com.alnorel.android.screens.care.model.CareVideo;

class ShareVideoContract {

    public interface View {

        void showError();

        void showShareIntent(Uri uri);

        Context getContext();
    }

    public interface Presenter extends IPresenter<ShareVideoContract.View> {

        void cancel();

        void shareVideo(CareVideo careVideo);

    }
}
