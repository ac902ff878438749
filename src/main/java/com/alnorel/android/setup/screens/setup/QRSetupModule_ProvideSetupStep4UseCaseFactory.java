/*
 * On each get(), reads a repository and a WiFiNetwork-to-WifiNetworkModel mapper from their
 * providers and passes both to setupStep4UseCase. No result is cached, so the module method runs
 * on every request. The static provideSetupStep4UseCase does the same from values the caller
 * supplies.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;

/**
 * Supplies SetupStep4UseCase. It is the only step that needs two inputs: a AlnorelRepository and a
 * mapper from WiFiNetwork to WifiNetworkModel.
 */
public final class QRSetupModule_ProvideSetupStep4UseCaseFactory implements Factory<SetupStep4UseCase> {
    private final QRSetupModule module;
    private final Provider<AlnorelRepository> repositoryProvider;
    /**
     * Supplies the mapper on every get(). A null provider here is only noticed at that read.
     */
    private final Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider;

    public QRSetupModule_ProvideSetupStep4UseCaseFactory(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider,
            Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.wifiNetworkMapperProvider = wifiNetworkMapperProvider;
    }

    /**
     * Hands both providers straight to the constructor without checking them.
     */
    public static QRSetupModule_ProvideSetupStep4UseCaseFactory create(QRSetupModule module,
            Provider<AlnorelRepository> repositoryProvider,
            Provider<Mapper<WiFiNetwork, WifiNetworkModel>> wifiNetworkMapperProvider) {
        return new QRSetupModule_ProvideSetupStep4UseCaseFactory(module, repositoryProvider, wifiNetworkMapperProvider);
    }

    /**
     * The argument order must match setupStep4UseCase: the repository first, then the mapper.
     */
    public static SetupStep4UseCase provideSetupStep4UseCase(QRSetupModule instance,
            AlnorelRepository repository, Mapper<WiFiNetwork, WifiNetworkModel> wifiNetworkModelMapper) {
        // Throws NullPointerException instead of returning null when setupStep4UseCase yields
        // null.
        return Preconditions.checkNotNullFromProvides(instance.setupStep4UseCase(repository, wifiNetworkModelMapper));
    }

    @Override
    public SetupStep4UseCase get() {
        // The repository provider is read before the mapper provider. If it throws, the mapper is
        // never requested.
        return provideSetupStep4UseCase(module, repositoryProvider.get(), wifiNetworkMapperProvider.get());
    }
}
