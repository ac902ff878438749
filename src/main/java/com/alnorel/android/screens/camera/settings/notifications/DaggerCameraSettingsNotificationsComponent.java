/*
 * Wires the object graph for the camera notification settings screen. The constructor turns the
 * Builder's two modules and three parent components into a chain of providers, ending in one
 * presenter provider that backs the activity's member injector. Values from ApplicationComponent,
 * MappersComponent and PetcUtilityComponent are reached through small adapter providers that
 * re-query the parent on each get and reject null. Module-built objects are wrapped in
 * DoubleCheck, so each is created once per component instance and then reused. inject only
 * delegates to the stored injector.
 */
package com.alnorel.android.screens.camera.settings.notifications;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.helpers.SequenceGenerator;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.petc.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.CameraPetcSettingsRepository;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideCubeRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.CameraSettingsBaseModule_ProvideErrorHandlerFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcCareContract;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCameraSettingsPetcCarePresenterFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideCareRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcQueueInfoRepositoryFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory;
import com.alnorel.android.screens.camera.settings.base.petc.CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory;
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.camera.settings.base.petc.SetCameraPetcSettingsUseCase;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase_Factory;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;
import com.alnorel.android.util.PetcUtilityComponent;

import javax.inject.Provider;

public final class DaggerCameraSettingsNotificationsComponent implements CameraSettingsNotificationsComponent {
    /**
     * Set to true in the static block, so the constructor's builder null check never throws.
     */
    private static final boolean $assertionsDisabled;
    /**
     * Each field holds a provider, not an object; nothing is built until get is called, which
     * happens through inject via the presenter chain.
     */
    private Provider<String> petcSettingsScope;
    private Provider<Gson> gson;
    private Provider<SuperController> superController;
    private Provider<SequenceGenerator> sequenceGenerator;
    private Provider<CameraPetcSettingsRepository> cameraPetcSettingsRepository;
    private Provider<PrivateApi> privateApi;
    private Provider<SharedPreferences> sharedPreferences;
    private Provider<CacheManager> cacheManager;
    private Provider<CubeRepository> cubeRepository;
    private Provider<Mapper<Cube, CubeModel>> cubeModelMapper;
    /**
     * Declared without a type argument, so its element type is not checked where it is handed to
     * the presenter factory.
     */
    private Provider fullCameraPetcSettingsUseCase;
    private Provider<GetCameraPetcSettingsUseCase> getCameraPetcSettingsUseCase;
    private Provider<SetCameraPetcSettingsUseCase> setCameraPetcSettingsUseCase;
    private Provider<PetcQueueInfoRepository> petcQueueInfoRepository;
    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
    private Provider<AccountManager> accountManager;
    private Provider<CareRepository> careRepository;
    private Provider<LoadCareInfoUseCase> loadCareInfoUseCase;
    private Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCase;
    private Provider<Context> appContext;
    private Provider<ErrorHandler> errorHandler;
    /**
     * Root of the graph: every other provider field feeds it, either directly or through a
     * repository or use case.
     */
    private Provider<CameraSettingsPetcCareContract.Presenter> carePresenter;
    /**
     * Built last from carePresenter and used by every inject call.
     */
    private MembersInjector<CameraSettingsNotificationsActivity> membersInjector;

    static {
        $assertionsDisabled = true;
    }

    /**
     * The byte argument is ignored; this package-private overload only forwards to the private
     * constructor, letting same-package code create the component.
     */
    DaggerCameraSettingsNotificationsComponent(Builder builder, byte b2) {
        this(builder);
    }

