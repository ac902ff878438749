/*
 * Builds the object graph for the notification action service and injects its presenter. The
 * constructor wires providers in dependency order: app context, then notification use case, then
 * private API, then family-respond repository, then accept and decline use cases, then the
 * presenter and finally the members injector. The application and scheduler components come from
 * the builder, which must be filled before construction. Most providers are wrapped with
 * DoubleCheck, so each component instance builds at most one of each object and reuses it on later
 * calls.
 */
package com.alnorel.android.push.action;

import android.content.Context;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.AcceptFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.DeclineFamilyRequestUseCase;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository;
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository_Factory;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerPushNotificationActionComponent implements PushNotificationActionComponent {
    /**
     * Set to true in the static block, so each `!$assertionsOff && ...` check below short-circuits
     * and never throws.
     */
    private static final boolean $assertionsOff;
    private Provider<Context> appContextProvider;
    private Provider<NotificationActionUseCase> notificationActionUseCaseProvider;
    private Provider<Scheduler> schedulerProvider;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<FamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;
    private Provider<IFamilyInviteRespondRepository> familyRespondRepositoryProvider;
    private Provider<AcceptFamilyRequestUseCase> acceptFamilyRequestUseCaseProvider;
    private Provider<DeclineFamilyRequestUseCase> declineFamilyRequestUseCaseProvider;
    private Provider<NotificationActionContract.Presenter> presenterProvider;
    private MembersInjector<NotificationActionService> membersInjector;

    static {
        $assertionsOff = true;
    }

    /**
     * This package-visible entry point lets NotificationActionService construct the component from
     * a filled Builder. The byte argument is ignored and only makes this signature differ from the
     * private constructor.
     */
    DaggerPushNotificationActionComponent(Builder builder, byte marker) {
        this(builder);
    }

    private DaggerPushNotificationActionComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        // Leaf providers come first because the factories created below capture these provider
        // references, not their values.
        this.appContextProvider = new AppContextProvider(builder.applicationComponent);
        // DoubleCheck memoizes the first NotificationActionUseCase, so the presenter and any later
        // request share one instance.
        this.notificationActionUseCaseProvider = dagger.internal.DoubleCheck.provider(PushNotificationActionModule_ProvideNotificationActionUseCaseFactory.create(builder.module, this.appContextProvider));
        this.schedulerProvider = new SchedulerImmediateProvider(builder.schedulerComponent);
        this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);
        this.familyInviteRespondRepositoryProvider = dagger.internal.DoubleCheck.provider(FamilyInviteRespondRepository_Factory.create(this.privateApiProvider));
        // The accept and decline use cases both take this provider, so within one component they
        // share a single repository instance.
        this.familyRespondRepositoryProvider = dagger.internal.DoubleCheck.provider(FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory.create(this.privateApiProvider));
        this.acceptFamilyRequestUseCaseProvider = dagger.internal.DoubleCheck.provider(FamilyInviteActionModule_ProvideAcceptFamilyRequestUseCaseFactory.create(this.familyRespondRepositoryProvider));
        this.declineFamilyRequestUseCaseProvider = dagger.internal.DoubleCheck.provider(FamilyInviteActionModule_ProvideDeclineFamilyRequestUseCaseFactory.create(this.familyRespondRepositoryProvider));
        // The presenter factory reads all three use-case providers only when get() is first
        // called, and DoubleCheck then keeps that presenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PushNotificationActionModule_ProvideNotificationActionPresenterFactory.create(builder.module, this.notificationActionUseCaseProvider, this.acceptFamilyRequestUseCaseProvider, this.declineFamilyRequestUseCaseProvider));
        // The injector gets the cached presenter provider, so repeated inject calls on this
        // component hand out the same presenter.
        this.membersInjector = NotificationActionService_MembersInjector.create(this.presenterProvider);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Sets the service's presenter field. Any use of that field before this call sees null.
     */
    @Override
    public final void inject(NotificationActionService service) {
        this.membersInjector.injectMembers(service);
    }

    /**
     * Casts the application component to AlnorelApplicationComponent to reach privateApi(). Any
     * other ApplicationComponent implementation fails here with ClassCastException on the first
     * get().
     */
    private static class PrivateApiProvider implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final PrivateApi get() {
            return Preconditions.checkNotNull(((com.alnorel.android.AlnorelApplicationComponent) this.applicationComponent).privateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Hands out the scheduler component's immediateExecutor() and rejects a null result with
     * NullPointerException.
     */
    private static class SchedulerImmediateProvider implements Provider<Scheduler> {
        private final SchedulerComponent schedulerComponent;

        SchedulerImmediateProvider(SchedulerComponent schedulerComponent) {
            this.schedulerComponent = schedulerComponent;
        }

        @Override
        public final Scheduler get() {
            return Preconditions.checkNotNull(this.schedulerComponent.immediateExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Pulls the Context from the application component on each get(). DoubleCheck around the
     * use-case factory means this runs only once per component.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Context get() {
            return Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds the two parent components and the module. The caller must assign them before passing
     * the builder to the component constructor, which reads the fields directly.
     */
    public static final class Builder {
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;
        PushNotificationActionModule module;

        private Builder() {
        }
    }

}
