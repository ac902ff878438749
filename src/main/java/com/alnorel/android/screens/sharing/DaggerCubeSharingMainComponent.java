/*
 * Builds the object graph for the main sharing screen and injects its presenter into a
 * CubeSharingMainFragment. A factory validates the CoreComponent and MappersComponent. The
 * component's initialize method wires providers in dependency order: forwarding adapters to both
 * parents, cached repositories and use cases for the cube, its settings, family members and
 * friends, an error handler, and finally the presenter that needs seven of them. Creation is lazy,
 * so the first inject builds everything the presenter needs. Shared providers mean one private API
 * provider feeds three repositories, and the family and friends use cases receive the same sharing
 * member mapper provider.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.CubeSettings;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.CubeSettingsModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.CubeFriendsMembersRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;

public final class DaggerCubeSharingMainComponent {
    private DaggerCubeSharingMainComponent() {}

    /**
     * Each call returns a new stateless Factory; a component can only be obtained through its
     * create method.
     */
    public static CubeSharingMainComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CubeSharingMainComponent.Factory {
        @Override
        public CubeSharingMainComponent create(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            // Null parents are rejected here with a NullPointerException, so the component never
            // holds a missing parent.
            Preconditions.checkNotNull(coreComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new CubeSharingMainComponentImpl(coreComponent, mappersComponent);
        }
    }

    /**
     * Every cached object, the presenter included, belongs to one instance of this class; a second
     * component built from the same parents builds its own.
     */
    private static final class CubeSharingMainComponentImpl implements CubeSharingMainComponent {
        private final CubeSharingMainComponentImpl self;
        /**
         * Assigned once by initialize, which the constructor always calls, so they are set before
         * inject reads presenterProvider.
         */
        private Provider<PrivateApi> privateApiProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<Gson> gsonProvider;

        private Provider<CubeRepository> cubeRepositoryProvider;

        private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

        private Provider<CubeUseCase> cubeUseCaseProvider;

        private Provider<NewPrivateApi> newPrivateApiProvider;

        private Provider<Context> appContextProvider;

        private Provider<AudioSettingsRepository> audioSettingsRepositoryProvider;

        private Provider<Mapper<CubeSettings, CubeSettingsModel>> cubeSettingsMapperProvider;

        private Provider<CubeSettingsUseCase> cubeSettingsUseCaseProvider;

        private Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider;

        private Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

        private Provider<CubeFamilyMembersUseCase> familyMembersUseCaseProvider;

        private Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider;

        private Provider<CubeFriendsMembersUseCase> friendsMembersUseCaseProvider;

        private Provider<ErrorHandler> errorHandlerProvider;

        private Provider<AccountManager> accountManagerProvider;

        private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

        private Provider<CubeSharingMainContract.Presenter> presenterProvider;

        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            this.privateApiProvider = new GetPrivateApiProvider(coreComponent);
            this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponent);
            this.gsonProvider = new GetGsonProvider(coreComponent);
            // DoubleCheck makes this one CubeRepository for the component, read by both the cube
            // use case and the cube settings use case.
            this.cubeRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
            this.cubeUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeUseCaseFactory.create(this.cubeRepositoryProvider, this.cubeModelMapperProvider));
            this.newPrivateApiProvider = new GetNewPrivateApiProvider(coreComponent);
            this.appContextProvider = new GetAppContextProvider(coreComponent);
            // Not wrapped in DoubleCheck, so every get runs the module method anew; only the
            // cached settings use case reads it, so one instance is built here at most.
            this.audioSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(this.newPrivateApiProvider, this.appContextProvider);
            this.cubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
            // The settings use case joins the shared cube repository, the audio settings
            // repository and the settings mapper.
            this.cubeSettingsUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeSettingsUseCaseFactory.create(this.cubeRepositoryProvider, this.audioSettingsRepositoryProvider, this.cubeSettingsMapperProvider));
            // The family and friends repositories each need only the private API, the same adapter
            // that also feeds the cube repository.
            this.familyMembersRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory.create(this.privateApiProvider));
            // One adapter instance is handed to both the family and the friends use case; because
            // it does not cache, each of them asks MappersComponent for its own mapper.
            this.sharingMemberMapperProvider = new GetSharingMemberMapperProvider(mappersComponent);
            this.familyMembersUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory.create(this.familyMembersRepositoryProvider, this.sharingMemberMapperProvider));
            this.friendsMembersRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory.create(this.privateApiProvider));
            this.friendsMembersUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory.create(this.friendsMembersRepositoryProvider, this.sharingMemberMapperProvider));
            // The error handler reuses the Gson and context adapters already wired for other
            // dependencies, and is cached so the presenter always holds one instance.
            this.errorHandlerProvider = DoubleCheck.provider(CubeSharingMainModule_GetErrorHandlerFactory.create(this.gsonProvider, this.appContextProvider));
            // The account manager and remote config adapters are passed straight to the presenter
            // factory without DoubleCheck; because the presenter itself is cached, each getter is
            // normally called once per component.
            this.accountManagerProvider = new GetAccountManagerProvider(coreComponent);
            this.firebaseRemoteConfigProvider = new GetFirebaseRemoteConfigProvider(coreComponent);
            // This factory keeps the seven provider objects as they are now, so all of them must
            // be assigned above this line; otherwise the factory would store null and fail when
            // the presenter is first built.
            this.presenterProvider = DoubleCheck.provider(CubeSharingMainModule_GetPresenterFactory.create(this.cubeUseCaseProvider, this.cubeSettingsUseCaseProvider, this.familyMembersUseCaseProvider, this.friendsMembersUseCaseProvider, this.errorHandlerProvider, this.accountManagerProvider, this.firebaseRemoteConfigProvider));
        }

        private CubeSharingMainFragment injectFragment(CubeSharingMainFragment instance) {
            // The first get builds the chain, for example presenter, then friends members use
            // case, then friends repository, then private API from core; later injections by this
            // component reuse that presenter.
            CubeSharingMainFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CubeSharingMainFragment fragment) {
            // The fragment is filled in place and the return value of injectFragment is discarded.
            injectFragment(fragment);
        }

        private CubeSharingMainComponentImpl(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            this.self = this;
            // initialize must finish before any inject, since nothing else assigns the provider
            // fields.
            initialize(coreComponent, mappersComponent);
        }

        /**
         * Each core adapter calls its getter on every get and throws a NullPointerException
         * through checkNotNullFromComponent if the core component returns null.
         */
        private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
            private final CoreComponent coreComponent;

            GetPrivateApiProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public PrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getPrivateApi());
            }
        }

        private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
            private final CoreComponent coreComponent;

            GetPublicSharedPreferencesProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getSharedPreferences());
            }
        }

        private static final class GetGsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;

            GetGsonProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getGson());
            }
        }

        private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
            private final MappersComponent mappersComponent;

            GetCubeModelMapperProvider(final MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<Cube, CubeModel> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getCubeModelMapper());
            }
        }

        private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
            private final CoreComponent coreComponent;

            GetNewPrivateApiProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public NewPrivateApi get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getNewPrivateApi());
            }
        }

        /**
         * The same context object reaches both the audio settings repository and the error
         * handler, whatever CoreComponent.getContext returns.
         */
        private static final class GetAppContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            GetAppContextProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getContext());
            }
        }

        private static final class GetCubeSettingsMapperProvider implements Provider<Mapper<CubeSettings, CubeSettingsModel>> {
            private final MappersComponent mappersComponent;

            GetCubeSettingsMapperProvider(final MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<CubeSettings, CubeSettingsModel> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getCubeSettingsMapper());
            }
        }

        private static final class GetSharingMemberMapperProvider implements Provider<Mapper<SharingMember, SharingMemberModel>> {
            private final MappersComponent mappersComponent;

            GetSharingMemberMapperProvider(final MappersComponent mappersComponent) {
                this.mappersComponent = mappersComponent;
            }

            @Override
            public Mapper<SharingMember, SharingMemberModel> get() {
                return Preconditions.checkNotNullFromComponent(this.mappersComponent.getSharingMemberMapper());
            }
        }

        /**
         * The account manager is fetched from the core component when the presenter is built, with
         * the same null check as the other adapters.
         */
        private static final class GetAccountManagerProvider implements Provider<AccountManager> {
            private final CoreComponent coreComponent;

            GetAccountManagerProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public AccountManager get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getAccountManager());
            }
        }

        /**
         * Remote config is fetched from CoreComponent on each get; any sharing or caching of the
         * instance depends on that component.
         */
        private static final class GetFirebaseRemoteConfigProvider implements Provider<FirebaseRemoteConfig> {
            private final CoreComponent coreComponent;

            GetFirebaseRemoteConfigProvider(final CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public FirebaseRemoteConfig get() {
                return Preconditions.checkNotNullFromComponent(this.coreComponent.getFirebaseRemoteConfig());
            }
        }
    }
}
