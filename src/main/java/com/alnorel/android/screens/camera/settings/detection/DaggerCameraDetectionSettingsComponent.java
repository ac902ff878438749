/*
 * Wires the camera detection settings screen's dependency graph and injects it into
 * CameraDetectionSettingsActivity. factory().create() checks both parent components for null and
 * builds the component implementation, whose constructor creates every provider in one pass.
 * Values owned by the parents are reached through small adapter providers that call the parent on
 * each get() and are not cached. Bindings made by local modules are wrapped in DoubleCheck, so
 * each is built at most once per component instance. Injection sets the activity's analytics
 * tracker directly and hands it the cached view model provider, so the view model is only built on
 * its first get().
 */
package com.alnorel.android.screens.camera.settings.detection;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.di.PetcUtilityComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideCubeRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory;
import com.alnorel.android.screens.care.CareModeTypeUpdateUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;

public final class DaggerCameraDetectionSettingsComponent {

    /**
     * Stateless builder; all state lives in the component it returns.
     */
    private static final class Factory implements CameraDetectionSettingsComponent.Factory {
        @Override
        public CameraDetectionSettingsComponent create(AlnorelApplicationComponent alnorelApplicationComponent, PetcUtilityComponent petcUtilityComponent) {
            // Both parent components pass through Preconditions.checkNotNull before the impl is built. The impl's
            // constructor then creates every provider at once.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(petcUtilityComponent);
            return new CameraDetectionSettingsComponentImpl(alnorelApplicationComponent, petcUtilityComponent);
        }
    }

    /**
     * Draws everything from two parents: the sequence generator from PetcUtilityComponent, and
     * everything else from AlnorelApplicationComponent.
     */
    private static final class CameraDetectionSettingsComponentImpl implements CameraDetectionSettingsComponent {
        /**
         * Kept after construction only so injection can read the mixpanel tracker; every other
         * parent lookup goes through the providers built in initialize.
         */
        private final AlnorelApplicationComponent applicationComponent;
        private final CameraDetectionSettingsComponentImpl selfComponent = this;
        /**
         * The provider fields are non-final because initialize assigns them from inside the
         * constructor. All of them are set before the constructor returns, so inject never sees a
         * null one.
         */
        private Provider<CareRepository> careRepositoryProvider;
        private Provider<CareModeTypeUpdateUseCase> careModeTypeUpdateUseCaseProvider;
        private Provider<PrivateApi> privateApiProvider;
        private Provider<SharedPreferences> sharedPreferencesProvider;
        private Provider<Gson> gsonProvider;
        private Provider<CubeRepository> provideCubeRepositoryProvider;
        private Provider<String> providePetcSettingsScopeProvider;
        private Provider<SuperController> superControllerProvider;
        private Provider<SequenceGenerator> sequenceGeneratorProvider;
        private Provider<CameraPetcSettingsRepository> provideCameraPetcSettingsRepositoryProvider;
        private Provider<UserProfileRepository> userProfileRepositoryProvider;
        private Provider<GetCurrentUserProfileUseCase> provideGetCurrentUserProfileUseCaseProvider;
        private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;
        private Provider<CameraDetectionSettingsViewModel> bindCameraDetectionSettingsViewModelProvider;

