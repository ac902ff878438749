package com.alnorel.android.screens.profile.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.old.mapper.Mapper;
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
 * Dagger component for the user profile screen. Only factory() is exposed, and the private
 * constructor keeps the class itself from being instantiated.
 */
public final class DaggerUserProfileComponent {
    private DaggerUserProfileComponent() {
    }

    /**
     * Each call returns a new Factory. Each create() on it builds a separate component with its
     * own provider graph.
     */
    public static UserProfileComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Builds the component from the two parent components it depends on.
     */
    private static final class Factory
            implements
            UserProfileComponent.Factory {
        @Override
        public UserProfileComponent create(AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
            // Both parents pass through gx7.b before the component exists, so this runs before
            // initialize() captures them in any provider.
            gx7.b(alnorelApplicationComponent);
            gx7.b(mappersComponent);
            return new UserProfileComponentImpl(alnorelApplicationComponent, mappersComponent);
        }
    }

    private static final class UserProfileComponentImpl implements UserProfileComponent {
        private final UserProfileComponentImpl userProfileComponentImpl = this;

        /**
         * This field is kept because injectUserProfileActivity reads the parent directly. The
         * mappers component is not kept and is reachable only through GetCubeModelMapperProvider.
         */
        private final AlnorelApplicationComponent alnorelApplicationComponent;

        private c48<UserProfileRepository> getUserProfileRepositoryProvider;

        private c48<SuperappManager> getSuperappManagerProvider;

        private c48<SharedPreferences> getPublicSharedPreferencesProvider;

        private c48<ye4> getGsonProvider;

        private c48<CubeRepository> provideCubeRepositoryProvider;

        private c48<IFamilyInviteRespondRepository> provideFamilyRespondRepositoryProvider;

        private c48<DeleteCubeFriendRepository> getDeleteCubeFriendRepositoryProvider;

        private c48<AccountManager> getAccountManagerProvider;

        private c48<Context> getAppContextProvider;

        private c48<GeofencesRepository> provideGeofencesRepositoryProvider;

        private c48<DisconnectCubeUseCase> provideDisconnectCubeUseCaseProvider;

        private c48<PetcRepositorySync> getPetcRepositorySyncProvider;

        private c48<QueueInfoRepository> getQueueInfoRepositoryProvider;

        private c48<AllPersonalCamerasUseCase> getAllPersonalCamerasUseCaseProvider;

        private c48<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

        private c48<FriendsSharedCubesRepository> provideFriendsSharedCubesRepositoryProvider;

        private c48<ObserveAllCubesUseCase> provideObserveCubesUseCaseProvider;

        private c48<PrivateApi> getPrivateApiProvider;

        private c48<NewCareRepository> getNewCareRepositoryProvider;

        private c48<NewPrivateApi> getNewPrivateApiProvider;

        private c48<PetRepository> getPetRepositoryProvider;

        private c48<UserProfileViewModel> provideUserProfileViewModelProvider;

        private UserProfileComponentImpl(AlnorelApplicationComponent alnorelApplicationComponentParam, MappersComponent mappersComponentParam) {
            this.alnorelApplicationComponent = alnorelApplicationComponentParam;

            // initialize() assigns every provider field. Until it returns they are all null, so
            // nothing may be injected from this constructor before this call.
            initialize(alnorelApplicationComponentParam, mappersComponentParam);
        }

        /**
         * A provider backed by the application component. Each get() calls the parent getter again
         * and passes the result through gx7.d, and nothing is held here between calls. Every
         * Get*Provider class below has the same shape.
         */
        private static final class GetUserProfileRepositoryProvider implements c48<UserProfileRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public UserProfileRepository get() {
                return gx7.d(alnorelApplicationComponent.getUserProfileRepository());
            }
        }

        private static final class GetSuperappManagerProvider implements c48<SuperappManager> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SuperappManager get() {
                return gx7.d(alnorelApplicationComponent.getSuperappManager());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public SharedPreferences get() {
                return gx7.d(alnorelApplicationComponent.getPublicSharedPreferences());
            }
        }

