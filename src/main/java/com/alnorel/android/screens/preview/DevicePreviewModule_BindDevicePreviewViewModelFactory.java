package com.alnorel.android.screens.preview;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.symetec.Factory;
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
 * Builds a DevicePreviewViewModel from 13 providers. Every get() builds a new view model. Sharing
 * one instance happens only when the caller wraps this factory in DoubleCheck, as the component
 * does.
 */
public final class DevicePreviewModule_BindDevicePreviewViewModelFactory implements Factory<DevicePreviewViewModel> {
    private final ViewModelProviderProvider<LoadUserWithCubeUseCase> loadUserWithCubeUseCase;
    private final ViewModelProviderProvider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase;
    private final ViewModelProviderProvider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
    private final ViewModelProviderProvider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor;
    private final ViewModelProviderProvider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository;
    private final ViewModelProviderProvider<CareRepository> careRepository;
    private final ViewModelProviderProvider<NewCareRepository> newCareRepository;
    private final ViewModelProviderProvider<DevicePreviewUiModelMapper> devicePreviewUiModelMapper;
    private final ViewModelProviderProvider<FirebaseRemoteConfig> firebaseRemoteConfig;
    private final ViewModelProviderProvider<Gson> gson;
    private final ViewModelProviderProvider<SharedPreferences> sharedPreferences;
    private final ViewModelProviderProvider<MetricsConsumer> metricsConsumer;
    private final ViewModelProviderProvider<ErrorHandler> errorHandler;

    /**
     * The constructor only stores the providers and calls none of them. Dependencies are therefore
     * resolved lazily on get(), and a null provider shows up only there.
     */
    public DevicePreviewModule_BindDevicePreviewViewModelFactory(ViewModelProviderProvider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider, ViewModelProviderProvider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, ViewModelProviderProvider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, ViewModelProviderProvider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider, ViewModelProviderProvider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider, ViewModelProviderProvider<CareRepository> careRepositoryProvider, ViewModelProviderProvider<NewCareRepository> newCareRepositoryProvider, ViewModelProviderProvider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider, ViewModelProviderProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, ViewModelProviderProvider<Gson> gsonProvider, ViewModelProviderProvider<SharedPreferences> sharedPreferencesProvider, ViewModelProviderProvider<MetricsConsumer> metricsConsumerProvider, ViewModelProviderProvider<ErrorHandler> errorHandlerProvider) {
        ViewModelProviderProvider<LoadUserWithCubeUseCase> loadUserWithCubeUseCase2 = loadUserWithCubeUseCaseProvider;
        ViewModelProviderProvider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase2 = allPersonalCamerasUseCaseProvider;
        ViewModelProviderProvider<PetcQueueInfoUseCase> petcQueueInfoUseCase2 = petcQueueInfoUseCaseProvider;
        ViewModelProviderProvider<PetcPrivacyModeInteractor> petcPrivacyModeInteractor2 = petcPrivacyModeInteractorProvider;
        ViewModelProviderProvider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepository2 = newFeaturesIndicatorRepositoryProvider;
        ViewModelProviderProvider<CareRepository> careRepository2 = careRepositoryProvider;
        ViewModelProviderProvider<NewCareRepository> newCareRepository2 = newCareRepositoryProvider;
        ViewModelProviderProvider<DevicePreviewUiModelMapper> devicePreviewUiModelMapper2 = devicePreviewUiModelMapperProvider;
        ViewModelProviderProvider<FirebaseRemoteConfig> firebaseRemoteConfig2 = firebaseRemoteConfigProvider;
        ViewModelProviderProvider<Gson> gson2 = gsonProvider;
        ViewModelProviderProvider<SharedPreferences> sharedPreferences2 = sharedPreferencesProvider;
        ViewModelProviderProvider<MetricsConsumer> metricsConsumer2 = metricsConsumerProvider;
        ViewModelProviderProvider<ErrorHandler> errorHandler2 = errorHandlerProvider;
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
     * Static entry point the component uses. The arguments are positional and must match the
     * constructor order exactly.
     */
    public static DevicePreviewModule_BindDevicePreviewViewModelFactory createFactory(ViewModelProviderProvider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider, ViewModelProviderProvider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider, ViewModelProviderProvider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider, ViewModelProviderProvider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider, ViewModelProviderProvider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider, ViewModelProviderProvider<CareRepository> careRepositoryProvider, ViewModelProviderProvider<NewCareRepository> newCareRepositoryProvider, ViewModelProviderProvider<DevicePreviewUiModelMapper> devicePreviewUiModelMapperProvider, ViewModelProviderProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider, ViewModelProviderProvider<Gson> gsonProvider, ViewModelProviderProvider<SharedPreferences> sharedPreferencesProvider, ViewModelProviderProvider<MetricsConsumer> metricsConsumerProvider, ViewModelProviderProvider<ErrorHandler> errorHandlerProvider) {
        return new DevicePreviewModule_BindDevicePreviewViewModelFactory(loadUserWithCubeUseCaseProvider, allPersonalCamerasUseCaseProvider, petcQueueInfoUseCaseProvider, petcPrivacyModeInteractorProvider, newFeaturesIndicatorRepositoryProvider, careRepositoryProvider, newCareRepositoryProvider, devicePreviewUiModelMapperProvider, firebaseRemoteConfigProvider, gsonProvider, sharedPreferencesProvider, metricsConsumerProvider, errorHandlerProvider);
    }

    /**
     * Builds a view model from already resolved instances without going through providers. The
     * argument order must match DevicePreviewModule.createDevicePreviewViewModel.
     */
    public static DevicePreviewViewModel create(LoadUserWithCubeUseCase loadUserWithCubeUseCase2, AllPersonalCamerasUseCase allPersonalCamerasUseCase2, PetcQueueInfoUseCase petcQueueInfoUseCase2, PetcPrivacyModeInteractor petcPrivacyModeInteractor2, NewFeaturesIndicatorRepository newFeaturesIndicatorRepository2, CareRepository careRepository2, NewCareRepository newCareRepository2, DevicePreviewUiModelMapper devicePreviewUiModelMapper2, FirebaseRemoteConfig firebaseRemoteConfig2, Gson gson2, SharedPreferences sharedPreferences2, MetricsConsumer metricsConsumer2, ErrorHandler errorHandler2) {
        // A null returned by the module method is rejected here and is not passed on to the
        // activity.
        return Preconditions.checkNotNullFromProvides(DevicePreviewModule.INSTANCE.createDevicePreviewViewModel(loadUserWithCubeUseCase2, allPersonalCamerasUseCase2, petcQueueInfoUseCase2, petcPrivacyModeInteractor2, newFeaturesIndicatorRepository2, careRepository2, newCareRepository2, devicePreviewUiModelMapper2, firebaseRemoteConfig2, gson2, sharedPreferences2, metricsConsumer2, errorHandler2));
    }

    @Override
    public DevicePreviewViewModel get() {
        // All 13 providers are called on each get(). Pass-through ones re-query the parent
        // component, and memoized ones return their shared instance.
        return create(this.loadUserWithCubeUseCase.get(), this.allPersonalCamerasUseCase.get(), this.petcQueueInfoUseCase.get(), this.petcPrivacyModeInteractor.get(), this.newFeaturesIndicatorRepository.get(), this.careRepository.get(), this.newCareRepository.get(), this.devicePreviewUiModelMapper.get(), this.firebaseRemoteConfig.get(), this.gson.get(), this.sharedPreferences.get(), this.metricsConsumer.get(), this.errorHandler.get());
    }
}
