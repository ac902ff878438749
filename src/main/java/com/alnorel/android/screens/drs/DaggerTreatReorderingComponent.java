/*
 * Wires the treat-reordering screen's object graph and fills TreatReorderingActivity's presenter
 * field. The activity fills the Builder's two fields and calls the constructor, which runs
 * initialize once to chain the providers. Three adapters read preferences, the private API and the
 * account manager from the ApplicationComponent. The repository factory consumes the first two,
 * the three use case factories share the repository provider, the presenter factory takes those
 * use cases plus the account manager, and the members injector takes the presenter. Every
 * module-made object is wrapped in DoubleCheck, so each is built on first request and then reused
 * for the life of this component.
 */
package com.alnorel.android.screens.drs;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.TreatReorderingRepository;

import javax.inject.Provider;

public final class DaggerTreatReorderingComponent implements TreatReorderingComponent {
    private Provider<SetTreatReorderingWasLaunchedUseCase> setWasLaunchedUseCaseProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<TreatReorderingContract.Presenter> presenterProvider;
    private MembersInjector<TreatReorderingActivity> treatReorderingActivityMembersInjector;
    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;
    private Provider<PrivateApi> getPrivateApiProvider;
    private Provider<TreatReorderingRepository> provideTreatReorderingRepositoryProvider;
    private Provider<SetTreatReorderingOnBoardingSeenUseCase> provideSetOnBoardingSeenUseCaseProvider;
    private Provider<GetTreatReorderingOnBoardingSeenUseCase> provideGetOnBoardingSeenUseCaseProvider;

    /**
     * Sets the activity's presenter through the members injector. Because presenterProvider is
     * memoized, injecting twice from one component hands out the same presenter.
     */
    @Override
    public final void inject(TreatReorderingActivity treatReorderingActivity) {
        treatReorderingActivityMembersInjector.injectMembers(treatReorderingActivity);
    }

    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * Returns an empty Builder. It has no build method, so callers set applicationComponent and
     * module directly and pass the builder to the package-private constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    DaggerTreatReorderingComponent(Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    /**
     * Providers are created in dependency order because each factory captures the provider
     * references it receives at create time. Moving a line above the provider it uses would hand
     * that factory a null field, and nothing would fail until the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The ApplicationComponent adapters are not memoized, so every get() on them calls back
        // into the application component.
        this.getPublicSharedPreferencesProvider = new com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(
                builder.applicationComponent);

        this.getPrivateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(
                builder.applicationComponent);

        // DoubleCheck makes the repository a single instance per component, so the three use cases
        // below all receive the same TreatReorderingRepository.
        this.provideTreatReorderingRepositoryProvider = DoubleCheck.provider(
                TreatReorderingModule_ProvideTreatReorderingRepositoryFactory.create(
                        builder.module,
                        getPublicSharedPreferencesProvider,
                        getPrivateApiProvider));

        this.provideSetOnBoardingSeenUseCaseProvider = DoubleCheck.provider(
                TreatReorderingModule_ProvideSetTreatReorderingOnBoardingSeenUseCaseFactory.create(
                        builder.module,
                        provideTreatReorderingRepositoryProvider));

        this.provideGetOnBoardingSeenUseCaseProvider = DoubleCheck.provider(
                TreatReorderingModule_ProvideGetTreatReorderingWasLaunchedUseCaseFactory.create(
                        builder.module,
                        provideTreatReorderingRepositoryProvider));

        this.setWasLaunchedUseCaseProvider = DoubleCheck.provider(
                TreatReorderingModule_ProvideSetTreatReorderingWasLaunchedUseCaseFactory.create(
                        builder.module,
                        provideTreatReorderingRepositoryProvider));

        this.accountManagerProvider = new com_alnorel_android_ApplicationComponent_getAccountManager(
                builder.applicationComponent);

        // Argument order matches the factory's parameters: set-onboarding-seen,
        // get-onboarding-seen, set-was-launched, then account manager.
        this.presenterProvider = DoubleCheck.provider(
                TreatReorderingModule_ProvidePresenterFactory.create(
                        builder.module,
                        provideSetOnBoardingSeenUseCaseProvider,
                        provideGetOnBoardingSeenUseCaseProvider,
                        setWasLaunchedUseCaseProvider,
                        accountManagerProvider));

        this.treatReorderingActivityMembersInjector = TreatReorderingActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * Holds the inputs that initialize reads. Its fields are package-private and its constructor
     * is private, so only builder() creates one and only same-package code fills it.
     */
    public static final class Builder {
        ApplicationComponent applicationComponent;
        TreatReorderingModule module;

        private Builder() {
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AccountManager get() {
            // checkNotNull throws NullPointerException with this message when the application
            // component returns null, so a missing dependency fails at this lookup.
            return Preconditions.checkNotNull(applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPublicSharedPreferences implements Provider<SharedPreferences> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPublicSharedPreferences(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SharedPreferences get() {
            return Preconditions.checkNotNull(applicationComponent.getSharedPreferences(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
