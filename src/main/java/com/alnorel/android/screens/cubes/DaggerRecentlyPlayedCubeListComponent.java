/*
 * Wires the object graph for the recently played cube list screen and injects it into
 * RecentlyPlayedCubeListFragment. Parent components supply PrivateApi, SuperController, Gson and
 * context. A Game-to-GameModel mapper is built on demand from a factory fed by MappersComponent's
 * cube mapper. initialize chains these through a recently played repository and use case, the
 * shared queue info pieces and an error handler into one memoized presenter. Each provider must be
 * assigned before the factory that takes it.
 */
package com.alnorel.android.screens.cubes;

import android.content.Context;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.GameModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecentlyPlayedCubeListComponent implements RecentlyPlayedCubeListComponent {
    /**
     * Providers wrapped in DoubleCheck hand out one instance per component. The adapters and the
     * error handler provider produce a value on each get().
     */
    private Provider<PrivateApi> privateApi;
    private Provider<RecentlyPlayedCubesRepository> recentlyPlayedCubesRepository;
    private Provider<Mapper<Game, GameModel>> gameModelMapper;
    private Provider<RecentlyPlayedCubesUseCase> recentlyPlayedCubesUseCase;
    private Provider<SuperController> superController;
    private Provider<QueueInfoRepository> queueInfoRepository;
    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;
    private Provider<Gson> gson;
    private Provider<Context> context;
    private Provider<CubeListErrorHandler> errorHandler;
    private Provider<RecentlyPlayedCubeListPresenter> presenter;
    private MembersInjector<RecentlyPlayedCubeListFragment> membersInjector;

    DaggerRecentlyPlayedCubeListComponent(Builder builder) {
        // If assertions are off, a null builder fails with a NullPointerException at
        // builder.applicationComponent in initialize.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory receives the provider fields as they stand when create is called. The lines
     * must therefore keep this dependency order, or a factory would hold null instead of a
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.privateApi = new com_alnorel_android_ApplicationComponent_getPrivateApi(builder.applicationComponent);

        // The repository comes from RecentlyPlayedCubeListModule and the API, and is memoized. The
        // API adapter is therefore consulted once per component for it.
        this.recentlyPlayedCubesRepository =
                DoubleCheck.provider(
                        RecentlyPlayedCubeListModule_GetRecentlyPlayedCubesRepositoryFactory.create(
                                builder.recentlyPlayedCubeListModule, privateApi));

        // This adapter does not cache, and each get() constructs a new GameModelMapper. The
        // memoized use case below means that happens once per component.
        this.gameModelMapper =
                new com_alnorel_android_model_MappersComponent_getGameModelMapper(
                        builder.mappersComponent);

        // The use case maps Game entities to GameModel, unlike the other two list screens, which
        // map Cube to CubeModel.
        this.recentlyPlayedCubesUseCase =
                DoubleCheck.provider(RecentlyPlayedCubesUseCase_Factory.create(
                        MembersInjectors.<RecentlyPlayedCubesUseCase>noOp(),
                        recentlyPlayedCubesRepository,
                        gameModelMapper));

        this.superController =
                new com_alnorel_android_ApplicationComponent_getSuperController(builder.applicationComponent);

        // The queue info repository and use case come from the shared CubeListModule and are
        // memoized, as in the other cube list components.
        this.queueInfoRepository =
                DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(
                        builder.cubeListModule, superController));

        this.petcQueueInfoUseCase =
                DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(
                        builder.cubeListModule, queueInfoRepository));

        this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);

        this.context = new com_alnorel_android_ApplicationComponent_getAppContext(builder.applicationComponent);

        // The error handler is not memoized, so every get() builds a new one from the current Gson
        // and context.
        this.errorHandler =
                CubeListErrorHandler_Factory.create(MembersInjectors.<CubeListErrorHandler>noOp(),
                        gson, context);

        // The first get() builds the presenter from the use case, the queue info use case and the
        // error handler, in that order, and later calls return it unchanged.
        this.presenter = DoubleCheck.provider(RecentlyPlayedCubeListPresenter_Factory.create(
                MembersInjectors.<RecentlyPlayedCubeListPresenter>noOp(),
                recentlyPlayedCubesUseCase,
                petcQueueInfoUseCase,
                errorHandler));

        this.membersInjector = RecentlyPlayedCubeListFragment_MembersInjector.create(presenter);
    }

    /**
     * The fragment injector was built from the memoized presenter provider, so every injected
     * fragment shares one presenter.
     */
    @Override
    public final void inject(RecentlyPlayedCubeListFragment recentlyPlayedCubeListFragment) {
        membersInjector.injectMembers(recentlyPlayedCubeListFragment);
    }

    /**
     * Carries the modules and parent components that initialize reads. The fields are
     * package-private for direct access from the component constructor.
     */
    public static final class Builder {
        RecentlyPlayedCubeListModule recentlyPlayedCubeListModule;
        CubeListModule cubeListModule;
        ApplicationComponent applicationComponent;
        SchedulerComponent schedulerComponent;
        MappersComponent mappersComponent;

        private Builder() {
        }
    }

    /**
     * Unlike its siblings, this adapter does not forward to a mapper already exposed by a parent
     * component. It assembles the game mapper itself on each call.
     */
    private static class com_alnorel_android_model_MappersComponent_getGameModelMapper implements Provider<Mapper<Game, GameModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getGameModelMapper(
            MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Game, GameModel> get() {
            // The method reference serves as the cube mapper Provider and throws a
            // NullPointerException at once if mappersComponent is null. The raw casts let the
            // factory's result be returned as Mapper<Game, GameModel> and pass a
            // BaseUserModelMapper factory as a plain Provider, without any runtime check of the
            // type arguments.
            return Preconditions.checkNotNull((Mapper<Game, GameModel>) (Mapper) com.alnorel.android.model.GameModelMapper_Factory.create(mappersComponent::getCubeModelMapper, (Provider) com.alnorel.android.model.BaseUserModelMapper_Factory.create()).get(), "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class com_alnorel_android_ApplicationComponent_getSuperController implements Provider<SuperController> {
        private final ApplicationComponent applicationComponent;

        com_alnorel_android_ApplicationComponent_getSuperController(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SuperController get() {
            // This adapter reads the application singleton's core component rather than its stored
            // applicationComponent. The singleton must be set up before the queue info repository
            // is first built.
            return Preconditions.checkNotNull(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
