/*
 * Wires the dependency graph for the add-sharing-member screen from a CoreComponent and a
 * MappersComponent and injects its presenter into the fragment. factory() checks both parents for
 * null and builds the implementation, whose initialize creates every provider once, each only
 * after the providers it is given. Every repository and use case, the error handler and the
 * presenter are wrapped in DoubleCheck, so each is built on first get() and then reused for the
 * component's life. Values from the parent components come through small adapter classes that ask
 * the parent on every get() and throw if it returns null.
 */
package com.alnorel.android.screens.sharing;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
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
import com.alnorel.android.repositories.CubeFriendsMembersRepository;
import com.alnorel.android.repositories.FamilyCubeMemberCreateRepository;
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository;
import com.alnorel.android.repositories.ISearchUserByNameRepository;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class DaggerAddSharingMemberComponent {
  private DaggerAddSharingMemberComponent() {
  }

  public static AddSharingMemberComponent.Factory factory() {
    // Each create builds a separate graph, so memoized objects are shared only within one
    // component instance.
    return new AddSharingMemberComponent.Factory() {
      @Override
      public AddSharingMemberComponent create(CoreComponent coreComponent,
          MappersComponent mappersComponent) {
        // Fails at creation on a null parent instead of later on the first get().
        Preconditions.checkNotNull(coreComponent);
        Preconditions.checkNotNull(mappersComponent);
        return new AddSharingMemberComponentImpl(coreComponent, mappersComponent);
      }
    };
  }

  private static final class AddSharingMemberComponentImpl implements AddSharingMemberComponent {
    private final AddSharingMemberComponentImpl addSharingMemberComponentImpl = this;

    /**
     * Provider fields are filled once by initialize and never reassigned.
     */
    private Provider<PrivateApi> getPrivateApiProvider;

    private Provider<SharedPreferences> getPublicSharedPreferencesProvider;

    private Provider<Gson> getGsonProvider;

    private Provider<CubeRepository> getCubeRepositoryProvider;

    private Provider<Mapper<Cube, CubeModel>> getCubeModelMapperProvider;

    private Provider<CubeUseCase> provideCubeUseCaseProvider;

    private Provider<CubeFamilyMembersRepository> getCubeFamilyMembersRepositoryProvider;

    private Provider<CubeFriendsMembersRepository> getCubeFriendsMembersRepositoryProvider;

    private Provider<Mapper<SharingMember, SharingMemberModel>> getSharingMemberMapperProvider;

    private Provider<SharingMembersUseCase> provideSharingMembersUseCaseProvider;

    private Provider<ISearchUserByNameRepository> getSearchUserByNameRepositoryProvider;

    private Provider<SearchUserByNameUseCase> provideSearchUserByNameUseCaseProvider;

    private Provider<FriendCubeMemberCreateRepository> getAddCubeFriendMemberRepositoryProvider;

    private Provider<FriendCubeMemberCreateUseCase> provideFriendCubeMemberCreateUseCaseProvider;

    private Provider<FamilyCubeMemberCreateRepository> getAddCubeFamilyMemberRepositoryProvider;

    private Provider<FamilyCubeMemberCreateUseCase> provideFamilyCubeMemberCreateUseCaseProvider;

    private Provider<Context> getAppContextProvider;

    private Provider<AddSharingMemberErrorHandler> factoryProvider;

    private Provider<ErrorHandler> getErrorHandlerProvider;

    private Provider<AddSharingMemberPresenter> provideAddSharingMemberPresenterProvider;

    private AddSharingMemberComponentImpl(CoreComponent coreComponent,
        MappersComponent mappersComponentParam) {
      initialize(coreComponent, mappersComponentParam);
    }

    private void initialize(final CoreComponent coreComponent,
        final MappersComponent mappersComponent) {
      // Adapters come first because the factories below capture these field values when created; a
      // field still null at that point would be passed on as null.
      this.getPrivateApiProvider = new GetPrivateApiProvider(coreComponent);
      this.getPublicSharedPreferencesProvider = new GetPublicSharedPreferencesProvider(coreComponent);
      this.getGsonProvider = new GetGsonProvider(coreComponent);
      // Built from the API, the shared preferences and Gson, and memoized; the cube use case below
      // receives this same memoized provider.
      this.getCubeRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetCubeRepositoryFactory.create(getPrivateApiProvider, getPublicSharedPreferencesProvider, getGsonProvider));
      this.getCubeModelMapperProvider = new GetCubeModelMapperProvider(mappersComponent);
      this.provideCubeUseCaseProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideCubeUseCaseFactory.create(getCubeRepositoryProvider, getCubeModelMapperProvider));
      this.getCubeFamilyMembersRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetCubeFamilyMembersRepositoryFactory.create(getPrivateApiProvider));
      this.getCubeFriendsMembersRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetCubeFriendsMembersRepositoryFactory.create(getPrivateApiProvider));
      this.getSharingMemberMapperProvider = new GetSharingMemberMapperProvider(mappersComponent);
      // The members use case combines the family and friends repositories with the member mapper.
      this.provideSharingMembersUseCaseProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideSharingMembersUseCaseFactory.create(getCubeFamilyMembersRepositoryProvider, getCubeFriendsMembersRepositoryProvider, getSharingMemberMapperProvider));
      this.getSearchUserByNameRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetSearchUserByNameRepositoryFactory.create(getPrivateApiProvider));
      this.provideSearchUserByNameUseCaseProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideSearchUserByNameUseCaseFactory.create(getSearchUserByNameRepositoryProvider));
      this.getAddCubeFriendMemberRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetAddCubeFriendMemberRepositoryFactory.create(getPrivateApiProvider));
      this.provideFriendCubeMemberCreateUseCaseProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideFriendCubeMemberCreateUseCaseFactory.create(getAddCubeFriendMemberRepositoryProvider));
      this.getAddCubeFamilyMemberRepositoryProvider = DoubleCheck.provider(AddSharingMembersModule_GetAddCubeFamilyMemberRepositoryFactory.create(getPrivateApiProvider));
      this.provideFamilyCubeMemberCreateUseCaseProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideFamilyCubeMemberCreateUseCaseFactory.create(getAddCubeFamilyMemberRepositoryProvider));
      this.getAppContextProvider = new GetAppContextProvider(coreComponent);
      // Not wrapped in DoubleCheck here; the wrapping is applied one step later on
      // getErrorHandlerProvider, which is what the presenter receives.
      this.factoryProvider = AddSharingMemberErrorHandler_Factory.create(getGsonProvider, getAppContextProvider);
      this.getErrorHandlerProvider = DoubleCheck.provider(AddSharingMembersModule_GetErrorHandlerFactory.create(factoryProvider));
      // Built last since it takes five use case providers and the error handler provider; being
      // memoized, every inject on this component gets the same presenter.
      this.provideAddSharingMemberPresenterProvider = DoubleCheck.provider(AddSharingMembersModule_ProvideAddSharingMemberPresenterFactory.create(provideCubeUseCaseProvider, provideSharingMembersUseCaseProvider, provideSearchUserByNameUseCaseProvider, provideFriendCubeMemberCreateUseCaseProvider, provideFamilyCubeMemberCreateUseCaseProvider, getErrorHandlerProvider));
    }

    @Override
    public void inject(AddSharingMemberFragment addSharingMemberFragment) {
      injectAddSharingMemberFragment(addSharingMemberFragment);
    }

    private AddSharingMemberFragment injectAddSharingMemberFragment(
        AddSharingMemberFragment instance) {
      // Calls get() at injection time, which on first use builds the presenter and its whole
      // memoized chain.
      AddSharingMemberFragment_MembersInjector.injectPresenter(instance, provideAddSharingMemberPresenterProvider.get());
      return instance;
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final CoreComponent coreComponent;

      GetPrivateApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PrivateApi get() {
        // checkNotNullFromComponent throws NullPointerException if the core component returns
        // null; nothing is cached, so each get() asks the component again.
        return Preconditions.checkNotNullFromComponent(coreComponent.getPrivateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CoreComponent coreComponent;

      GetPublicSharedPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SharedPreferences get() {
        // The provider named for public preferences is backed by the core component's
        // getSharedPreferences.
        return Preconditions.checkNotNullFromComponent(coreComponent.getSharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final CoreComponent coreComponent;

      GetGsonProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.getGson());
      }
    }

    private static final class GetCubeModelMapperProvider implements Provider<Mapper<Cube, CubeModel>> {
      private final MappersComponent mappersComponent;

      GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<Cube, CubeModel> get() {
        // Same pattern as the core adapters, but reads from the mappers component.
        return Preconditions.checkNotNullFromComponent(mappersComponent.getCubeModelMapper());
      }
    }

    private static final class GetSharingMemberMapperProvider implements Provider<Mapper<SharingMember, SharingMemberModel>> {
      private final MappersComponent mappersComponent;

      GetSharingMemberMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public Mapper<SharingMember, SharingMemberModel> get() {
        return Preconditions.checkNotNullFromComponent(mappersComponent.getSharingMemberMapper());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final CoreComponent coreComponent;

      GetAppContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        // Supplies the app context, used only by the error handler factory in this graph.
        return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
      }
    }
  }
}
