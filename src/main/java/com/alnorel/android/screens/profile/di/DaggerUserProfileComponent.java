/*
 * Builds the object graph for the user profile screen and injects UserProfileActivity from it.
 * factory() returns a Factory whose create checks both parent components and constructs
 * UserProfileComponentImpl, whose constructor runs initialize() once to wire every provider field.
 * Values owned by the application component or MappersComponent are reached through small provider
 * classes that ask the parent on each get(). Objects built by UserProfileModule factories are
 * wrapped in DoubleCheck, so each is made at most once per component instance. inject() then sets
 * the activity's superapp manager, its preferences and a provider for its view model, and the view
 * model is not built until that provider is first asked for a value.
 */
package com.alnorel.android.screens.profile.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.repositories.NewCareRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository;
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase;
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.screens.profile.ui.UserProfileActivity_MembersInjector;
import com.alnorel.android.screens.profile.ui.UserProfileViewModel;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Holds no state and cannot be instantiated; the static factory() is its one public member.
 */
public final class DaggerUserProfileComponent {
    private DaggerUserProfileComponent() {
    }

    /**
     * Each call returns a fresh, stateless Factory, and every component it creates gets its own
     * set of DoubleCheck-cached objects, so two components never share a view model or repository
     * built here.
     */
    public static UserProfileComponent.Factory factory() {
        return new Factory();
    }

    /**
     * The one place where both parent components enter the graph.
     */
    private static final class Factory
            implements
            UserProfileComponent.Factory {
        @Override
        public UserProfileComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            // Both parents pass through Preconditions.checkNotNull before the component exists, so this runs before
            // initialize() captures them in any provider.
            Preconditions.checkNotNull(alnorelApplicationComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new UserProfileComponentImpl(alnorelApplicationComponent, mappersComponent);
        }
    }

    /**
     * Holds one provider per binding. Fields are written only in initialize(), which the
     * constructor calls once, so they are all set before inject() can run. Each
     * DoubleCheck-wrapped field keeps one cached object for the life of this instance.
     */
    private static final class UserProfileComponentImpl implements UserProfileComponent {
        private final UserProfileComponentImpl userProfileComponentImpl = this;

        /**
         * Kept beside the providers because injectUserProfileActivity asks it directly for the
         * superapp manager and preferences instead of going through the provider fields.
         */
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        private Provider<UserProfileRepository> getUserProfileRepositoryProvider;

        private Provider<SuperappManager> getSuperappManagerProvider;

        private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

        private Provider<Gson> getGsonProvider;

        /**
         * Cached: the first get() builds one CubeRepository from PrivateApi, shared preferences
         * and Gson, and every later call, including the one made by the disconnect use-case
         * factory, returns that same object.
         */
        private Provider<CubeRepository> provideCubeRepositoryProvider;

        private Provider<IFamilyInviteRespondRepository> provideFamilyRespondRepositoryProvider;

        private Provider<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

        private Provider<AccountManager> getAccountManagerProvider;

        private Provider<Context> getAppContextProvider;

        private Provider<GeofencesRepository> provideGeofencesRepositoryProvider;

        /**
         * Cached use case whose first get() resolves the cube, family-respond, delete-friend and
         * geofence repositories plus the account manager.
         */
        private Provider<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

        private Provider<PetcRepositorySync> getPetcRepositorySyncProvider;

        private Provider<QueueInfoRepository> getQueueInfoRepositoryProvider;

        private Provider<AllPersonalCamerasUseCase> getAllPersonalCamerasUseCaseProvider;

        private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

        private Provider<FriendsSharedCubesRepository> provideFriendsSharedCubesRepositoryProvider;

        /**
         * Cached use case built from PetcRepositorySync, QueueInfoRepository, the personal cameras
         * use case and the cached friends-shared-cubes repository.
         */
        private Provider<ObserveAllCubesUseCase> provideObserveCubesUseCaseProvider;

        /**
         * One instance of GetPrivateApiProvider is shared by four factories: cube, family-respond,
         * delete-friend and friends-shared-cubes.
         */
        private Provider<PrivateApi> getPrivateApiProvider;

        private Provider<NewCareRepository> getNewCareRepositoryProvider;

        private Provider<NewPrivateApi> getNewPrivateApiProvider;

        private Provider<PetRepository> getPetRepositoryProvider;

        /**
         * Root of the graph and the only provider handed to the activity. Its first get() triggers
         * every cached factory beneath it that has not yet run.
         */
        private Provider<UserProfileViewModel> provideUserProfileViewModelProvider;

        /**
         * The application component is stored for inject(). The mappers component is not kept as a
         * field; it lives on only inside GetCubeModelMapperProvider.
         */
        private UserProfileComponentImpl(AlnorelApplicationComponent alnorelApplicationComponentParam, MappersComponent mappersComponentParam) {
            this.alnorelApplicationComponent = alnorelApplicationComponentParam;

            initialize(alnorelApplicationComponentParam, mappersComponentParam);
        }

