/*
 * Supplies presenters: each providePresenter call returns a new, unscoped
 * FriendsSearchViewPresenterImpl.
 */
package com.alnorel.android.screens.search.friends;

import dagger.Module;
import dagger.Provides;

@Module
public class FriendsSearchModule {

    @Provides
    public static FriendsSearchViewPresenter providePresenter() {
        return new FriendsSearchViewPresenterImpl();
    }
}
