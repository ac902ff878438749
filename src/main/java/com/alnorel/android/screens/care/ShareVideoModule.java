/*
 * Supplies the fragment-scoped presenter by wrapping the given DownloadFileUseCase in a new
 * ShareVideoPresenter.
 */
package com.alnorel.android.screens.care;

import com.alnorel.android.di.PerFragment;

class ShareVideoModule {

    @PerFragment
    static ShareVideoContract.Presenter providePresenter(DownloadFileUseCase downloadFileUseCase) {
        return new ShareVideoPresenter(downloadFileUseCase);
    }

}
