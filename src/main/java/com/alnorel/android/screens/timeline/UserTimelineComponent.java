/*
 * Declares the entry point that fills a UserTimelineFragment's dependencies.
 */
package com.alnorel.android.screens.timeline;

import com.alnorel.android.di.PerActivity;

@PerActivity
public interface UserTimelineComponent {
    void inject(UserTimelineFragment fragment);
}
