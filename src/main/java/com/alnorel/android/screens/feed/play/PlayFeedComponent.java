/*
 * Declares the per-activity injector that fills in a play feed fragment or its container activity.
 */
package com.alnorel.android.screens.feed.play;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface PlayFeedComponent {
    void injectFragment(PlayFeedFragment playFeedFragment);
    void injectActivity(PlayFeedContainerActivity playFeedContainerActivity);
}
