/*
 * Wires the camera care settings screen. initialize builds a chain of providers once per component
 * instance, drawing the API client, public shared preferences, cache manager, super controller,
 * Gson and app context from the ApplicationComponent held in the Builder. inject then uses that
 * chain to fill a CameraSettingsCareActivity. The repository, both use cases and the presenter are
 * wrapped in DoubleCheck, so within one component each of them is built at most once and then
 * shared. initialize reads the builder's module and ApplicationComponent fields when it runs, so
 * they have to be filled in before the constructor is called.
 */
package com.alnorel.android.screens.care.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.SuperController;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;
import com.alnorel.android.repositories.CareRepositoryImpl_Factory;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandler_Factory;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase;
import com.alnorel.android.screens.care.CareSettingsUpdateUseCase_Factory;
import com.alnorel.android.screens.care.LoadCareInfoUseCase;

import javax.inject.Provider;

public final class DaggerCameraSettingsCareComponent implements CameraSettingsCareComponent {
    /**
     * Set to true in the static block, so the builder null check in the constructor never throws.
     */
    private static final boolean assertionsOff;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<CareRepositoryImpl> careRepositoryImplProvider;
    private Provider<CareRepository> careRepositoryProvider;
    private Provider<LoadCareInfoUseCase> loadCareInfoUseCaseProvider;
    private Provider<SuperController> superControllerProvider;
    private Provider<CareSettingsUpdateUseCase> careSettingsUpdateUseCaseProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Context> appContextProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<CameraSettingsCareContract.Presenter> presenterProvider;
    private MembersInjector<CameraSettingsCareActivity> activityInjector;

    /**
     * Assigns every provider field through initialize; inject relies on activityInjector having
     * been set here.
     */
    DaggerCameraSettingsCareComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The assignment order matters, because each factory call receives provider fields assigned
     * above it; moving a line below its consumer would hand that consumer a null provider. For
     * example, privateApi, sharedPreferences and cacheManager feed careRepositoryImpl, which feeds
     * careRepository. careRepository then feeds both use cases, and those, together with
     * errorHandler, feed the presenter.
     */
    private void initialize(final Builder builder) {
        this.privateApiProvider =
                new Provider<PrivateApi>() {
                    // The ApplicationComponent reference is captured when this provider object is
                    // created, so a later change to the builder field has no effect. checkNotNull
                    // turns a null result from getPrivateApi into a NullPointerException carrying
                    // the given message.
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final PrivateApi get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPrivateApi(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.sharedPreferencesProvider =
                new Provider<SharedPreferences>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final SharedPreferences get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPublicSharedPreferences(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.cacheManagerProvider =
                new Provider<CacheManager>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final CacheManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCacheManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Not wrapped in DoubleCheck, so this provider adds no caching; the one shared repository
        // comes from careRepositoryProvider below.
        this.careRepositoryImplProvider =
                CareRepositoryImpl_Factory.create(
                        privateApiProvider, sharedPreferencesProvider, cacheManagerProvider);

        // DoubleCheck runs the module's provide method on the first get() and returns that same
        // repository on every later get() for this component, so both use cases share it.
        this.careRepositoryProvider =
                DoubleCheck.provider(
                        CameraSettingsCareModule_ProvideCareRepositoryFactory.create(
                                builder.cameraSettingsCareModule, careRepositoryImplProvider));

        this.loadCareInfoUseCaseProvider =
                DoubleCheck.provider(
                        CameraSettingsCareModule_ProvideLoadCareInfoUseCaseFactory.create(
                                builder.cameraSettingsCareModule, careRepositoryProvider));

        this.superControllerProvider =
                new Provider<SuperController>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final SuperController get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getSuperController(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The no-op members injector means the use case receives only its constructor arguments;
        // the raw cast adapts the untyped no-op injector to the parameter type.
        this.careSettingsUpdateUseCaseProvider =
                DoubleCheck.provider(
                        CareSettingsUpdateUseCase_Factory.create(
                                (MembersInjector<CareSettingsUpdateUseCase>) (MembersInjector)
                                        MembersInjectors.noOp(),
                                careRepositoryProvider,
                                superControllerProvider));

        this.gsonProvider =
                new Provider<Gson>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final Gson get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.gson(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.appContextProvider =
                new Provider<Context>() {
                    private final ApplicationComponent applicationComponent = builder.applicationComponent;

                    @Override
                    public final Context get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Not memoized, so each get() on it goes back to the factory for a handler built from Gson
        // and the app context.
        this.errorHandlerProvider = ErrorHandler_Factory.create(gsonProvider, appContextProvider);

        // Memoized, so repeated inject calls on the same component give their activities the same
        // presenter instance.
        this.presenterProvider =
                DoubleCheck.provider(
                        CameraSettingsCareModule_ProvidePresenterFactory.create(
                                builder.cameraSettingsCareModule,
                                loadCareInfoUseCaseProvider,
                                careSettingsUpdateUseCaseProvider,
                                errorHandlerProvider));

        this.activityInjector =
                CameraSettingsCareActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * Sets the activity's injected members from presenterProvider, the last link of the chain
     * built in initialize.
     */
    @Override
    public final void inject(CameraSettingsCareActivity activity) {
        activityInjector.injectMembers(activity);
    }

    static {
        assertionsOff = true;
    }

    /**
     * The fields are package-private so that code in this package can fill them before the
     * component is constructed; the private constructor limits creation to builder().
     */
    public static final class Builder {
        CameraSettingsCareModule cameraSettingsCareModule;

        ApplicationComponent applicationComponent;

        MappersComponent mappersComponent;

        private Builder() {
        }
    }
}