        private static final class GetGsonProvider implements c48<ye4> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public ye4 get() {
                return gx7.d(alnorelApplicationComponent.getGson());
            }
        }

        private static final class GetAppContextProvider implements c48<Context> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public Context get() {
                return gx7.d(alnorelApplicationComponent.getAppContext());
            }
        }

        private static final class GetPetcRepositorySyncProvider implements c48<PetcRepositorySync> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PetcRepositorySync get() {
                return gx7.d(alnorelApplicationComponent.getPetcRepositorySync());
            }
        }

        private static final class GetQueueInfoRepositoryProvider implements c48<QueueInfoRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public QueueInfoRepository get() {
                return gx7.d(alnorelApplicationComponent.getQueueInfoRepository());
            }
        }

        private static final class GetAllPersonalCamerasUseCaseProvider implements c48<AllPersonalCamerasUseCase> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public AllPersonalCamerasUseCase get() {
                return gx7.d(alnorelApplicationComponent.getAllPersonalCamerasUseCase());
            }
        }

        /**
         * The only provider backed by the mappers component rather than the application component.
         */
        private static final class GetCubeModelMapperProvider implements c48<Mapper<Cube, CubeModel>> {
            private final MappersComponent mappersComponent;

            GetCubeModelMapperProvider(MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                return gx7.d(mappersComponent.getCubeModelMapper());
            }
        }

        private static final class GetPrivateApiProvider implements c48<PrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PrivateApi get() {
                return gx7.d(alnorelApplicationComponent.getPrivateApi());
            }
        }

        private static final class GetNewPrivateApiProvider implements c48<NewPrivateApi> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public NewPrivateApi get() {
                return gx7.d(alnorelApplicationComponent.getNewPrivateApi());
            }
        }

        private static final class GetPetRepositoryProvider implements c48<PetRepository> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetPetRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public PetRepository get() {
                return gx7.d(alnorelApplicationComponent.getPetRepository());
            }
        }

        private static final class GetAccountManagerProvider implements c48<AccountManager> {
            private final AlnorelApplicationComponent alnorelApplicationComponent;

            GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
                this.alnorelApplicationComponent = alnorelApplicationComponent;
            }

            @Override
            public AccountManager get() {
                return gx7.d(alnorelApplicationComponent.getAccountManager());
            }
        }

        /**
         * Providers are wired in dependency order. A field read here before it is assigned is
         * still null, and that null is captured by the factory receiving it. For example,
         * provideCubeRepositoryProvider needs getPrivateApiProvider,
         * getPublicSharedPreferencesProvider and getGsonProvider assigned first, so these lines
         * cannot be reordered freely.
         */
        private void initialize(final AlnorelApplicationComponent alnorelApplicationComponentParam,
                final MappersComponent mappersComponentParam) {
            // Parent-backed providers are stored as they are. Only the factories built on
            // UserProfileModule are passed through rx2.c.
            this.getUserProfileRepositoryProvider = new GetUserProfileRepositoryProvider(alnorelApplicationComponentParam);
            this.getSuperappManagerProvider = new GetSuperappManagerProvider(alnorelApplicationComponentParam);
            this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(alnorelApplicationComponentParam);
            this.getGsonProvider = new GetGsonProvider(alnorelApplicationComponentParam);
            // This one PrivateApi provider instance feeds the cube, family respond, delete cube
            // friend and friends shared cubes repositories.
            this.getPrivateApiProvider = new GetPrivateApiProvider(alnorelApplicationComponentParam);
            this.provideCubeRepositoryProvider = rx2.c(UserProfileModule_ProvideCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
            this.provideFamilyRespondRepositoryProvider = rx2.c(UserProfileModule_ProvideFamilyRespondRepositoryFactory.create(getPrivateApiProvider));
            this.getDeleteCubeFriendRepositoryProvider = rx2.c(UserProfileModule_GetDeleteCubeFriendRepositoryFactory.create(getPrivateApiProvider));
            this.getAccountManagerProvider = new GetAccountManagerProvider(alnorelApplicationComponentParam);
            this.getAppContextProvider = new GetAppContextProvider(alnorelApplicationComponentParam);
            this.provideGeofencesRepositoryProvider = rx2.c(UserProfileModule_ProvideGeofencesRepositoryFactory.create(getAppContextProvider, getGsonProvider));
            // Needs the cube, family respond, delete cube friend and geofences providers from the
            // lines above, plus the account manager provider, all assigned before this line.
            this.provideDisconnectCubeUseCaseProvider = rx2.c(UserProfileModule_ProvideDisconnectCubeUseCaseFactory.create(provideCubeRepositoryProvider, provideFamilyRespondRepositoryProvider, getDeleteCubeFriendRepositoryProvider, getAccountManagerProvider, provideGeofencesRepositoryProvider));
            this.getPetcRepositorySyncProvider = new GetPetcRepositorySyncProvider(alnorelApplicationComponentParam);
            this.getQueueInfoRepositoryProvider = new GetQueueInfoRepositoryProvider(alnorelApplicationComponentParam);
            this.getAllPersonalCamerasUseCaseProvider = new GetAllPersonalCamerasUseCaseProvider(alnorelApplicationComponentParam);
            this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponentParam);
            this.provideFriendsSharedCubesRepositoryProvider = rx2.c(UserProfileModule_ProvideFriendsSharedCubesRepositoryFactory.create(getPrivateApiProvider, getCubeModelMapperProvider));
            // Combines three parent-backed providers with the friends shared cubes provider
            // assigned on the line above.
            this.provideObserveCubesUseCaseProvider = rx2.c(UserProfileModule_ProvideObserveCubesUseCaseFactory.create(getPetcRepositorySyncProvider, getQueueInfoRepositoryProvider, getAllPersonalCamerasUseCaseProvider, provideFriendsSharedCubesRepositoryProvider));
            this.getNewPrivateApiProvider = new GetNewPrivateApiProvider(alnorelApplicationComponentParam);
            this.getNewCareRepositoryProvider = rx2.c(UserProfileModule_GetNewCareRepositoryFactory.create(getNewPrivateApiProvider));
            this.getPetRepositoryProvider = new GetPetRepositoryProvider(alnorelApplicationComponentParam);
            // The final step. The view model depends on the disconnect and observe use cases and
            // the new care repository, so this must stay after all of them.
            this.provideUserProfileViewModelProvider = rx2.c(UserProfileModule_ProvideUserProfileViewModelFactory.create(getUserProfileRepositoryProvider, getSuperappManagerProvider, provideDisconnectCubeUseCaseProvider, provideObserveCubesUseCaseProvider, getNewCareRepositoryProvider, getPetRepositoryProvider));
        }

        /**
         * Entry point for UserProfileActivity; the work is done in injectUserProfileActivity.
         */
        @Override
        public void inject(UserProfileActivity arg0) {
            injectUserProfileActivity(arg0);
        }

        private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
            // The superapp manager and preferences are fetched from the parent at injection time
            // instead of through getSuperappManagerProvider and
            // getPublicSharedPreferencesProvider. Both paths call the same parent getters.
            UserProfileActivity_MembersInjector.injectSuperappManager(instance, gx7.d(alnorelApplicationComponent.getSuperappManager()));
            UserProfileActivity_MembersInjector.injectPreferences(instance, gx7.d(alnorelApplicationComponent.getPublicSharedPreferences()));
            // The activity receives the provider itself, not a view model instance, so the view
            // model is obtained only when the activity calls get().
            UserProfileActivity_MembersInjector.injectViewModel(instance, provideUserProfileViewModelProvider);
            return instance;
        }
    }
}