        /**
         * A provider backed by the application component. Each get() calls the parent getter again
         * and passes the result through Preconditions.checkNotNullFromComponent, and nothing is held here between calls. Every
         * Get*Provider class below has the same shape.
         */
        private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public UserProfileRepository get() {
                // A null from the parent throws NullPointerException here, so consumers of this
                // provider never receive null.
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.userProfileRepository());
            }
        }

        private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SuperappManager get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.superappManager());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.gson());
            }
        }

        private static final class GetAppContextProvider implements Provider<Context> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.context());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements Provider<PetcRepositorySync> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PetcRepositorySync get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync());
            }
        }

        private static final class GetQueueInfoRepositoryProvider implements Provider<QueueInfoRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public QueueInfoRepository get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.queueInfoRepository());
            }
        }

        private static final class GetAllPersonalCamerasUseCaseProvider implements Provider<AllPersonalCamerasUseCase> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public AllPersonalCamerasUseCase get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.allPersonalCamerasUseCase());
            }
        }

        /**
         * The only provider class that reads from MappersComponent instead of the application
         * component; its mapper feeds the friends-shared-cubes factory alone.
         */
        private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
            private final MappersComponent mappersComponent;

            GetCubeModelMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
            }
        }

        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.privateApi());
            }
        }

        private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public NewPrivateApi get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.newPrivateApi());
            }
        }

        private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PetRepository get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petRepository());
            }
        }

        private static final class GetAccountManagerProvider implements Provider<AccountManager> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public AccountManager get() {
                return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.accountManager());
            }
        }

        /**
         * Order matters: create() captures each provider field's current value, so every field
         * must be assigned before any factory that takes it.
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponentParam,
                final MappersComponent mappersComponentParam) {
            // Parent-backed providers are stored as they are. Only the factories built on
            // UserProfileModule are passed through DoubleCheck.provider.
            this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(alnorelApplicationComponentParam);
            this.getSuperappManagerProvider = new GetSuperappManagerProvider(alnorelApplicationComponentParam);
            this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponentParam);
            this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponentParam);
            // Must come before the cube, family-respond and delete-friend factories below.
            // Assigned later, those factories would capture null and throw on their first get().
            this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponentParam);
            // DoubleCheck.provider makes the first get() build the repository and every later
            // get() return that same object for this component.
            this.provideCubeRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
            this.provideFamilyRespondRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideFamilyRespondRepositoryFactory.create(getPrivateApiProvider));
            this.getDeleteCubeFriendRepositoryProvider = DoubleCheck.provider(UserProfileModule_GetDeleteCubeFriendRepositoryFactory.create(getPrivateApiProvider));
            this.getAccountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponentParam);
            this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponentParam);
            // Takes the same getGsonProvider as the cube repository; with no caching on that
            // provider, each factory asks the parent for Gson separately.
            this.provideGeofencesRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
            // Every one of its five inputs has been assigned by this point. Because this provider
            // is cached, its factory runs at most once, so each input is resolved once per
            // component through this path.
            this.provideDisconnectCubeUseCaseProvider = DoubleCheck.provider(UserProfileModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
            this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(alnorelApplicationComponentParam);
            this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(alnorelApplicationComponentParam);
            this.getAllPersonalCamerasUseCaseProvider = new GetAllPersonalCamerasUseCaseProvider(alnorelApplicationComponentParam);
            // Built from the mappers component parameter; this is the only use of that parent in
            // the graph.
            this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
            // Must precede the observe-cubes factory, which takes this cached repository as its
            // fourth input.
            this.provideFriendsSharedCubesRepositoryProvider = DoubleCheck.provider(UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory.create(getPrivateApiProvider, getCubeModelMapperProvider));
            this.provideObserveCubesUseCaseProvider = DoubleCheck.provider(UserProfileModule_ProvideObserveCubesUseCaseFactory.create(getPetcRepositorySyncProvider, getQueueInfoRepositoryProvider, getAllPersonalCamerasUseCaseProvider, provideFriendsSharedCubesRepositoryProvider));
            this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponentParam);
            this.getNewCareRepositoryProvider = DoubleCheck.provider(UserProfileModule_GetNewCareRepositoryFactory.create(getNewPrivateApiProvider));
            this.getPetRepositoryProvider = new GetPetRepositoryProvider(alnorelApplicationComponentParam);
            // Worked trace for the first get() with nothing cached: it resolves the user profile
            // repository and superapp manager; then the disconnect use case, which calls
            // privateApi() three times and gson() twice while building its repositories; then the
            // observe use case, which calls privateApi() once more through friends-shared cubes;
            // then the new care and pet repositories. That makes four privateApi() calls in all,
            // and every later get() returns the cached view model and calls nothing.
            this.provideUserProfileViewModelProvider = DoubleCheck.provider(UserProfileModule_ProvideUserProfileViewModelFactory.create(getUserProfileRepositoryProvider, getSuperappManagerProvider, provideDisconnectCubeUseCaseProvider, provideObserveCubesUseCaseProvider, getNewCareRepositoryProvider, getPetRepositoryProvider));
        }

        @Override
        public void inject(UserProfileActivity userProfileActivity) {
            injectUserProfileActivity(userProfileActivity);
        }

        /**
         * Sets three members in order. The superapp manager and preferences are fetched from the
         * parent at once, while the view model is passed in as the cached provider itself, so the
         * activity decides when it is built, and each get() on this component returns the same
         * one.
         */
        private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
            // Calls the parent directly instead of getSuperappManagerProvider; both paths end in
            // the same superappManager() call and the same null check.
            UserProfileActivity_MembersInjector.injectSuperappManager(instance, Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.superappManager()));
            UserProfileActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences()));
            UserProfileActivity_MembersInjector.injectViewModel(instance, provideUserProfileViewModelProvider);
            return instance;
        }
    }
}
