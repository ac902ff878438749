/*
 * Builds the object graph for PushNotificationTokenService. Three adapter providers pull the
 * context, token repository and private API from the application component and feed the use-case
 * factory. The use case's scoped provider feeds the presenter factory, and the presenter's scoped
 * provider feeds the service's members injector. All wiring happens once in the constructor, so
 * inject only runs the prepared injector. DoubleCheck wraps the use-case and presenter providers,
 * so each component instance makes at most one of each, shared by every service it injects.
 */
package com.alnorel.android.push.token;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.di.SchedulerComponent;

import javax.inject.Provider;

/**
 * Wires the token service to one presenter, built from the application component's context,
 * token repository and private API.
 */
public final class DaggerPushNotificationTokenComponent implements PushNotificationTokenComponent {
    /**
     * Set to true in the static block, so the constructor's guard passes whatever the builder
     * holds.
     */
    private static final boolean assertionsOff;
    private Provider<PushNotificationTokenUseCase> pushNotificationTokenUseCaseProvider;
    private MembersInjector<PushNotificationTokenService> pushNotificationTokenServiceMembersInjector;
    private Provider<Context> appContextProvider;
    private Provider<TokenRepository> tokenRepositoryProvider;
    private Provider<PushNotificationTokenContract.Presenter> presenterProvider;
    private Provider<PrivateApi> privateApiProvider;

    static {
        assertionsOff = true;
    }

    private DaggerPushNotificationTokenComponent(Builder builder) {
        super();
        // With assertionsOff true this branch is always taken. A null builder then fails with
        // NullPointerException on builder.applicationComponent, not AssertionError. A null
        // applicationComponent is not caught here; it only fails once a provider's get is called.
        if(assertionsOff || builder != null) {
            this.appContextProvider = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);
            this.tokenRepositoryProvider = new com_alnorel_android_ApplicationComponent_getTokenRepository(builder.applicationComponent);
            this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
            // Order matters: the three adapter providers must exist before the use-case factory
            // captures them, and the use-case provider before the presenter factory.
            this.pushNotificationTokenUseCaseProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenUseCaseFactory.create(this.appContextProvider, this.tokenRepositoryProvider, this.privateApiProvider));
            this.presenterProvider = DoubleCheck.provider(PushNotificationTokenModule_ProvidePushNotificationTokenPresenterFactory.create(this.pushNotificationTokenUseCaseProvider));
            this.pushNotificationTokenServiceMembersInjector = PushNotificationTokenService_MembersInjector.create(this.presenterProvider);
            return;
        }
        throw new AssertionError();
    }

    /**
     * Package-private entry point; the byte only tells it apart from the private constructor, so
     * same-package code such as the service can build a component from a filled Builder.
     */
    DaggerPushNotificationTokenComponent(Builder builder, byte b) {
        this(builder);
    }

    public static Builder newBuilder() {
        return new Builder((byte) 0);
    }

    @Override  // com.alnorel.android.push.token.PushNotificationTokenComponent
    public final void inject(PushNotificationTokenService service) {
        // Each call sets the service's presenter field, and repeated calls on this component give
        // the same presenter because its provider is DoubleCheck-wrapped.
        this.pushNotificationTokenServiceMembersInjector.injectMembers(service);
    }

    /**
     * This adapter and the two below cache nothing: each get calls the application component's
     * method again and throws NullPointerException with the given message if it returns null.
     */
    private static class com_alnorel_android_ApplicationComponent_getTokenRepository implements Provider<TokenRepository> {
        private final AlnorelApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getTokenRepository(AlnorelApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public TokenRepository get() {
            return Preconditions.checkNotNull(this.applicationComponent.tokenRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final AlnorelApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(AlnorelApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final AlnorelApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(AlnorelApplicationComponent applicationComponent) {
            super();
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(this.applicationComponent.privateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Plain holder of inputs: fields are package-private and set directly by same-package callers,
     * there is no build method, and the component constructor reads only applicationComponent.
     */
    public static final class Builder {
        PushNotificationTokenModule module;
        SchedulerComponent schedulerComponent;
        AlnorelApplicationComponent applicationComponent;

        private Builder() {
            super();
        }

        Builder(byte b) {
            this();
        }

    }

}
