/*
 * Builds the object graph for the setup-finished screens and injects a presenter into the Camera,
 * Play and Bites activities. The constructor wires each provider once: application-level objects
 * come from small adapters that call the ApplicationComponent on every get, while screen-level
 * objects come from SetupFinishedModule factories. Providers wrapped in DoubleCheck keep the first
 * instance they create for the life of this component, so one component yields one presenter, one
 * error handler and one of each use case. Callers go through builder(), set applicationComponent,
 * call build() and then inject; nothing is constructed until the first inject asks for the
 * presenter.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.CubeRepository;

import javax.inject.Provider;

public final class DaggerSetupFinishedComponent implements SetupFinishedComponent {
    
    /**
     * Adapter providers hold no instance of their own and call the matching ApplicationComponent
     * getter on every get.
     */
    private Provider<Context> contextProvider;
    
    private Provider<AnalyticsManager> analyticsManagerProvider;
    
    private Provider<PrivateApi> privateApiProvider;
    
    private Provider<SharedPreferences> sharedPreferencesProvider;
    
    private Provider<CacheManager> cacheManagerProvider;
    
    /**
     * Not wrapped in DoubleCheck, so every get builds a new CubeRepositoryImpl; the cube use case
     * and the firmware use case each receive their own repository when they are first created.
     */
    private Provider<CubeRepository> cubeRepositoryProvider;
    
    private Provider<CubeUseCase> cubeUseCaseProvider;
    
    private Provider<SuperController> superControllerProvider;
    
    private Provider<PetcQueueInfoRepository> petcQueueInfoRepositoryProvider;
    
    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    
    private Provider<CheckAndStoreFirmwareUpdateUseCase> checkFirmwareUpdateUseCaseProvider;
    
    private Provider<Gson> gsonProvider;
    
    private Provider<SetupFinishedErrorHandler> errorHandlerProvider;
    
    /**
     * Cached per component: all three injectors share it, so every inject on the same component
     * hands out the same presenter instance.
     */
    private Provider<SetupFinishedContract.Presenter> presenterProvider;
    
    /**
     * Each injector only assigns the activity's presenter field from presenterProvider.
     */
    private MembersInjector<CameraSetupFinishedActivity> cameraActivityInjector;
    
    private MembersInjector<PlaySetupFinishedActivity> playActivityInjector;
    
    private MembersInjector<BitesSetupFinishedActivity> bitesActivityInjector;
    
    private DaggerSetupFinishedComponent(Builder builder) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null builder fails
        // at the first field read below.
        assert builder != null;
        // Providers are assigned in dependency order, because each one passed to a factory below
        // must already be set; an unassigned field would be stored as null and make that factory's
        // get throw NullPointerException later.
        this.contextProvider=new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);
        this.analyticsManagerProvider=new com_alnorel_android_ApplicationComponent_getAnalyticsManager(builder.applicationComponent);
        this.privateApiProvider=new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
        this.sharedPreferencesProvider=new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(builder.applicationComponent);
        this.cacheManagerProvider=new com_alnorel_android_ApplicationComponent_getCacheManager(builder.applicationComponent);
        // builder.module is never null here, since build() fills it in before calling this
        // constructor.
        this.cubeRepositoryProvider=SetupFinishedModule_ProvideCubeRepositoryFactory.create(
                builder.module,
                privateApiProvider,
                sharedPreferencesProvider,
                cacheManagerProvider);
        // DoubleCheck memoizes the factory: the first get runs the module method, and later gets
        // return that same CubeUseCase.
        this.cubeUseCaseProvider=dagger.internal.DoubleCheck.provider(SetupFinishedModule_ProvidePersonalCubeUseCaseFactory.create(
                builder.module,
                cubeRepositoryProvider));
        // Its adapter casts the application component, so a component of another type fails only
        // when the queue info repository is first built, not during build().
        this.superControllerProvider=new com_alnorel_android_ApplicationComponent_getSuperController(builder.applicationComponent);
        this.petcQueueInfoRepositoryProvider=SetupFinishedModule_ProvidePetcQueueInfoRepositoryFactory.create(
                builder.module,
                superControllerProvider);
        // The use case is cached, and its uncached repository provider is therefore asked only
        // once, when the use case is first built.
        this.petcQueueInfoUseCaseProvider=dagger.internal.DoubleCheck.provider(SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory.create(
                builder.module,
                petcQueueInfoRepositoryProvider));
        // Shares cubeRepositoryProvider with the cube use case, but since that provider does not
        // cache it gets a separate repository instance.
        this.checkFirmwareUpdateUseCaseProvider=dagger.internal.DoubleCheck.provider(SetupFinishedModule_ProvideCheckFirmwareUpdateUseCaseFactory.create(
                builder.module,
                cubeRepositoryProvider));
        this.gsonProvider=new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);
        // Built from the application's Gson and Context and cached, so the presenter receives a
        // single handler.
        this.errorHandlerProvider=dagger.internal.DoubleCheck.provider(SetupFinishedModule_ProvideErrorHandlerFactory.create(
                builder.module,
                gsonProvider,
                contextProvider));
        // Arguments follow providePresenter's parameter order; the first get pulls every provider
        // listed here, so a failing dependency surfaces at the first inject rather than at
        // build().
        this.presenterProvider=dagger.internal.DoubleCheck.provider(SetupFinishedModule_ProvidePresenterFactory.create(
                builder.module,
                contextProvider,
                analyticsManagerProvider,
                cubeUseCaseProvider,
                petcQueueInfoUseCaseProvider,
                checkFirmwareUpdateUseCaseProvider,
                errorHandlerProvider));
        this.cameraActivityInjector=
                CameraSetupFinishedActivity_MembersInjector.create(presenterProvider);
        this.playActivityInjector=
                PlaySetupFinishedActivity_MembersInjector.create(presenterProvider);
        this.bitesActivityInjector=
                BitesSetupFinishedActivity_MembersInjector.create(presenterProvider);
    }
    
    /**
     * The returned Builder needs applicationComponent set before build(), or build() throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public final void inject(CameraSetupFinishedActivity activity) {
        cameraActivityInjector.injectMembers(activity);
    }
    
    @Override
    public final void inject(PlaySetupFinishedActivity activity) {
        playActivityInjector.injectMembers(activity);
    }
    
    @Override
    public final void inject(BitesSetupFinishedActivity activity) {
        bitesActivityInjector.injectMembers(activity);
    }
    
    public static final class Builder {
        private SetupFinishedModule module;
        
        private ApplicationComponent applicationComponent;
        
        private Builder() {}
        
        public final SetupFinishedComponent build() {
            // The Builder offers no setter for module, so this default is always taken and the
            // constructor never sees a null module.
            if (module == null) {
                this.module=new SetupFinishedModule();
            }
            if (applicationComponent == null) {
                // Fails here with a named message rather than later with a NullPointerException
                // inside an adapter's get.
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSetupFinishedComponent(this);
        }
        
        public final Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument throws NullPointerException at once, so build() only finds this
            // field null when the setter was never called.
            this.applicationComponent=Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
    
    /**
     * Forwards to getContext on every get and throws NullPointerException with the message below
     * if it returns null; the other adapters follow the same pattern for their own getters.
     */
    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public Context get() {
            return Preconditions.<Context>checkNotNull(
                    applicationComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_getAnalyticsManager implements Provider<AnalyticsManager> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getAnalyticsManager(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public AnalyticsManager get() {
            return Preconditions.<AnalyticsManager>checkNotNull(
                    applicationComponent.getAnalyticsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public PrivateApi get() {
            return Preconditions.<PrivateApi>checkNotNull(
                    applicationComponent.getPrivateApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public SharedPreferences get() {
            return Preconditions.<SharedPreferences>checkNotNull(
                    applicationComponent.getSharedPreferences(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider<CacheManager> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public CacheManager get() {
            return Preconditions.<CacheManager>checkNotNull(
                    applicationComponent.getCacheManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_getSuperController implements Provider<SuperController> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_getSuperController(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public SuperController get() {
            // Casts to AlnorelApplicationComponent; for an application component of another type
            // this throws ClassCastException at get time, for example during the first inject.
            return Preconditions.<SuperController>checkNotNull(
                    ((com.alnorel.android.AlnorelApplicationComponent) applicationComponent).superController(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
    
    private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;
        
        com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
            this.applicationComponent=applicationComponent;
        }
        
        @Override
        public Gson get() {
            return Preconditions.<Gson>checkNotNull(
                    applicationComponent.getGson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
