/*
 * Builds the dependency graph for the deleted-cube camera settings screen and injects its
 * presenter into CameraSettingsDeletedCubeFragment. Callers fill the Builder's module and
 * applicationComponent fields and pass the Builder to the constructor, which runs initialize once
 * to chain providers. Application-level objects are read through small adapter providers. These
 * feed a cached CubeRepository, a per-request DisconnectArchivedCubeUseCase and ErrorHandler, and
 * a cached presenter. Nothing is created during initialize: objects appear when inject first pulls
 * the presenter provider.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandler_Factory;

import javax.inject.Provider;

public final class DaggerCameraSettingsDeletedComponent implements CameraSettingsDeletedComponent {
    /**
     * Because this constant is true, any check guarded by it is skipped.
     */
    private static final boolean assertionsDisabled = true;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<CubeRepository> cubeRepositoryProvider;
    private Provider<DisconnectArchivedCubeUseCase> disconnectArchivedCubeUseCaseProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Context> appContextProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<CameraSettingsDeletedCubeContract.Presenter> presenterProvider;
    private MembersInjector<CameraSettingsDeletedCubeFragment> cameraSettingsDeletedCubeFragmentMembersInjector;

    /**
     * The extra byte parameter gives same-package code a constructor to call while the
     * one-argument constructor stays private.
     */
    DaggerCameraSettingsDeletedComponent(Builder builder, byte unused) {
        this(builder);
    }

    private DaggerCameraSettingsDeletedComponent(Builder builder) {
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    /**
     * Returns a Builder with every field null; nothing here supplies defaults, so the caller must
     * set module and applicationComponent before constructing the component.
     */
    public static Builder builder() {
        return new Builder((byte) 0);
    }

    @Override
    public final void inject(CameraSettingsDeletedCubeFragment fragment) {
        // The presenter provider is wrapped in DoubleCheck, so every fragment injected through one
        // component instance receives the same presenter.
        this.cameraSettingsDeletedCubeFragmentMembersInjector.injectMembers(fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each adapter calls the ApplicationComponent getter on every get(); it caches nothing
        // itself.
        this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

        this.sharedPreferencesProvider = new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(builder.applicationComponent);

        this.cacheManagerProvider = new com_alnorel_android_ApplicationComponent_getCacheManager(builder.applicationComponent);

        // DoubleCheck keeps the first repository built, so every use case created by this
        // component shares one CubeRepository.
        this.cubeRepositoryProvider = DoubleCheck.provider(
                CameraSettingsDeletedCubeModule_ProvideCubeRepositoryFactory.create(
                        builder.module, privateApiProvider, sharedPreferencesProvider, cacheManagerProvider));

        // No DoubleCheck here, so each get() builds a new use case; the no-op injector leaves its
        // fields untouched after construction.
        this.disconnectArchivedCubeUseCaseProvider = DisconnectArchivedCubeUseCase_Factory.create(
                (MembersInjector<DisconnectArchivedCubeUseCase>)(MembersInjector) MembersInjectors.noOp(), cubeRepositoryProvider);

        this.gsonProvider = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

        this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

        // ErrorHandler is unscoped and is built from fresh Gson and Context lookups each time it
        // is requested.
        this.errorHandlerProvider = ErrorHandler_Factory.create(gsonProvider, appContextProvider);

        // The presenter is built once, on the first get(), and pulls one use case and one error
        // handler at that moment.
        this.presenterProvider = DoubleCheck.provider(
                CameraSettingsDeletedCubeModule_ProvidePresenterFactory.create(
                        builder.module, disconnectArchivedCubeUseCaseProvider, errorHandlerProvider));

        // Must come after presenterProvider is assigned, since the injector captures that provider
        // reference.
        this.cameraSettingsDeletedCubeFragmentMembersInjector =
                CameraSettingsDeletedCubeFragment_MembersInjector.create(presenterProvider);
    }

    /**
     * Fields are package-private and are set directly by callers; there is no build method, and
     * construction goes through the component's byte constructor.
     */
    public static final class Builder {
        CameraSettingsDeletedCubeModule module;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;

        Builder(byte unused) {
            this();
        }

        private Builder() {
        }

    }

    /**
     * Each adapter wraps one ApplicationComponent getter and turns a null result into a
     * NullPointerException with a fixed message.
     */
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getPrivateApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getSharedPreferences(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getCacheManager implements Provider<CacheManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getCacheManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CacheManager get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getCacheManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getGson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
