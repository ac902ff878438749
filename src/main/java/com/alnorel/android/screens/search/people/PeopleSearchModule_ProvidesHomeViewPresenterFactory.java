/*
 * Factory that supplies the presenter contract by taking a concrete PeopleSearchPresenter from its
 * provider and returning it through PeopleSearchModule.providesHomeViewPresenter. Each get asks
 * the provider again, so a single shared presenter per component depends on the DoubleCheck
 * wrapper applied in DaggerPeopleSearchComponent.
 */
package com.alnorel.android.screens.search.people;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PeopleSearchModule_ProvidesHomeViewPresenterFactory implements Factory<PeopleSearchContract.Presenter> {

    private final PeopleSearchModule module;
    private final Provider<PeopleSearchPresenter> presenterProvider;

    private PeopleSearchModule_ProvidesHomeViewPresenterFactory(PeopleSearchModule module, Provider<PeopleSearchPresenter> presenterProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static Factory<PeopleSearchContract.Presenter> create(PeopleSearchModule module, Provider<PeopleSearchPresenter> presenterProvider) {
        return new PeopleSearchModule_ProvidesHomeViewPresenterFactory(module, presenterProvider);
    }

    @Override
    public final PeopleSearchContract.Presenter get() {
        // The null check turns a missing presenter into an immediate NullPointerException.
        return Preconditions.checkNotNull(PeopleSearchModule.providesHomeViewPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
