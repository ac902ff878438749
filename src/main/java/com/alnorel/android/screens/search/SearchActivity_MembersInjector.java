/*
 * Sets SearchActivity's presenter from the given provider on each injectMembers call. A null
 * activity throws NullPointerException. The constructor's null check never fires, because
 * assertionsDisabled is fixed at true.
 */
package com.alnorel.android.screens.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
    private static final boolean assertionsDisabled;
    private final Provider<SearchContract.Presenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    @Override
    public final void injectMembers(SearchActivity searchActivity) {
        if (searchActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again; with the component's cached provider, the same
        // presenter comes back.
        searchActivity.presenter = this.presenterProvider.get();
    }

    private SearchActivity_MembersInjector(Provider<SearchContract.Presenter> provider) {
        if (assertionsDisabled || provider != null) {
            this.presenterProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<SearchActivity> create(Provider<SearchContract.Presenter> provider) {
        return new SearchActivity_MembersInjector(provider);
    }
}
