/*
 * Declares the per-activity injection point that fills a FeedHomeFragment's dependencies.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FeedHomeComponent {

    void inject(FeedHomeFragment feedHomeFragment);
}
