/*
 * Wires the friends-search presenter: create() fills a Builder with a FriendsSearchModule, the
 * constructor turns that module into a presenter factory, and each getPresenter() call asks that
 * factory for a presenter.
 */
package com.alnorel.android.screens.search.friends;

import javax.inject.Provider;

public final class DaggerFriendsSearchComponent implements FriendsSearchComponent {
    private static final boolean $assertionsOff;
    private Provider<FriendsSearchViewPresenter> presenterProvider;

    private DaggerFriendsSearchComponent(final Builder builder) {
        // The null check runs only while the flag is false, and the static block sets it true.
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        this.presenterProvider = FriendsSearchModule_ProvidesHomeViewPresenterFactory.create(builder.module);
    }

    public static FriendsSearchComponent create() {
        final Builder builder = new Builder();
        if (builder.module == null) {
            builder.module = new FriendsSearchModule();
        }
        return new DaggerFriendsSearchComponent(builder);
    }

    @Override
    public final FriendsSearchViewPresenter getPresenter() {
        return this.presenterProvider.get();
    }

    static {
        $assertionsOff = true;
    }

    public static final class Builder
    {
        FriendsSearchModule module;

        private Builder() {
        }
    }
}
