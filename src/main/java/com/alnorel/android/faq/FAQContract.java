/*
 * Pairs the help screen's presenter with a view that adds showUrl to the error handling view
 * contract.
 */
package com.alnorel.android.faq;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.ErrorHandlingView;
import com.alnorel.android.screens.IPresenter;

import java.net.URL;

public interface FAQContract {

    interface Presenter extends IPresenter<View> {

    }

    interface View extends ErrorHandlingView {

        void showUrl(@NonNull URL url);

    }

}
