/*
 * Builds the object graph for the horizontal cube list and injects it into a
 * HorizontalCubeListFragment. The constructor reads the application component, the mappers
 * component and two modules from a Builder, and wraps each dependency in a Provider. It chains
 * them from repositories and mappers up through the list use cases and the error handler to the
 * presenter. inject then passes the presenter provider to the fragment through its members
 * injector. Most links are wrapped in DoubleCheck, so each returns one shared instance for the
 * life of this component.
 */
package com.alnorel.android.screens.cubes.horizontal;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.di.SchedulerComponent;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.GameModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.entity.cube.Game;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.FavoriteCubesRepository;
import com.alnorel.android.repositories.FollowingCubesRepository;
import com.alnorel.android.repositories.PublicCubesRepository;
import com.alnorel.android.repositories.RecentlyPlayedCubesRepository;
import com.alnorel.android.screens.cubes.CubeListModule;
import com.alnorel.android.screens.cubes.CubeListModule_GetPetcQueueInfoUseCaseFactory;
import com.alnorel.android.screens.cubes.CubeListModule_GetQueueInfoRepositoryFactory;
import com.alnorel.android.screens.cubes.FavoriteCubeListUseCase;
import com.alnorel.android.screens.cubes.FavoriteCubeListUseCase_Factory;
import com.alnorel.android.screens.cubes.FollowingCubeListUseCase;
import com.alnorel.android.screens.cubes.FollowingCubeListUseCase_Factory;
import com.alnorel.android.screens.cubes.RecentlyPlayedCubesUseCase;
import com.alnorel.android.screens.cubes.RecentlyPlayedCubesUseCase_Factory;
import com.alnorel.android.screens.cubes.SharedCubesUseCase;
import com.alnorel.android.screens.cubes.SharedCubesUseCase_Factory;

import javax.inject.Provider;

public final class DaggerHorizontalCubeListComponent implements HorizontalCubeListComponent {
    /**
     * Set to true in the static block, so the null check on the builder in the constructor never
     * fires.
     */
    private static final boolean assertionsOff;
    private Provider<FavoriteCubeListUseCase> favoriteCubeListUseCaseProvider;
    private Provider<FavoriteCubesRepository> favoriteCubesRepositoryProvider;
    private MembersInjector<HorizontalCubeListFragment> fragmentMembersInjector;
    private Provider<FollowingCubeListUseCase> followingCubeListUseCaseProvider;
    private Provider<FollowingCubesRepository> followingCubesRepositoryProvider;
    private Provider<RecentlyPlayedCubesUseCase> recentlyPlayedCubesUseCaseProvider;
    private Provider<SuperController> superControllerProvider;
    private Provider<QueueInfoRepository> queueInfoRepositoryProvider;
    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;
    private Provider<PrivateApi> privateApiProvider;
    private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;
    private Provider<PublicCubesRepository> publicCubesRepositoryProvider;
    private Provider<PublicCubesUseCase> publicCubesUseCaseProvider;
    private Provider<SharedCubesUseCase> sharedCubesUseCaseProvider;
    private Provider<ShelterCubesUseCase> shelterCubesUseCaseProvider;
    private Provider<RecentlyPlayedCubesRepository> recentlyPlayedCubesRepositoryProvider;
    private Provider<Mapper<Game, GameModel>> gameModelMapperProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Context> contextProvider;
    private Provider<HorizontalCubeListErrorHandler> errorHandlerProvider;
    private Provider<HorizontalCubeListPresenter> presenterProvider;

    /**
     * Holds the inputs that the component constructor reads directly. The fields are
     * package-visible and are read as they are, with no null check at construction time.
     */
    public static final class Builder {
        ApplicationComponent applicationComponent;
        CubeListModule cubeListModule;
        HorizontalCubeListModule horizontalCubeListModule;
        MappersComponent mappersComponent;
        SchedulerComponent schedulerComponent;

