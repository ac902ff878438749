/*
 * Wires the treat-reordering settings screen together. The component reads Context, Gson,
 * PrivateApi and SharedPreferences from the ApplicationComponent held in its Builder, chains them
 * into the repository, the two use cases, the error handler and the presenter, and hands the
 * presenter to the activity through a members injector. The constructor runs initialize once, so
 * the caller must fill every Builder field before constructing; the activity's injectDependencies
 * does that and then calls inject. The four small adapter classes at the bottom query the
 * application component on every get() and throw NullPointerException if it returns null.
 */
package com.alnorel.android.screens.camera.settings.treat.reordering;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.ErrorHandler_Factory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerTreatReorderingSettingsComponent implements TreatReorderingSettingsComponent {
    /**
     * Filled once in initialize and never reassigned; inject only reads membersInjector, which
     * holds presenterProvider and through it the rest of the chain.
     */
    private Provider<Context> appContextProvider;
    private Provider<Gson> gsonProvider;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<TreatReorderingRepository> treatReorderingRepositoryProvider;
    private Provider<LoadTreatReorderingSubscriptionUseCase> loadSubscriptionUseCaseProvider;
    private Provider<UpdateAutoReorderingUseCase> updateAutoReorderingUseCaseProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<TreatReorderingSettingsPresenter> presenterProvider;
    private MembersInjector<TreatReorderingSettingsActivity> membersInjector;

    /**
     * Package-private so the activity can build the component itself after filling the Builder.
     * The assert fires only when assertions are enabled, so a null builder otherwise fails as a
     * NullPointerException inside initialize.
     */
    DaggerTreatReorderingSettingsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Order matters here: each provider is created before any factory that takes it as an
        // argument, so the repository factory needs sharedPreferencesProvider and
        // privateApiProvider to exist first.
        this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.applicationComponent);

        this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);

        // DoubleCheck keeps the first instance it builds, so the repository is built at most once
        // per component and both use cases below receive the same object.
        this.treatReorderingRepositoryProvider = dagger.internal.DoubleCheck.provider(
                TreatReorderingSettingsModule_ProvideTreatReorderingRepositoryFactory.create(
                        builder.treatReorderingSettingsModule, sharedPreferencesProvider, privateApiProvider));

        // Also cached, so every presenter built by this component gets the same use case instance,
        // and its cubeId field is state shared across calls.
        this.loadSubscriptionUseCaseProvider = dagger.internal.DoubleCheck.provider(
                TreatReorderingSettingsModule_ProvideLoadSubscriptionUseCaseFactory.create(
                        builder.treatReorderingSettingsModule, treatReorderingRepositoryProvider));

        this.updateAutoReorderingUseCaseProvider = dagger.internal.DoubleCheck.provider(
                TreatReorderingSettingsModule_ProvideUpdateAutoReorderingUseCaseFactory.create(
                        builder.treatReorderingSettingsModule, treatReorderingRepositoryProvider));

        this.gsonProvider = new GsonProvider(builder.applicationComponent);

        this.appContextProvider = new AppContextProvider(builder.applicationComponent);

        // Not cached, so a new ErrorHandler is built each time the presenter factory asks for one.
        this.errorHandlerProvider = ErrorHandler_Factory.create(gsonProvider, appContextProvider);

        // The presenter provider is not cached either: each get() builds a new presenter from the
        // cached use cases and a fresh ErrorHandler. The no-op members injector means nothing is
        // injected beyond the constructor arguments.
        this.presenterProvider = TreatReorderingSettingsPresenter_Factory.create(
                (MembersInjector<TreatReorderingSettingsPresenter>) (MembersInjector) dagger.internal.MembersInjectors.noOp(),
                loadSubscriptionUseCaseProvider,
                updateAutoReorderingUseCaseProvider,
                errorHandlerProvider);

        this.membersInjector = TreatReorderingSettingsActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * Each call writes a newly built presenter into the given activity, so calling it twice
     * replaces the presenter instead of reusing it.
     */
    @Override
    public final void inject(TreatReorderingSettingsActivity treatReorderingSettingsActivity) {
        membersInjector.injectMembers(treatReorderingSettingsActivity);
    }

    /**
     * Fields are package-private and set directly by the caller; the private constructor means
     * instances come only from builder().
     */
    public static final class Builder {
        TreatReorderingSettingsModule treatReorderingSettingsModule;
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;

        private Builder() {
        }
    }

    private static class AppContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            // Looked up on every get() and never cached; checkNotNull throws NullPointerException
            // with this message if the application component returns null. The three adapters
            // below follow the same pattern.
            return Preconditions.checkNotNull(
                    applicationComponent.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrivateApiProvider implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;

        SharedPreferencesProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
