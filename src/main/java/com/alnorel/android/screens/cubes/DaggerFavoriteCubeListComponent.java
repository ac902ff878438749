/*
 * Wires the object graph for the favorite-cube list screen and injects it into
 * FavoriteCubeListFragment. Leaf values (Gson, app context, SuperController, PrivateApi and the
 * cube model mapper) come from parent components through small Provider adapters. initialize then
 * chains them through module and use-case factories up to one presenter, and wraps most steps in
 * DoubleCheck so each is built once per component. The providers must be created in dependency
 * order, because each factory takes the provider fields as they stand at that moment.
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
import com.alnorel.android.repositories.CubeFavoriteStatusRepository;
import com.alnorel.android.repositories.FavoriteCubesRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFavoriteCubeListComponent implements FavoriteCubeListComponent {
    /**
     * Each field holds a provider, not an object. Fields wrapped in DoubleCheck return one
     * memoized instance, while the others fetch or build anew on every get().
     */
    private Provider<Gson> gson;
    private Provider<Context> appContext;
    private Provider<CubeListErrorHandler> errorHandler;
    private Provider<SuperController> getSuperController;
    private Provider<QueueInfoRepository> queueInfoRepository;
    private Provider<PetcQueueInfoUseCase> getPetcQueueInfoUseCase;
    private Provider<PrivateApi> getPrivateApi;
    private Provider<FavoriteCubesRepository> getFavoriteCubesRepository;
    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapper;
    private Provider<FavoriteCubeListUseCase> favoriteCubeListUseCase;
    private Provider<CubeFavoriteStatusRepository> getDeleteFavoriteCubeRepository;
    private Provider<DeleteFavoriteCubeUseCase> deleteFavoriteCubeUseCase;
    private Provider<FavoriteCubeListPresenter> favoriteCubeListPresenter;
    private MembersInjector<FavoriteCubeListFragment> favoriteCubeListFragmentMembersInjector;

    DaggerFavoriteCubeListComponent(Builder builder) {
        // The assert runs only when assertions are enabled. Otherwise a null builder fails with a
        // NullPointerException at the first field read in initialize.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignments follow dependencies because a factory's create receives the provider fields as
     * they are at that call. Moving a line above the one that sets its input would hand that
     * factory null in place of a provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.gson = new com_alnorel_android_ApplicationComponent_gson(builder.applicationComponent);
        this.appContext = new com_alnorel_android_ApplicationComponent_getAppContext(
                builder.applicationComponent);
        // This provider is not wrapped in DoubleCheck, so every get() builds a new
        // CubeListErrorHandler from the Gson and context then returned by the application
        // component.
        this.errorHandler =
                CubeListErrorHandler_Factory.create(
                        MembersInjectors.<CubeListErrorHandler>noOp(), gson, appContext);

        this.getSuperController = new com_alnorel_android_ApplicationComponent_getSuperController(
                builder.applicationComponent);

        // The queue info repository and its use case come from the shared CubeListModule and are
        // memoized, so everything resolved through this component shares one instance of each.
        this.queueInfoRepository =
                DoubleCheck.provider(CubeListModule_GetQueueInfoRepositoryFactory.create(
                        builder.cubeListModule, getSuperController));

        this.getPetcQueueInfoUseCase =
                DoubleCheck.provider(CubeListModule_GetPetcQueueInfoUseCaseFactory.create(
                        builder.cubeListModule, queueInfoRepository));

        // This single PrivateApi provider feeds both the favorites repository and the delete
        // repository below. It is not memoized itself, but both repositories are, so each asks for
        // the API only once.
        this.getPrivateApi = new com_alnorel_android_ApplicationComponent_getPrivateApi(
                builder.applicationComponent);
        this.getFavoriteCubesRepository =
                DoubleCheck.provider(FavoriteCubeListModule_GetFavoriteCubesRepositoryFactory.create(
                        builder.favoriteCubeListModule, getPrivateApi));

        // The mapper adapter asks MappersComponent on each get(). The use case that consumes it is
        // memoized, so that lookup happens once per component.
        this.getCubeModelMapper =
                new com_alnorel_android_model_MappersComponent_getCubeModelMapper(
                        builder.mappersComponent);

        this.favoriteCubeListUseCase =
                DoubleCheck.provider(FavoriteCubeListUseCase_Factory.create(
                        MembersInjectors.<FavoriteCubeListUseCase>noOp(),
                        getFavoriteCubesRepository,
                        getCubeModelMapper));

        // Favorite deletion has its own repository from the same module and the same API. It is
        // separate from the list repository above.
        this.getDeleteFavoriteCubeRepository =
                DoubleCheck.provider(FavoriteCubeListModule_GetDeleteFavoriteCubeRepositoryFactory.create(
                        builder.favoriteCubeListModule, getPrivateApi));

        this.deleteFavoriteCubeUseCase =
                DoubleCheck.provider(DeleteFavoriteCubeUseCase_Factory.create(
                        MembersInjectors.<DeleteFavoriteCubeUseCase>noOp(),
                        getDeleteFavoriteCubeRepository));

        // This is the top of the graph. The first get() builds the presenter from the error
        // handler, the queue info use case, the list use case and the delete use case, resolving
        // each of those in turn, and later calls return the same presenter.
        this.favoriteCubeListPresenter =
                DoubleCheck.provider(FavoriteCubeListPresenter_Factory.create(
                        MembersInjectors.<FavoriteCubeListPresenter>noOp(),
                        errorHandler,
                        getPetcQueueInfoUseCase,
                        favoriteCubeListUseCase,
                        deleteFavoriteCubeUseCase));

        this.favoriteCubeListFragmentMembersInjector =
                FavoriteCubeListFragment_MembersInjector.create(favoriteCubeListPresenter);
    }

    /**
     * Every fragment injected through this component draws from the same memoized presenter
     * provider, so repeated inject calls share one presenter.
     */
    @Override
    public final void inject(FavoriteCubeListFragment favoriteCubeListFragment) {
        favoriteCubeListFragmentMembersInjector.injectMembers(favoriteCubeListFragment);
    }

    /**
     * Holds the modules and parent components that initialize reads. The fields are
     * package-private so the component constructor can reach them directly.
     */
    public static final class Builder {
        FavoriteCubeListModule favoriteCubeListModule;
        CubeListModule cubeListModule;
        ApplicationComponent applicationComponent;
        MappersComponent mappersComponent;
        SchedulerComponent schedulerComponent;

        private Builder() {
        }
    }

    /**
     * Adapters like this forward get() to a parent component. Preconditions.checkNotNull turns a
     * null result into a NullPointerException carrying this message, so a broken binding fails
     * where it is first resolved.
     */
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
            // Unlike the other adapters, this one ignores its stored applicationComponent. It
            // reads the controller from the application singleton's core component, so that
            // singleton must be ready when the queue info repository is first built.
            return Preconditions.checkNotNull(com.alnorel.android.AlnorelApplication.getInstance().getCoreComponent().getSuperController(), "Cannot return null from a non-@Nullable component method");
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

    private static class com_alnorel_android_model_MappersComponent_getCubeModelMapper implements Provider<Mapper<Cube, CubeModel>> {
        private final MappersComponent mappersComponent;

        com_alnorel_android_model_MappersComponent_getCubeModelMapper(
            MappersComponent mappersComponent) {
            this.mappersComponent = mappersComponent;
        }

        @Override
        public Mapper<Cube, CubeModel> get() {
            return Preconditions.checkNotNull(mappersComponent.getCubeModelMapper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
