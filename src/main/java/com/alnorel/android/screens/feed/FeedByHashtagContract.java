/*
 * Defines the hashtag feed roles; its presenter adds only loadHashtag to the shared feed contract.
 */
package com.alnorel.android.screens.feed;

interface FeedByHashtagContract {
    interface View extends BaseFeedContract.View {}

    interface Presenter extends BaseFeedContract.Presenter<View>  {
        void loadHashtag(String hashtag);
    }
}
