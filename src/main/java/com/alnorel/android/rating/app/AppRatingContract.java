/*
 * Pairs an empty view marker with a presenter bound to that view type.
 */
package com.alnorel.android.rating.app;

import com.alnorel.android.screens.IPresenter;

public interface AppRatingContract {

    public interface View {

    }

    public interface Presenter extends IPresenter<AppRatingContract.View> {

    }
}
