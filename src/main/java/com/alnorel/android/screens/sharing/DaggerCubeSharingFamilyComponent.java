/*
 * Builds the object graph for the family sharing screen from a CoreComponent and a
 * MappersComponent, then hands the resulting presenter to a CubeSharingFamilyFragment. The static
 * factory checks both parents and constructs the component. The component's constructor wires a
 * chain of providers in dependency order: adapters that forward to the two parents, then
 * repositories, then use cases, and last the presenter. Nothing is built during wiring. The first
 * inject call pulls the presenter, which pulls each dependency in turn, and the cached providers
 * keep those instances for as long as this component lives.
 */
package com.alnorel.android.screens.sharing;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.CoreComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.user.SharingMember;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.model.SharingMemberModel;
import com.alnorel.android.repositories.CubeFamilyMembersRepository;
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class DaggerCubeSharingFamilyComponent {
    private DaggerCubeSharingFamilyComponent() {}

    /**
     * Each call returns a new Factory that holds no state, so callers may keep it or ask again;
     * the component itself only comes from Factory.create.
     */
    public static CubeSharingFamilyComponent.Factory factory() {
        return new Factory();
    }

    private static final class Factory implements CubeSharingFamilyComponent.Factory {
        @Override
        public CubeSharingFamilyComponent create(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            // Both parents are checked here, so a missing one fails with a NullPointerException at
            // creation rather than later, deep inside a get call.
            Preconditions.checkNotNull(coreComponent);
            Preconditions.checkNotNull(mappersComponent);
            return new CubeSharingFamilyComponentImpl(coreComponent, mappersComponent);
        }
    }

    /**
     * Each instance owns its own cached repositories, use cases and presenter, so two components
     * created from the same parents do not share them.
     */
    private static final class CubeSharingFamilyComponentImpl implements CubeSharingFamilyComponent {
        private final CubeSharingFamilyComponentImpl self;
        /**
         * The provider fields cannot be final because they are assigned in initialize rather than
         * in the constructor; since the constructor always runs initialize, they are set before
         * inject can be reached.
         */
        private Provider<PrivateApi> privateApiProvider;

        private Provider<SharedPreferences> sharedPreferencesProvider;

        private Provider<Gson> gsonProvider;

        private Provider<CubeRepository> cubeRepositoryProvider;

        private Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

        private Provider<CubeUseCase> cubeUseCaseProvider;

        private Provider<CubeFamilyMembersRepository> familyMembersRepositoryProvider;

        private Provider<Mapper<SharingMember, SharingMemberModel>> sharingMemberMapperProvider;

        private Provider<CubeFamilyMembersUseCase> familyMembersUseCaseProvider;

        private Provider<DeleteCubeFamilyMemberRepository> deleteFamilyMemberRepositoryProvider;

        private Provider<DeleteCubeFamilyMemberUseCase> deleteFamilyMemberUseCaseProvider;

        private Provider<CubeSharingFamilyContract.Presenter> presenterProvider;

        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            // These adapters do not cache: every get asks the CoreComponent again, and any caching
            // is up to that component.
            this.privateApiProvider = new GetPrivateApiProvider(coreComponent);
            this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponent);
            this.gsonProvider = new GetGsonProvider(coreComponent);
            // DoubleCheck.provider creates the repository on the first get and returns that same
            // instance afterwards, so every use case in this component shares one CubeRepository.
            this.cubeRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_GetCubeRepositoryFactory.create(this.privateApiProvider, this.sharedPreferencesProvider, this.gsonProvider));
            this.cubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
            this.cubeUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeUseCaseFactory.create(this.cubeRepositoryProvider, this.cubeModelMapperProvider));
            // The family members repository needs only the private API, which is the same
            // privateApiProvider the cube and delete repositories receive.
            this.familyMembersRepositoryProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeFamilyMembersRepositoryFactory.create(this.privateApiProvider));
            this.sharingMemberMapperProvider = new GetSharingMemberMapperProvider(mappersComponent);
            this.familyMembersUseCaseProvider = DoubleCheck.provider(CubeSharingBaseModule_ProvideCubeFamilyMembersUseCaseFactory.create(this.familyMembersRepositoryProvider, this.sharingMemberMapperProvider));
            this.deleteFamilyMemberRepositoryProvider = DoubleCheck.provider(CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberRepositoryFactory.create(this.privateApiProvider));
            this.deleteFamilyMemberUseCaseProvider = DoubleCheck.provider(CubeSharingFamilyModule_ProvideDeleteCubeFamilyMemberUseCaseFactory.create(this.deleteFamilyMemberRepositoryProvider));
            // Each factory keeps the provider objects it is given at this moment, so every field
            // it uses must already be assigned above it; moving this line earlier would hand the
            // factory null fields that fail on the first get.
            this.presenterProvider = DoubleCheck.provider(CubeSharingFamilyModule_ProvidePresenterFactory.create(this.cubeUseCaseProvider, this.familyMembersUseCaseProvider, this.deleteFamilyMemberUseCaseProvider));
        }

        private CubeSharingFamilyFragment injectFragment(CubeSharingFamilyFragment instance) {
            // The first get builds the whole chain, for example the presenter, then the cube use
            // case, then the cube repository, then the private API, preferences and Gson from the
            // core component; later calls and other fragments injected by this component receive
            // the same presenter.
            CubeSharingFamilyFragment_MembersInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CubeSharingFamilyFragment fragment) {
            // The fragment is filled in place; the instance returned by injectFragment is simply
            // discarded.
            injectFragment(fragment);
        }

        private CubeSharingFamilyComponentImpl(final CoreComponent coreComponent, final MappersComponent mappersComponent) {
            this.self = this;
            // initialize must complete before any inject call, because injectFragment reads
            // presenterProvider without a null check.
            initialize(coreComponent, mappersComponent);
        }

        /**
         * checkNotNullFromComponent throws a NullPointerException if the core component returns
         * null, so a missing binding surfaces when the first dependent object is built.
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

        /**
         * Mapper adapters follow the same pattern against the MappersComponent, with the same null
         * check and no caching of their own.
         */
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