    private DaggerCameraSettingsNotificationsComponent(Builder builder) {
        if (!$assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        // Order matters. Each provider is created after every provider it takes; for example, the
        // settings repository two steps down needs petcSettingsScope, gson, superController and
        // sequenceGenerator already assigned. Moving a line below its user would hand the factory
        // a field that is still null.
        this.petcSettingsScope = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcSettingsScopeFactory.create(builder.petcModule));
        // Adapters store builder.appComponent now but call into it only on get, so a null parent
        // component fails later, at first use, rather than here.
        this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.appComponent);
        this.superController = new com_alnorel_android_ApplicationComponent_getSuperController(builder.appComponent);
        this.sequenceGenerator = new com_alnorel_android_util_PetcUtilityComponent_getSequenceGenerator(builder.petcUtilityComponent);
        // DoubleCheck caches the first repository created, so the full, get and set settings use
        // cases below share one instance within this component.
        this.cameraPetcSettingsRepository = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory.create(builder.petcModule, this.petcSettingsScope, this.gson, this.superController, this.sequenceGenerator));
        this.privateApi = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.appComponent);
        this.sharedPreferences = new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(builder.appComponent);
        this.cacheManager = new com_alnorel_android_ApplicationComponent_getCacheManager(builder.appComponent);
        // The same privateApi, sharedPreferences and cacheManager providers also feed
        // careRepository below; the two repositories are separate cached providers.
        this.cubeRepository = DoubleCheck.provider(CameraSettingsBaseModule_ProvideCubeRepositoryFactory.create(builder.baseModule, this.privateApi, this.sharedPreferences, this.cacheManager));
        this.cubeModelMapper = new com_alnorel_android_model_MappersComponent_getCubeModelMapper(builder.mappersComponent);
        this.fullCameraPetcSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetFullCameraPetcSettingsUseCaseFactory.create(builder.petcModule, this.cameraPetcSettingsRepository, this.cubeRepository, this.cubeModelMapper));
        this.getCameraPetcSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideGetCameraPetcSettingsUseCaseFactory.create(builder.petcModule, this.cameraPetcSettingsRepository));
        this.setCameraPetcSettingsUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideSetCameraPetcSettingsUseCaseFactory.create(builder.petcModule, this.cameraPetcSettingsRepository));
        // superController is shared by the settings repository, this queue repository and the care
        // update use case; its adapter asks the parent again on each get.
        this.petcQueueInfoRepository = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoRepositoryFactory.create(builder.petcModule, this.superController));
        this.petcQueueInfoUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvidePetcQueueInfoUseCaseFactory.create(builder.petcModule, this.petcQueueInfoRepository));
        this.accountManager = new com_alnorel_android_ApplicationComponent_getAccountManager(builder.appComponent);
        this.careRepository = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCareRepositoryFactory.create(builder.petcModule, this.privateApi, this.sharedPreferences, this.cacheManager));
        this.loadCareInfoUseCase = DoubleCheck.provider(CameraSettingsPetcModule_ProvideLoadCareInfoUseCaseFactory.create(builder.petcModule, this.careRepository));
        // The use case has no members of its own to inject, so a no-op injector is passed.
        this.careSettingsUpdateUseCase = DoubleCheck.provider(CareSettingsUpdateUseCase_Factory.create((MembersInjector<CareSettingsUpdateUseCase>) (MembersInjector) MembersInjectors.noOp(), this.careRepository, this.superController));
        this.appContext = new com_alnorel_android_ApplicationComponent_getAppContext(builder.appComponent);
        // The error handler is built from gson and the application context, both read through
        // adapters.
        this.errorHandler = DoubleCheck.provider(CameraSettingsBaseModule_ProvideErrorHandlerFactory.create(builder.baseModule, this.gson, this.appContext));
        // The presenter factory takes the module plus eight dependency providers. Because it is
        // DoubleCheck-wrapped, every activity injected through this component instance receives
        // the same presenter.
        this.carePresenter = DoubleCheck.provider(CameraSettingsPetcModule_ProvideCameraSettingsPetcCarePresenterFactory.create(builder.petcModule, this.fullCameraPetcSettingsUseCase, this.getCameraPetcSettingsUseCase, this.setCameraPetcSettingsUseCase, this.petcQueueInfoUseCase, this.accountManager, this.loadCareInfoUseCase, this.careSettingsUpdateUseCase, this.errorHandler));
        this.membersInjector = CameraSettingsNotificationsActivity_MembersInjector.create(this.carePresenter);
    }

    public static Builder builder() {
        // Returns a Builder whose five fields all start null; the constructor reads them directly.
        return new Builder((byte) 0);
    }

    @Override // com.alnorel.android.screens.camera.settings.notifications.CameraSettingsNotificationsComponent
    public final void inject(CameraSettingsNotificationsActivity cameraSettingsNotificationsActivity) {
        // A null activity throws NullPointerException inside injectMembers; otherwise its
        // presenter field is set from carePresenter.
        this.membersInjector.injectMembers(cameraSettingsNotificationsActivity);
    }

    /**
     * Holds the two modules and three parent components the constructor reads. The fields are
     * package-private and are passed on as is, so any left null reaches the factories or adapters
     * unchanged.
     */
    public static final class Builder {
        CameraSettingsBaseModule baseModule;
        ApplicationComponent appComponent;
        MappersComponent mappersComponent;
        PetcUtilityComponent petcUtilityComponent;
        CameraSettingsPetcModule petcModule;

        /**
         * The byte argument is ignored and only forwards to the private no-argument constructor.
         */
        Builder(byte b2) {
            this();
        }

        private Builder() {
        }
    }

    /**
     * Adapts ApplicationComponent.getCacheManager to Provider. It does no caching, so each get
     * asks the parent again, and a null result throws NullPointerException with the given message.
     */
    private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider<CacheManager> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final CacheManager get() {
            return (CacheManager) Preconditions.checkNotNull(this.appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as the cache-manager adapter, for the public shared preferences.
     */
    private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences implements Provider<SharedPreferences> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final SharedPreferences get() {
            return (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getPublicSharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the Gson instance shared by the settings repository and the error handler.
     */
    private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final Gson get() {
            return (Gson) Preconditions.checkNotNull(this.appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the API client used by both cube and care repositories.
     */
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final PrivateApi get() {
            return (PrivateApi) Preconditions.checkNotNull(this.appComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the controller shared by three dependents in the constructor.
     */
    private static class com_alnorel_android_ApplicationComponent_getSuperController implements Provider<SuperController> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getSuperController(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final SuperController get() {
            return (SuperController) Preconditions.checkNotNull(this.appComponent.getSuperController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the application context used only by the error handler.
     */
    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final Context get() {
            return (Context) Preconditions.checkNotNull(this.appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the account manager passed straight to the presenter.
     */
    private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
        private final ApplicationComponent appComponent;

        com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
            this.appComponent = applicationComponent;
        }

        @Override // javax.inject.Provider
        public final AccountManager get() {
            return (AccountManager) Preconditions.checkNotNull(this.appComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, but it reads the sequence generator from PetcUtilityComponent instead of
     * ApplicationComponent.
     */
    private static class com_alnorel_android_util_PetcUtilityComponent_getSequenceGenerator implements Provider<SequenceGenerator> {
        private final PetcUtilityComponent petcUtilityComponent;

        com_alnorel_android_util_PetcUtilityComponent_getSequenceGenerator(PetcUtilityComponent petcUtilityComponent) {
            this.petcUtilityComponent = petcUtilityComponent;
        }

        @Override // javax.inject.Provider
        public final SequenceGenerator get() {
            return (SequenceGenerator) Preconditions.checkNotNull(this.petcUtilityComponent.getSequenceGenerator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the cube mapper from MappersComponent.
     */
    private static class com_alnorel_android_model_MappersComponent_getCubeModelMapper implements Provider<Mapper<Cube, CubeModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getCubeModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override // javax.inject.Provider
        public final Mapper<Cube, CubeModel> get() {
            // The result is cast to raw Mapper and returned under the declared Mapper<Cube,
            // CubeModel> type without checking its type arguments.
            return (Mapper) Preconditions.checkNotNull(this.mappersComponent.getCubeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
