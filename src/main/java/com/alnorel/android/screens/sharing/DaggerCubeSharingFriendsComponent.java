/*
 * Builds the object graph for the friends sharing screen and injects its presenter into a
 * CubeSharingFriendsFragment. A factory validates the CoreComponent and MappersComponent and
 * constructs the component, whose initialize method wires forwarding adapters, repositories, use
 * cases and the presenter in dependency order. The presenter is built lazily on the first inject
 * and needs five use cases. Three of those use cases read the same cached CubeRepository, and the
 * settings-related ones also share the cube settings mapper provider, so reading, showing and
 * updating cube settings all go through one repository instance for each component.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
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
import com.alnorel.android.repositories.CubeFriendsMembersRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository;
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory;

public final class DaggerCubeSharingFriendsComponent {
    private DaggerCubeSharingFriendsComponent() {}

    /**
     * Each call returns a fresh, stateless Factory; components are created only through its create
     * method.
     */
    public static CubeSharingFriendsComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CubeSharingFriendsComponent.Factory {
        @Override
        public CubeSharingFriendsComponent create(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            // A null parent fails here with a NullPointerException, before any provider has been
            // wired.
            Preconditions.checkNotNull(coreComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new CubeSharingFriendsComponentImpl(coreComponent, mappersComponent);
        }
    }

    /**
     * Cached instances live as long as this object, and none are shared with other components
     * built from the same parents.
     */
    private static final class CubeSharingFriendsComponentImpl implements CubeSharingFriendsComponent {
        private final CubeSharingFriendsComponentImpl self;
        /**
         * Assigned once in initialize, which the constructor always calls, so every field is set
         * before inject can read presenterProvider.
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

        private Provider<CubeFriendsMembersRepository> friendsMembersRepositoryProvider;

        private Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

        private Provider<CubeFriendsMembersUseCase> friendsMembersUseCaseProvider;

        private Provider<DeleteCubeFriendRepository> deleteFriendRepositoryProvider;

        private Provider<DeleteCubeFriendUseCase> deleteFriendUseCaseProvider;

        private Provider<UpdateFriendsCubeSettingsUseCase> updateFriendsSettingsUseCaseProvider;

        private Provider<CubeSharingFriendsContract.Presenter> presenterProvider;

        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            this.privateApiProvider = new GetPrivateApiProvider(coreComponent);
            this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponent);
            this.gsonProvider = new GetGsonProvider(coreComponent);
            // Wrapped in DoubleCheck, so a single CubeRepository is created on first use and
            // shared by the cube, cube settings and update settings use cases below.
            this.cubeRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
            this.cubeUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeUseCaseFactory.create(this.cubeRepositoryProvider, this.cubeModelMapperProvider));
            // The new API and application context come from the core component on every get, with
            // no caching added here.
            this.newPrivateApiProvider = new GetNewPrivateApiProvider(coreComponent);
            this.appContextProvider = new GetAppContextProvider(coreComponent);
            // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so each get runs
            // the module method again; in this component only the cached cube settings use case
            // reads it, so it is built at most once here.
            this.audioSettingsRepositoryProvider = AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory.create(this.newPrivateApiProvider, this.appContextProvider);
            // The mapper adapter has no cache, so the settings use case and the update use case
            // each ask MappersComponent separately; whether they receive one mapper object depends
            // on that component.
            this.cubeSettingsMapperProvider = new GetCubeSettingsMapperProvider(mappersComponent);
            // The settings use case combines the shared cube repository, the audio settings
            // repository and the settings mapper.
            this.cubeSettingsUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeSettingsUseCaseFactory.create(this.cubeRepositoryProvider, this.audioSettingsRepositoryProvider, this.cubeSettingsMapperProvider));
            // The friends members repository needs only the private API, the same provider the
            // cube and delete friend repositories use.
            this.friendsMembersRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeFriendsMembersRepositoryFactory.create(this.privateApiProvider));
            this.sharingMemberMapperProvider = new GetSharingMemberMapperProvider(mappersComponent);
            this.friendsMembersUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeFriendsMembersUseCaseFactory.create(this.friendsMembersRepositoryProvider, this.sharingMemberMapperProvider));
            // The delete path is a separate repository and use case pair, each cached, built from
            // the private API alone.
            this.deleteFriendRepositoryProvider = DoubleCheck.provider(CubeSharingFriendsModule_GetDeleteCubeFriendRepositoryFactory.create(this.privateApiProvider));
            this.deleteFriendUseCaseProvider = DoubleCheck.provider(CubeSharingFriendsModule_ProvideDeleteCubeFriendUseCaseFactory.create(this.deleteFriendRepositoryProvider));
            // The update use case reuses the same cube repository and settings mapper provider as
            // the settings use case, so both see one repository object.
            this.updateFriendsSettingsUseCaseProvider = DoubleCheck.provider(CubeSharingFriendsModule_GetUpdateCubeSettingsUseCaseFactory.create(this.cubeRepositoryProvider, this.cubeSettingsMapperProvider));
            // Every factory stores the provider objects as they stand when create is called, which
            // is why this line must stay last: each of the five use case fields it passes has to
            // be assigned already, or the factory would hold a null and fail on get.
            this.presenterProvider = DoubleCheck.provider(CubeSharingFriendsModule_GetPresenterFactory.create(this.cubeUseCaseProvider, this.cubeSettingsUseCaseProvider, this.friendsMembersUseCaseProvider, this.deleteFriendUseCaseProvider, this.updateFriendsSettingsUseCaseProvider));
        }

        private CubeSharingFriendsFragment injectFragment(CubeSharingFriendsFragment instance) {
            // The first get triggers the whole build, for instance presenter, then cube settings
            // use case, then audio settings repository, then new API and context from core; later
            // injections through this component receive the same presenter.
            CubeSharingFriendsFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CubeSharingFriendsFragment fragment) {
            // The fragment is modified in place; the value returned by injectFragment is not used.
            injectFragment(fragment);
        }

        private CubeSharingFriendsComponentImpl(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            this.self = this;
            // initialize has to run here, before any inject, because nothing else assigns the
            // provider fields.
            initialize(coreComponent, mappersComponent);
        }

        /**
         * All core adapters wrap their getter in checkNotNullFromComponent, which throws a
         * NullPointerException if the core component hands back null.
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
         * The context is whatever CoreComponent.getContext returns; it reaches both the audio
         * settings repository and nothing else in this component.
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

        /**
         * Mapper adapters forward to MappersComponent with the same null check and no caching.
         */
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
    }
}