        /**
         * The byte argument is ignored; it only selects this package-visible constructor, which
         * delegates to the private one.
         */
        Builder(byte marker) {
            this();
        }

        private Builder() {
        }
    }

    /**
     * This and the following nested providers fetch a value on every get and refuse a null result.
     * None of them caches anything itself; reuse comes only from the DoubleCheck wrappers that
     * consume them.
     */
    private static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
        private final MappersComponent mappersComponent;

        CubeModelMapperProvider(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Cube, CubeModel> get() {
            return Preconditions.checkNotNull(this.mappersComponent.getCubeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Unlike the other nested providers, this one does not read a ready mapper from the mappers
     * component. Each get creates a GameModelMapper_Factory and takes a mapper from it. The
     * factory receives the component's cube mapper as a method reference, so that mapper is
     * fetched lazily, plus the provider from BaseUserModelMapper_Factory.create(). The raw casts
     * only bridge the generic types these factories declare.
     */
    private static class GameModelMapperProvider implements Provider<Mapper<Game, GameModel>> {
        private final MappersComponent mappersComponent;

        GameModelMapperProvider(MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Game, GameModel> get() {
            return Preconditions.checkNotNull((Mapper<Game, GameModel>) (Mapper) com.alnorel.android.model.GameModelMapper_Factory.create(mappersComponent::getCubeModelMapper, (Provider) com.alnorel.android.model.BaseUserModelMapper_Factory.create()).get(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final ApplicationComponent applicationComponent;

        GsonProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(this.applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PrivateApiProvider implements Provider<PrivateApi> {
        private final ApplicationComponent applicationComponent;

        PrivateApiProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PrivateApi get() {
            return Preconditions.checkNotNull(this.applicationComponent.getPrivateApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * get reads the controller from the core component of the AlnorelApplication singleton.
     */
    private static class SuperControllerProvider implements Provider<SuperController> {
        private final ApplicationComponent applicationComponent;

        SuperControllerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public SuperController get() {
            return Preconditions.checkNotNull(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Assignments follow dependency order. Each factory is created from providers assigned on
     * earlier lines, so moving a line above a provider it reads would hand that factory a null
     * field.
     */
    private DaggerHorizontalCubeListComponent(final Builder builder) {
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        this.superControllerProvider = new SuperControllerProvider(builder.applicationComponent);
        // The queue-info repository and the queue-info use case come from CubeListModule and rest
        // on the super controller; both are memoized.
        this.queueInfoRepositoryProvider = dagger.internal.DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(builder.cubeListModule, this.superControllerProvider));
        this.petcQueueInfoUseCaseProvider = dagger.internal.DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(builder.cubeListModule, this.queueInfoRepositoryProvider));
        this.privateApiProvider = new PrivateApiProvider(builder.applicationComponent);
        this.followingCubesRepositoryProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListModule_GetFollowingCubesRepositoryFactory.create(builder.horizontalCubeListModule, this.privateApiProvider));
        this.cubeModelMapperProvider = new CubeModelMapperProvider(builder.mappersComponent);
        // MembersInjectors.noOp() means no member injection runs after construction; the double
        // cast only adapts its generic type. The following use cases follow the same pattern.
        this.followingCubeListUseCaseProvider = dagger.internal.DoubleCheck.provider(FollowingCubeListUseCase_Factory.create((MembersInjector<FollowingCubeListUseCase>) (MembersInjector) MembersInjectors.noOp(), this.followingCubesRepositoryProvider, this.cubeModelMapperProvider));
        this.favoriteCubesRepositoryProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListModule_GetFavoriteCubesRepositoryFactory.create(builder.horizontalCubeListModule, this.privateApiProvider));
        this.favoriteCubeListUseCaseProvider = dagger.internal.DoubleCheck.provider(FavoriteCubeListUseCase_Factory.create((MembersInjector<FavoriteCubeListUseCase>) (MembersInjector) MembersInjectors.noOp(), this.favoriteCubesRepositoryProvider, this.cubeModelMapperProvider));
        // This one memoized public-cubes repository is shared by the public, shared and shelter
        // use cases.
        this.publicCubesRepositoryProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListModule_GetPublicCubesRepositoryFactory.create(builder.horizontalCubeListModule, this.privateApiProvider));
        this.publicCubesUseCaseProvider = dagger.internal.DoubleCheck.provider(PublicCubesUseCase_Factory.create((MembersInjector<PublicCubesUseCase>) (MembersInjector) MembersInjectors.noOp(), this.publicCubesRepositoryProvider, this.cubeModelMapperProvider));
        this.sharedCubesUseCaseProvider = dagger.internal.DoubleCheck.provider(SharedCubesUseCase_Factory.create((MembersInjector<SharedCubesUseCase>) (MembersInjector) MembersInjectors.noOp(), this.publicCubesRepositoryProvider, this.cubeModelMapperProvider));
        // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so each get on it
        // builds a new shelter use case.
        this.shelterCubesUseCaseProvider = ShelterCubesUseCase_Factory.create((MembersInjector<ShelterCubesUseCase>) (MembersInjector) MembersInjectors.noOp(), this.publicCubesRepositoryProvider, this.cubeModelMapperProvider);
        this.recentlyPlayedCubesRepositoryProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListModule_GetRecentlyPlayedCubesRepositoryFactory.create(builder.horizontalCubeListModule, this.privateApiProvider));
        this.gameModelMapperProvider = new GameModelMapperProvider(builder.mappersComponent);
        // Recently played cubes are mapped with the game mapper, whereas the other lists use the
        // cube mapper.
        this.recentlyPlayedCubesUseCaseProvider = dagger.internal.DoubleCheck.provider(RecentlyPlayedCubesUseCase_Factory.create((MembersInjector<RecentlyPlayedCubesUseCase>) (MembersInjector) MembersInjectors.noOp(), this.recentlyPlayedCubesRepositoryProvider, this.gameModelMapperProvider));
        this.gsonProvider = new GsonProvider(builder.applicationComponent);
        this.contextProvider = new ContextProvider(builder.applicationComponent);
        // The error handler gets its Gson and Context from the application component, through the
        // nested providers set just above.
        this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListErrorHandler_Factory.create((MembersInjector<HorizontalCubeListErrorHandler>) (MembersInjector) MembersInjectors.noOp(), this.gsonProvider, this.contextProvider));
        // The presenter gathers the queue-info use case, all six list use cases and the error
        // handler. It is memoized, so repeated get calls on one component return the same
        // presenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(HorizontalCubeListPresenter_Factory.create((MembersInjector<HorizontalCubeListPresenter>) (MembersInjector) MembersInjectors.noOp(), this.petcQueueInfoUseCaseProvider, this.followingCubeListUseCaseProvider, this.favoriteCubeListUseCaseProvider, this.publicCubesUseCaseProvider, this.sharedCubesUseCaseProvider, this.shelterCubesUseCaseProvider, this.recentlyPlayedCubesUseCaseProvider, this.errorHandlerProvider));
        // The fragment injector receives only the presenter provider.
        this.fragmentMembersInjector = HorizontalCubeListFragment_MembersInjector.create(this.presenterProvider);
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor from within the
     * package.
     */
    DaggerHorizontalCubeListComponent(Builder builder, byte marker) {
        this(builder);
    }

    public static Builder builder() {
        return new Builder((byte) 0);
    }

    /**
     * Delegates to the members injector built in the constructor, so this must not be called
     * before construction finishes.
     */
    @Override
    public final void inject(HorizontalCubeListFragment fragment) {
        this.fragmentMembersInjector.injectMembers(fragment);
    }

    static {
        // Fixed to true, which disables the builder null check in the constructor.
        assertionsOff = true;
    }
}
