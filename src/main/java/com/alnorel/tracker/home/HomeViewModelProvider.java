/*
 * A dagger Factory that builds the home view model through newInstance. newInstance turns the
 * context into the tracker device with trackerAlnorelDevice and passes it, with the repository, to
 * the HomeViewModel constructor. Each get() therefore creates a new HomeViewModel.
 */
package com.alnorel.tracker.home;

import android.content.Context;

import com.symetec.ContextExtensionsKt;
import com.symetec.HomeRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the home view model from the tracker device reached through the context and the home
 * repository, reading both providers on every get.
 */
public final class HomeViewModelProvider implements Factory<HomeViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<HomeRepository> repositoryProvider;

    public HomeViewModelProvider(Provider<Context> contextProvider, Provider<HomeRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static HomeViewModelProvider create(Provider<Context> contextProvider, Provider<HomeRepository> repositoryProvider) {
        return new HomeViewModelProvider(contextProvider, repositoryProvider);
    }

    public static HomeViewModel newInstance(Context context, HomeRepository repository) {
        // The device is looked up from the context each time a view model is built; no earlier
        // lookup is reused.
        return new HomeViewModel(ContextExtensionsKt.trackerAlnorelDevice(context), repository);
    }

    @Override
    public HomeViewModel get() {
        return HomeViewModelProvider.newInstance(this.contextProvider.get(), this.repositoryProvider.get());
    }
}