        /**
         * Adapter from the parent component to a Provider. It holds no cache, so each get() calls
         * careRepository() again, and the caller gets whatever that returns, whether the same
         * object or a new one.
         */
        private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public CareRepository get() {
                // checkNotNullFromComponent reports a null from the parent as a
                // NullPointerException rather than passing it on; the same check guards every
                // adapter below.
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.careRepository());
            }
        }

        private static final class GetCareModeTypeUpdateUseCaseProvider implements Provider<CareModeTypeUpdateUseCase> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetCareModeTypeUpdateUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public CareModeTypeUpdateUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.careModeTypeUpdateUseCase());
            }
        }

        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.privateApi());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.sharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.gson());
            }
        }

        private static final class GetSuperControllerProvider implements Provider<SuperController> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetSuperControllerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SuperController get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.superController());
            }
        }

        /**
         * The only adapter that reads PetcUtilityComponent; its SequenceGenerator feeds only the
         * camera settings repository binding.
         */
        private static final class GetSequenceGeneratorProvider implements Provider<SequenceGenerator> {
            private final PetcUtilityComponent petcUtilityComponent;

            GetSequenceGeneratorProvider(PetcUtilityComponent petcUtilityComponent) {
                this.petcUtilityComponent = petcUtilityComponent;
            }

            @Override
            public SequenceGenerator get() {
                return Preconditions.checkNotNullFromComponent(this.petcUtilityComponent.getSequenceGenerator());
            }
        }

        private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public UserProfileRepository get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.userProfileRepository());
            }
        }

        private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetOnboardingTrackerActionInteractorProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public OnboardingTrackerActionInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.alnorelApplicationComponent.onboardingTrackerActionInteractor());
            }
        }

        @Override
        public void inject(CameraDetectionSettingsActivity activity) {
            injectCameraDetectionSettingsActivity(activity);
        }

        /**
         * Each call fetches the tracker from the parent again. The view model provider handed over
         * is the same cached object for every activity injected by this component, so such
         * activities share one view model once they call get().
         */
        private CameraDetectionSettingsActivity injectCameraDetectionSettingsActivity(CameraDetectionSettingsActivity instance) {
            // The tracker is resolved eagerly and null-checked here, so a parent that returns null
            // fails the inject call itself.
            CameraDetectionSettingsActivity_MembersInjector.injectMixpanelEventTracker(instance, Preconditions.checkNotNullFromComponent(this.applicationComponent.mixpanelEventTracker()));
            // Only the provider is stored; no view model, repository or use case is built until
            // the activity calls get() on it.
            CameraDetectionSettingsActivity_MembersInjector.injectViewModelFactory(instance, this.bindCameraDetectionSettingsViewModelProvider);
            return instance;
        }

        private CameraDetectionSettingsComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent, PetcUtilityComponent petcUtilityComponent) {
            // The application component is stored before initialize runs. The petc component is
            // not stored and stays reachable only through the sequence generator adapter.
            this.applicationComponent = alnorelApplicationComponent;
            initialize(alnorelApplicationComponent, petcUtilityComponent);
        }

        /**
         * Assignment order matters: each create() call stores the provider fields passed to it at
         * that moment. Every field must therefore be set before it is passed in, or the factory
         * would keep a null and fail on its first get().
         */
        private void initialize(AlnorelApplicationComponent alnorelApplicationComponent, PetcUtilityComponent petcUtilityComponent) {
            this.careRepositoryProvider = new GetCareRepositoryProvider(alnorelApplicationComponent);
            this.careModeTypeUpdateUseCaseProvider = new GetCareModeTypeUpdateUseCaseProvider(alnorelApplicationComponent);
            this.privateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponent);
            this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
            this.gsonProvider = new GetGsonProvider(alnorelApplicationComponent);
            // The cube repository is built once, on the first get(), from the private API, shared
            // preferences and Gson resolved at that moment; later calls return that same
            // repository.
            this.provideCubeRepositoryProvider = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            // The scope String takes no inputs and is cached like the others, so every consumer in
            // this component sees the same instance.
            this.providePetcSettingsScopeProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create());
            this.superControllerProvider = new GetSuperControllerProvider(alnorelApplicationComponent);
            this.sequenceGeneratorProvider = new GetSequenceGeneratorProvider(petcUtilityComponent);
            // Combines the cached scope String, the super controller from the application
            // component and the sequence generator from the petc component; the result is cached
            // once built.
            this.provideCameraPetcSettingsRepositoryProvider = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(this.providePetcSettingsScopeProvider, this.superControllerProvider, this.sequenceGeneratorProvider));
            this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(alnorelApplicationComponent);
            // Because this is cached, the user profile repository is asked for only once per
            // component, on the first get().
            this.provideGetCurrentUserProfileUseCaseProvider = DoubleCheck.provider(CameraDetectionSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory.create(this.userProfileRepositoryProvider));
            this.onboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(alnorelApplicationComponent);
            // Assigned last because it consumes six providers set above. For example, the cube
            // repository and camera settings repository passed here are the DoubleCheck wrappers,
            // so the view model receives their cached instances. The DoubleCheck around this
            // binding means the view model itself is built once per component.
            this.bindCameraDetectionSettingsViewModelProvider = DoubleCheck.provider(CameraDetectionSettingsModule_BindCameraDetectionSettingsViewModelFactory.create(this.careRepositoryProvider, this.careModeTypeUpdateUseCaseProvider, this.provideCubeRepositoryProvider, this.provideCameraPetcSettingsRepositoryProvider, this.provideGetCurrentUserProfileUseCaseProvider, this.onboardingTrackerActionInteractorProvider));
        }
    }

    private DaggerCameraDetectionSettingsComponent() {
    }

    /**
     * Returns a new stateless Factory on each call. Two create() calls yield two independent
     * components, each with its own DoubleCheck caches and so its own view model.
     */
    public static CameraDetectionSettingsComponent.Factory factory() {
        return new Factory();
    }
}
