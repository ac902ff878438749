/*
 * Each get() asks both providers for a value, repository first and mapper second, and passes them
 * in that order to the module's static creation method. Nothing is cached, so every call repeats
 * all three calls. A null result turns into a NullPointerException with the fixed message.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;

import javax.inject.Provider;

/**
 * Supplies SetupStep4UseCase from two providers: the AlnorelRepository and a Mapper from
 * WiFiNetwork to WifiNetworkModel.
 */
public final class BTSetupModule_ProvideSetupStep4UseCaseFactory
implements Factory<SetupStep4UseCase> {
    /**
     * Set true in the static block, so every constructor null check is short-circuited. A null
     * provider is stored without error and surfaces only as a NullPointerException in get().
     */
    private static final boolean $assertionsOff;
    private final BTSetupModule module;
    private final Provider<AlnorelRepository> repositoryProvider;
    /**
     * The full generic type means only a mapper from WiFiNetwork to WifiNetworkModel can be
     * supplied here, checked at compile time.
     */
    private final Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider;

    static {
        $assertionsOff = true;
    }

    private BTSetupModule_ProvideSetupStep4UseCaseFactory(BTSetupModule module, Provider<AlnorelRepository> repositoryProvider, Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.repositoryProvider = repositoryProvider;
        if (!$assertionsOff && wifiNetworkMapperProvider == null) {
            throw new AssertionError();
        }
        this.wifiNetworkMapperProvider = wifiNetworkMapperProvider;
    }

    /**
     * Takes the module, repository provider and mapper provider in constructor order. The private
     * constructor leaves this as the sole entry point.
     */
    public static Factory<SetupStep4UseCase> create(BTSetupModule module, Provider<AlnorelRepository> repositoryProvider, Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider) {
        return new BTSetupModule_ProvideSetupStep4UseCaseFactory(module, repositoryProvider, wifiNetworkMapperProvider);
    }

    @Override
    public final SetupStep4UseCase get() {
        return Preconditions.checkNotNull(BTSetupModule.createSetupStep4UseCase(this.repositoryProvider.get(), this.wifiNetworkMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
