/*
 * Wires the object graph for FollowingActivity. initialize turns the four builder inputs (the
 * module and three parent components) into a chain of providers, ending in a members injector that
 * is built on the presenter provider. Outside components are reached through four small nested
 * adapters; each forwards get() to one component method and rejects a null result. Providers
 * wrapped with DoubleCheck hand out one cached instance for the life of this component object,
 * while the plain factories build a new object on every get(). inject works only after the
 * constructor has run initialize, because every provider field starts null.
 */
package com.alnorel.android.screens.follow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.UseCase;

import java.util.List;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerFollowingComponent implements FollowingComponent {
    /**
     * Set to true in the static block, so the builder null check in the constructor never throws.
     */
    private static final boolean $assertionsOff;
    private Provider<IFollowRepository> followRepositoryProvider;
    private Provider<UserListUseCase> userListUseCaseImplProvider;
    private Provider<UseCase<List<UserModel>>> userListUseCaseProvider;
    private Provider<FollowStatusRepository> followStatusRepositoryProvider;
    private Provider<IFollowStatusRepository> followStatusRepositoryBindingProvider;
    private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;
    private Provider<FollowPresenter> followPresenterProvider;
    private MembersInjector<FollowingActivity> followActivityMembersInjector;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<Mapper<BasicUserProfile, UserModel>> provideUserModelMapperProvider;
    private Provider<Scheduler> threadExecutorProvider;
    private Provider<Scheduler> postExecutionThreadProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * The caller fills and checks the builder fields first. A null component field is stored as
     * given and is only dereferenced when the matching adapter's get() runs.
     */
    DaggerFollowingComponent(Builder builder) {
        if (!$assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory captures the provider objects it is given at create time,
     * so moving a line above its inputs would hand it a still-null field.
     */
    private void initialize(final Builder builder) {

        this.privateApiProvider =
                new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

        // DoubleCheck caches the first repository built from the module, so every user of this
        // provider within one component shares it.
        this.followRepositoryProvider =
                DoubleCheck.provider(
                        FollowingModule_ProvideFollowRepositoryFactory.create(
                                builder.module, privateApiProvider));
        this.provideUserModelMapperProvider =
                new com_alnorel_android_model_MappersComponent_getUserModelMapper(builder.mappersComponent);

        this.threadExecutorProvider =
                new com_alnorel_android_di_SchedulerComponent_threadExecutor(builder.schedulerComponent);

        this.postExecutionThreadProvider =
                new com_alnorel_android_di_SchedulerComponent_postExecutionThread(builder.schedulerComponent);
        // Unscoped, so each get() builds a new UserListUseCase. The no-op members injector is cast
        // through the raw type only to match the generic parameter.
        this.userListUseCaseImplProvider =
                UserListUseCase_Factory.create(
                        (MembersInjector<UserListUseCase>) (MembersInjector) MembersInjectors.noOp(),
                        followRepositoryProvider,
                        provideUserModelMapperProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);

        // The cached wrapper over the module's binding means the presenter and any later get()
        // receive the same list use case within this component.
        this.userListUseCaseProvider =
                DoubleCheck.<UseCase<List<UserModel>>>provider(
                        BaseFollowModule_ProvideUserListUseCaseFactory.create(
                                builder.module, userListUseCaseImplProvider));
        // Unscoped, but this provider is only handed to the cached binding below.
        this.followStatusRepositoryProvider =
                FollowStatusRepository_Factory.create(privateApiProvider);

        this.followStatusRepositoryBindingProvider =
                DoubleCheck.<IFollowStatusRepository>provider(
                        BaseFollowModule_ProvideFollowingStatusRepositoryFactory.create(
                                builder.module, followStatusRepositoryProvider));
        // Each get() yields a new toggle use case, so each presenter owns its own userId and
        // followStatus state.
        this.followStatusToggleUseCaseProvider =
                FollowStatusToggleUseCase_Factory.create(
                        (MembersInjector<FollowStatusToggleUseCase>) (MembersInjector) MembersInjectors.noOp(),
                        followStatusRepositoryBindingProvider,
                        threadExecutorProvider,
                        postExecutionThreadProvider);
        // The presenter is not cached; every get() on this provider builds a new one.
        this.followPresenterProvider =
                FollowPresenter_Factory.create(
                        (MembersInjector<FollowPresenter>) (MembersInjector) MembersInjectors.noOp(),
                        userListUseCaseProvider,
                        followStatusToggleUseCaseProvider);

        // Created last because it needs the finished presenter provider.
        this.followActivityMembersInjector =
                FollowingActivity_MembersInjector.create(followPresenterProvider);
    }

    @Override
    public final void inject(FollowingActivity activity) {
        followActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The fields are package-private and assigned directly by the activity. The private
     * constructor means instances come only from newBuilder.
     */
    public static final class Builder {
        FollowingModule module;
        SchedulerComponent schedulerComponent;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }
    }


    /**
     * Adapts ApplicationComponent.getPrivateApi to a Provider. Preconditions.checkNotNull turns a
     * null result into a NullPointerException with the given message, so a null API never reaches
     * the repositories.
     */
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(applicationComponent.getPrivateApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the scheduler passed as threadExecutor to both use cases.
     */
    private static class com_alnorel_android_di_SchedulerComponent_threadExecutor implements Provider<Scheduler> {
        private final SchedulerComponent schedulerComponent;

        com_alnorel_android_di_SchedulerComponent_threadExecutor(SchedulerComponent schedulerComponent) {
            this.schedulerComponent = schedulerComponent;
        }

        @Override
        public Scheduler get() {
            return Preconditions.checkNotNull(schedulerComponent.threadExecutor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern, for the postExecutionThread scheduler given to both use cases.
     */
    private static class com_alnorel_android_di_SchedulerComponent_postExecutionThread implements Provider<Scheduler> {
        private final SchedulerComponent schedulerComponent;

        com_alnorel_android_di_SchedulerComponent_postExecutionThread(SchedulerComponent schedulerComponent) {
            this.schedulerComponent = schedulerComponent;
        }

        @Override
        public Scheduler get() {
            return Preconditions.checkNotNull(schedulerComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to getBasicUserModelMapper, the BasicUserProfile to UserModel mapper handed to
     * UserListUseCase.
     */
    private static class com_alnorel_android_model_MappersComponent_getUserModelMapper implements Provider<Mapper<BasicUserProfile, UserModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getUserModelMapper(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<BasicUserProfile, UserModel> get() {
            return Preconditions.checkNotNull(mappersComponent.getBasicUserModelMapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
