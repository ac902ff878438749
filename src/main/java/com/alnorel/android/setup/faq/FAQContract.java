/*
 * Pairs the FAQ screen's view, which can load a URL with extra request headers, with its presenter
 * type.
 */
package com.alnorel.android.setup.faq;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.util.Map;

public interface FAQContract {

    interface View extends ErrorHandlingView {
        void loadUrl(@NonNull String url, @NonNull Map<String, String> headers);
    }

    interface Presenter extends IPresenter<View> {

    }
}
