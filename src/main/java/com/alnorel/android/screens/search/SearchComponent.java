/*
 * Declares the single injection point for SearchActivity, under the PerActivity scope.
 */
package com.alnorel.android.screens.search;

import com.alnorel.android.di.PerActivity;

@PerActivity
public interface SearchComponent {
    void inject(SearchActivity searchActivity);
}
