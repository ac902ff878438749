/*
 * Builds the object graph for the people search screen and injects the presenter into
 * PeoplesSearchFragment. The constructor wires providers bottom-up. The private API from the
 * application component feeds the follow status repository, and that repository plus two
 * schedulers from the scheduler component feed the follow toggle use case, then the presenter,
 * then the fragment's members injector. Two bindings are wrapped in DoubleCheck, so the repository
 * interface and the presenter contract are each created once per component instance and then
 * reused. Callers get a Builder, set its package-visible fields, and pass it to the constructor
 * before calling inject.
 */
package com.alnorel.android.screens.search.people;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.screens.follow.FollowStatusRepository;
import com.alnorel.android.screens.follow.FollowStatusRepository_Factory;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase;
import com.alnorel.android.screens.follow.FollowStatusToggleUseCase_Factory;
import com.alnorel.android.screens.follow.IFollowStatusRepository;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerPeopleSearchComponent implements PeopleSearchComponent {

    private MembersInjector<PeoplesSearchFragment> membersInjector;
    private Provider<PeopleSearchContract.Presenter> presenterContractProvider;
    private Provider<PeopleSearchPresenter> presenterProvider;
    private Provider<FollowStatusToggleUseCase> followStatusToggleUseCaseProvider;
    private Provider<IFollowStatusRepository> followStatusProvider;
    private Provider<Scheduler> threadExecutorProvider;
    private Provider<Scheduler> postExecutionThreadProvider;
    private Provider<FollowStatusRepository> followStatusRepositoryProvider;
    private Provider<PrivateApi> privateApiProvider;

    DaggerPeopleSearchComponent(Builder builder) {
        assert builder != null;
        // Reads the API from the application component on each get; this provider does not cache
        // it.
        this.privateApiProvider = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);
        // Assignment order matters: each factory takes providers assigned above it, and moving a
        // line would hand it a null field.
        this.followStatusRepositoryProvider = FollowStatusRepository_Factory.create(privateApiProvider);
        // DoubleCheck caches the first result, so everything built later in this component shares
        // one repository.
        this.followStatusProvider = DoubleCheck.provider(PeopleSearchModule_ProvideFollowingStatusRepositoryFactory.create(builder.peopleSearchModule, followStatusRepositoryProvider));
        this.threadExecutorProvider = new com_alnorel_android_di_SchedulerComponent_threadExecutor(builder.schedulerComponent);
        this.postExecutionThreadProvider = new com_alnorel_android_di_SchedulerComponent_postExecutionThread(builder.schedulerComponent);
        this.followStatusToggleUseCaseProvider = FollowStatusToggleUseCase_Factory.create(MembersInjectors.<FollowStatusToggleUseCase>noOp(), followStatusProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.presenterProvider = PeopleSearchPresenter_Factory.create(MembersInjectors.<PeopleSearchPresenter>noOp(), followStatusToggleUseCaseProvider);
        // Cached, so repeated inject calls on the same component give each fragment the same
        // presenter.
        this.presenterContractProvider = DoubleCheck.provider(PeopleSearchModule_ProvidesHomeViewPresenterFactory.create(builder.peopleSearchModule, presenterProvider));
        this.membersInjector = PeoplesSearchFragment_MembersInjector.create(presenterContractProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void inject(PeoplesSearchFragment peoplesSearchFragment) {
        membersInjector.injectMembers(peoplesSearchFragment);
    }

    /**
     * The caller sets these fields directly before passing the builder to the constructor, which
     * reads peopleSearchModule, applicationComponent and schedulerComponent.
     */
    public static final class Builder {
        PeopleSearchModule peopleSearchModule;
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;
        MappersComponent mappersComponent;

        private Builder() {}
    }

    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent component;

        com_alnorel_android_ApplicationComponent_getPrivateApi(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public PrivateApi get() {
            // Fails with a NullPointerException when the graph asks for the API and the
            // application component returns null, instead of passing null into the repository.
            return Preconditions.checkNotNull(this.component.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_di_SchedulerComponent_postExecutionThread implements Provider<Scheduler> {
        private final SchedulerComponent component;

        com_alnorel_android_di_SchedulerComponent_postExecutionThread(SchedulerComponent component) {
            this.component = component;
        }

        @Override
        public Scheduler get() {
            // Applies the same null check as the API provider, here to the post-execution
            // scheduler.
            return Preconditions.checkNotNull(this.component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_di_SchedulerComponent_threadExecutor implements Provider<Scheduler> {
        private final SchedulerComponent component;

        com_alnorel_android_di_SchedulerComponent_threadExecutor(SchedulerComponent component) {
            this.component = component;
        }

        @Override
        public Scheduler get() {
            // Applies the same null check to the thread executor scheduler.
            return Preconditions.checkNotNull(this.component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
