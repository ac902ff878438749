/*
 * Adapts the module's static providePresenter into a Factory, so every get() yields a freshly
 * built presenter and rejects a null one with a message.
 */
package com.alnorel.android.screens.search.friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendsSearchModule_ProvidesHomeViewPresenterFactory implements Factory<FriendsSearchViewPresenter> {
    private static final boolean $assertionsOff;
    private final FriendsSearchModule module;

    private FriendsSearchModule_ProvidesHomeViewPresenterFactory(final FriendsSearchModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<FriendsSearchViewPresenter> create(final FriendsSearchModule friendsSearchModule) {
        return new FriendsSearchModule_ProvidesHomeViewPresenterFactory(friendsSearchModule);
    }

    @Override
    public final FriendsSearchViewPresenter get() {
        // The static method is called directly, so the stored module instance is not consulted
        // here.
        return Preconditions.checkNotNull(FriendsSearchModule.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    static {
        $assertionsOff = true;
    }
}
