/*
 * Declares the per-activity injector that fills a FeedByHashtagFragment's dependencies.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface FeedByHashtagComponent {
    void inject(FeedByHashtagFragment fragment);
}
