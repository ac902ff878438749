/*
 * Groups the home feed's presenter and view types, which add nothing to the base feed contract.
 */
package com.alnorel.android.screens.feed;

class FeedHomeContract {
    interface Presenter extends BaseFeedContract.Presenter<View> {

    }

    interface View extends BaseFeedContract.View {

    }
}
