/*
 * Dagger Factory that builds the device preview view model from thirteen inputs by delegating to
 * DevicePreviewModule.INSTANCE.createDevicePreviewViewModel. The component obtains it through
 * createFactory and wraps it in DoubleCheck. Each get() on this factory resolves all thirteen
 * providers and calls the module again, so caching comes only from that wrapper. The static create
 * accepts already-resolved instances instead of providers. A null result from the module is
 * rejected with a NullPointerException.
 */
package com.alnorel.android.screens.preview;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;

/**
 * Holds no view model itself; it stores the providers and defers all work to get().
 */
public final class DevicePreviewModule_BindDevicePreviewViewModelFactory implements Factory<DevicePreviewViewModel> {
    /**
     * These fields follow the parameter order of the module method, and get() passes the resolved
     * values positionally in that same order.
     */
    private final Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCase;
    private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase;
    private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
    private final Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor;
    private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository;
    private final Provider<CareRepository> careRepository;
    private final Provider<NewCareRepository> newCareRepository;
    private final Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapper;
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfig;
    private final Provider<Gson> gson;
    private final Provider<SharedPreferences> sharedPreferences;
    private final Provider<MetricsConsumer> metricsConsumer;
    private final Provider<ErrorHandler> errorHandler;

    /**
     * Stores the providers without calling them, so constructing the factory builds nothing. A
     * null provider is accepted here and would only fail once get() calls it. The intermediate
     * locals pass each argument through unchanged.
     */
    public DevicePreviewModule_BindDevicePreviewViewModelFactory(Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider, Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider, Provider<CareRepository> careRepositoryProvider, Provider<NewCareRepository> newCareRepositoryProvider, Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MetricsConsumer> metricsConsumerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCase2 = loadUserWithCubeUseCaseProvider;
        Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase2 = allPersonalCamerasUseCaseProvider;
        Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase2 = petcQueueInfoUseCaseProvider;
        Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor2 = petcPrivacyModeInteractorProvider;
        Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository2 = newFeaturesIndicatorRepositoryProvider;
        Provider<CareRepository> careRepository2 = careRepositoryProvider;
        Provider<NewCareRepository> newCareRepository2 = newCareRepositoryProvider;
        Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapper2 = devicePreviewUiModelMapperProvider;
        Provider<FirebaseRemoteConfig> firebaseRemoteConfig2 = firebaseRemoteConfigProvider;
        Provider<Gson> gson2 = gsonProvider;
        Provider<SharedPreferences> sharedPreferences2 = sharedPreferencesProvider;
        Provider<MetricsConsumer> metricsConsumer2 = metricsConsumerProvider;
        Provider<ErrorHandler> errorHandler2 = errorHandlerProvider;
        this.loadUserWithCubeUseCase = loadUserWithCubeUseCase2;
        this.allPersonalCamerasUseCase = allPersonalCamerasUseCase2;
        this.petcQueueInfoUseCase = petcQueueInfoUseCase2;
        this.petcPrivacyModeInteractor = petcPrivacyModeInteractor2;
        this.newFeaturesIndicatorRepository = newFeaturesIndicatorRepository2;
        this.careRepository = careRepository2;
        this.newCareRepository = newCareRepository2;
        this.devicePreviewUiModelMapper = devicePreviewUiModelMapper2;
        this.firebaseRemoteConfig = firebaseRemoteConfig2;
        this.gson = gson2;
        this.sharedPreferences = sharedPreferences2;
        this.metricsConsumer = metricsConsumer2;
        this.errorHandler = errorHandler2;
    }

    /**
     * Named createFactory, not create, because create is the static method below that builds a
     * view model directly; this one returns a new factory on every call.
     */
    public static DevicePreviewModule_BindDevicePreviewViewModelFactory createFactory(Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider, Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider, Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider, Provider<CareRepository> careRepositoryProvider, Provider<NewCareRepository> newCareRepositoryProvider, Provider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<MetricsConsumer> metricsConsumerProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new DevicePreviewModule_BindDevicePreviewViewModelFactory(loadUserWithCubeUseCaseProvider, allPersonalCamerasUseCaseProvider, petcQueueInfoUseCaseProvider, petcPrivacyModeInteractorProvider, newFeaturesIndicatorRepositoryProvider, careRepositoryProvider, newCareRepositoryProvider, devicePreviewUiModelMapperProvider, firebaseRemoteConfigProvider, gsonProvider, sharedPreferencesProvider, metricsConsumerProvider, errorHandlerProvider);
    }

    /**
     * Builds a view model from already-resolved objects without touching any provider; in the
     * component's injection path it is reached only through get().
     */
    public static DevicePreviewViewModel create(LoadUserWithCubeUseCase loadUserWithCubeUseCase2, AllPersonalCamerasUseCase allPersonalCamerasUseCase2, PetcQueueInfoUseCase petcQueueInfoUseCase2, PetcPrivacyModeInteractor petcPrivacyModeInteractor2, NewFeaturesIndicatorRepository newFeaturesIndicatorRepository2, CareRepository careRepository2, NewCareRepository newCareRepository2, DevicePreviewUiModelMapper devicePreviewUiModelMapper2, FirebaseRemoteConfig firebaseRemoteConfig2, Gson gson2, SharedPreferences sharedPreferences2, MetricsConsumer metricsConsumer2, ErrorHandler errorHandler2) {
        // checkNotNullFromProvides turns a null return from the module into an immediate
        // NullPointerException, so this factory never yields a null view model.
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.createDevicePreviewViewModel(loadUserWithCubeUseCase2, allPersonalCamerasUseCase2, petcQueueInfoUseCase2, petcPrivacyModeInteractor2, newFeaturesIndicatorRepository2, careRepository2, newCareRepository2, devicePreviewUiModelMapper2, firebaseRemoteConfig2, gson2, sharedPreferences2, metricsConsumer2, errorHandler2));
    }

    @Override
    public DevicePreviewViewModel get() {
        // Resolves the providers left to right, so memoized inputs are first built in this order;
        // for example, loadUserWithCubeUseCase builds the CubeRepository before
        // petcQueueInfoUseCase builds its Poller. Every call builds a fresh view model from
        // whatever the providers return.
        return create(this.loadUserWithCubeUseCase.get(), this.allPersonalCamerasUseCase.get(), this.petcQueueInfoUseCase.get(), this.petcPrivacyModeInteractor.get(), this.newFeaturesIndicatorRepository.get(), this.careRepository.get(), this.newCareRepository.get(), this.devicePreviewUiModelMapper.get(), this.firebaseRemoteConfig.get(), this.gson.get(), this.sharedPreferences.get(), this.metricsConsumer.get(), this.errorHandler.get());
    }
}
