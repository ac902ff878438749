package com.alnorel.android.push.token;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

/**
 * Wires the token service to one presenter, built from the application component's context,
 * account manager and private API.
 */
public final class DaggerPushNotificationTokenComponent implements PushNotificationTokenComponent {
    private static final boolean assertionsOff;
    private Provider<PushNotificationTokenUseCase> pushNotificationTokenUseCaseProvider;
    private MembersInjector<PushNotificationTokenService> pushNotificationTokenServiceMembersInjector;
    private Provider<Context> appContextProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<PushNotificationTokenContract.Presenter> presenterProvider;
    private Provider<PrivateApi> privateApiProvider;

    static {
        // Always true, so the builder check in the constructor always passes and AssertionError is
        // never thrown.
        assertionsOff = true;
    }

    private DaggerPushNotificationTokenComponent(Builder builder) {
        super();
        if(assertionsOff || builder != null) {
            // These three providers must exist before the factories below, which take them as
            // arguments.
            this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);
            this.accountManagerProvider = new com_alnorel_android_ApplicationComponent_getAccountManager(builder.applicationComponent);
            this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
            // DoubleCheck keeps the first instance, so the use case and the presenter are each
            // created once per component, and the presenter shares that use case.
            this.pushNotificationTokenUseCaseProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory.create(builder.module, this.appContextProvider, this.accountManagerProvider, this.privateApiProvider));
            this.presenterProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory.create(builder.module, this.pushNotificationTokenUseCaseProvider));
            this.pushNotificationTokenServiceMembersInjector = PushNotificationTokenService_MembersInjector.create(this.presenterProvider);
            return;
        }
        throw new AssertionError();
    }

    /**
     * Entry point used by PushNotificationTokenService. The byte argument is ignored and only
     * selects this overload.
     */
    DaggerPushNotificationTokenComponent(Builder builder, byte b) {
        this(builder);
    }

    /**
     * The Builder starts with every field null. Callers set the fields directly and must supply
     * applicationComponent and module before constructing.
     */
    public static Builder newBuilder() {
        return new Builder((byte) 0);
    }

    @Override  // com.alnorel.android.push.token.PushNotificationTokenComponent
    public final void inject(PushNotificationTokenService service) {
        // Overwrites the service's presenter field with this component's cached presenter.
        this.pushNotificationTokenServiceMembersInjector.injectMembers(service);
    }

    /**
     * Each adapter asks the application component again on every get(). A null result is rejected
     * by Preconditions.checkNotNull.
     */
    private static class com_alnorel_android_ApplicationComponent_getAccountManager implements Provider<AccountManager> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAccountManager(ApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AccountManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getAccountManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.applicationComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(this.applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        PushNotificationTokenModule module;
        SchedulerComponent schedulerComponent;
        ApplicationComponent applicationComponent;

        private Builder() {
            super();
        }

        Builder(byte b) {
            this();
        }

    }

}
