/*
 * Declares injection into the list and grid explore fragments under the per-activity scope.
 */
package com.alnorel.android.screens.feed;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface ExploreComponent {

    void inject(ExploreListFragment fragment);

    void inject(ExploreGridFragment fragment);
}
