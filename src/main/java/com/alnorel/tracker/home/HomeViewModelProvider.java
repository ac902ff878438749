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

    public HomeViewModelProvider(Provider<Context> arg1, Provider<HomeRepository> arg2) {
        this.contextProvider = arg1;
        this.repositoryProvider = arg2;
    }

    public static HomeViewModelProvider create(Provider<Context> arg1, Provider<HomeRepository> arg2) {
        return new HomeViewModelProvider(arg1, arg2);
    }

    public static HomeViewModel newInstance(Context arg1, HomeRepository arg2) {
        return new HomeViewModel(ContextExtensionsKt.trackerAlnorelDevice(arg1), arg2);
    }

    @Override
    public HomeViewModel get() {
        return HomeViewModelProvider.newInstance(this.contextProvider.get(), this.repositoryProvider.get());
    }
}
