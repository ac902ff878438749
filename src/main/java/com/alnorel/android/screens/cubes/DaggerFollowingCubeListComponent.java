/*
 * Wires the object graph for the followed-cube list screen and injects it into
 * FollowingCubeListFragment. Parent components supply PrivateApi, the cube model mapper,
 * SuperController, Gson and context through small Provider adapters. initialize chains these
 * through the following-list repository and use case, the shared queue info pieces and an error
 * handler into one presenter. Most links are memoized with DoubleCheck. Because each factory takes
 * the provider fields as they stand when it is created, the assignments must keep their dependency
 * order.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.FollowingCubesRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFollowingCubeListComponent implements FollowingCubeListComponent {
    /**
     * Each field holds a provider. Fields wrapped in DoubleCheck hand out one instance per
     * component, while the adapter and error handler providers produce or fetch a value on every
     * get().
     */
    private Provider<PrivateApi> getPrivateApi;
    private Provider<FollowingCubesRepository> provideFollowingCubesRepositoryProvider;
    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapper;
    private Provider<FollowingCubeListUseCase> provideFollowingCubeListUseCaseProvider;
    private Provider<SuperController> getSuperController;
    private Provider<QueueInfoRepository> provideQueueInfoRepositoryProvider;
    private Provider<PetcQueueInfoUseCase> providePetcQueueInfoUseCaseProvider;
    private Provider<Gson> gson;
    private Provider<Context> appContext;
    private Provider<CubeListErrorHandler> errorHandler;
    private Provider<FollowingCubeListPresenter> followingCubeListPresenter;
    private MembersInjector<FollowingCubeListFragment> followingCubeListFragmentMembersInjector;

    DaggerFollowingCubeListComponent(Builder builder) {
        // With assertions disabled, a null builder instead fails with a NullPointerException on
        // the first builder field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order here differs from the favorites component but still keeps each input assigned
     * before the factory that takes it. Swapping a consumer above its input would pass that
     * factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.getPrivateApi = new com_alnorel_android_ApplicationComponent_getPrivateApi(
                builder.applicationComponent);

        // The repository is built from FollowingCubeListModule and the API. Memoizing it means the
        // API adapter is asked once when the repository is first needed.
        this.provideFollowingCubesRepositoryProvider =
                DoubleCheck.provider(FollowingCubeListModule_GetFollowingCubesRepositoryFactory.create(
                        builder.followingCubeListModule, getPrivateApi));

        this.getCubeModelMapper =
                new com_alnorel_android_model_MappersComponent_getCubeModelMapper(
                        builder.mappersComponent);

        // The use case pairs the repository with the Cube-to-CubeModel mapper and is itself
        // memoized. As a result, the mapper lookup in MappersComponent also happens once per
        // component.
        this.provideFollowingCubeListUseCaseProvider =
                DoubleCheck.provider(FollowingCubeListUseCase_Factory.create(
                        MembersInjectors.<FollowingCubeListUseCase>noOp(),
                        provideFollowingCubesRepositoryProvider,
                        getCubeModelMapper));

        // The SuperController adapter feeds the queue info repository, which feeds the queue info
        // use case. Both come from CubeListModule and are memoized.
        this.getSuperController = new com_alnorel_android_ApplicationComponent_getSuperController(
                builder.applicationComponent);

        this.provideQueueInfoRepositoryProvider =
                DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(
                        builder.cubeListModule, getSuperController));

        this.providePetcQueueInfoUseCaseProvider =
                DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(
                        builder.cubeListModule, provideQueueInfoRepositoryProvider));

        this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

        this.appContext = new com_alnorel_android_ApplicationComponent_getAppContext(
                builder.applicationComponent);

        // The error handler is left unmemoized, so each get() creates a new CubeListErrorHandler.
        // It needs gson and appContext, which is why they are assigned just above.
        this.errorHandler =
                CubeListErrorHandler_Factory.create(
                        MembersInjectors.<CubeListErrorHandler>noOp(), gson, appContext);

        // The presenter takes the list use case, the queue info use case and the error handler in
        // that order, with no delete use case. Its first get() resolves all three, and later calls
        // return the same presenter.
        this.followingCubeListPresenter =
                DoubleCheck.provider(FollowingCubeListPresenter_Factory.create(
                        MembersInjectors.<FollowingCubeListPresenter>noOp(),
                        provideFollowingCubeListUseCaseProvider,
                        providePetcQueueInfoUseCaseProvider,
                        errorHandler));

        this.followingCubeListFragmentMembersInjector =
                FollowingCubeListFragment_MembersInjector.create(followingCubeListPresenter);
    }

    /**
     * Every fragment passed here is filled from the one memoized presenter provider.
     */
    @Override
    public final void inject(FollowingCubeListFragment followingCubeListFragment) {
        followingCubeListFragmentMembersInjector.injectMembers(followingCubeListFragment);
    }

    /**
     * Holds the modules and parent components read by initialize. The fields are package-private
     * so the component constructor can read them directly.
     */
    public static final class Builder {
        FollowingCubeListModule followingCubeListModule;
        CubeListModule cubeListModule;
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }
    }

    /**
     * Each get() calls the application component again. A null result becomes a
     * NullPointerException with this message at the point of first use.
     */
    private static class com_alnorel_android_ApplicationComponent_getPrivateApi implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getPrivateApi(
            ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getSuperController implements Provider<SuperController> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getSuperController(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SuperController get() {
            // This value comes from the application singleton's core component, not from the
            // applicationComponent stored in this adapter. That singleton must therefore be
            // initialized before the queue info repository is first resolved.
            return Preconditions.checkNotNull(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_gson implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_gson(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_model_MappersComponent_getCubeModelMapper implements Provider<Mapper<Cube, CubeModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getCubeModelMapper(
            MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        /**
         * Like the other adapters, this one does not cache, and it checks for null on every call.
         */
        @Override
        public Mapper<Cube, CubeModel> get() {
            return Preconditions.checkNotNull(mappersComponent.getCubeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_alnorel_android_ApplicationComponent_getAppContext implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getAppContext(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
