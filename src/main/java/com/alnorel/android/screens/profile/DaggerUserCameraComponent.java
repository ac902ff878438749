package com.alnorel.android.screens.profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.hl.symetec.CubeApi;
import dagger.internal.DelegateFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.common.mapper.Mapper;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler_Factory;
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Holds the camera screen's component implementation. Its Factory declares no methods of its own.
 */
public final class DaggerUserCameraComponent {

  public static final class Factory implements UserCameraComponent.Factory {}

  /**
   * Each Get...Provider wraps one parent component and asks it again on every get(). Nothing is
   * cached here, so reuse depends on what the parent returns.
   */
  public static final class UserCameraComponentImpl implements UserCameraComponent {
    public DelegateFactory delegateFactory;

    public Provider<UserProfileRepository> userProfileRepositoryProvider;

    public Provider<CubeRepository> cubeRepositoryProvider;

    public Provider<CareRepository> careRepositoryProvider;

    public Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

    /**
     * The cube mapper comes from MappersComponent, not from the application component.
     */
    public Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

    public Provider<QueueInfoRepository> queueInfoRepositoryProvider;

    public Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

    public Provider<Context> contextProvider;

    public Provider<PetcPrivacyModeInteractor> petcPrivacyModeInteractorProvider;

    public ErrorHandler_Factory errorHandlerFactory;

    public Provider<CubeApi> cubeApiProvider;

    public Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

    public Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

    public Provider<FriendsSharedCubesUseCase> friendsSharedCubesUseCaseProvider;

    public Provider<SuperappManager> superappManagerProvider;

    public Provider<SharedPreferences> sharedPreferencesProvider;

    public Provider<AccountManager> accountManagerProvider;

    public Provider<PrivateApi> privateApiProvider;

    public Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

    public static final class GetAppContextProvider implements Provider<Context> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Context get() {
        // Returned as is, with no null check, unlike the providers that call checkNotNull.
        return alnorelApplicationComponent.l();
      }
    }

    public static final class GetAccountManagerProvider implements Provider<AccountManager> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final AccountManager get() {
        // Returned as is, with no null check.
        return alnorelApplicationComponent.e();
      }
    }

    public static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final PrivateApi get() {
        // Returned as is, with no null check.
        return alnorelApplicationComponent.d();
      }
    }

    public static final class GetPublicSharedPreferencesProvider implements
        Provider<SharedPreferences> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final SharedPreferences get() {
        // Returned as is, with no null check.
        return alnorelApplicationComponent.j();
      }
    }

    public static final class GetNewFeaturesIndicatorRepositoryProvider implements
        Provider<NewFeaturesIndicatorRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetNewFeaturesIndicatorRepositoryProvider(
          AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final NewFeaturesIndicatorRepository get() {
        NewFeaturesIndicatorRepository instance = alnorelApplicationComponent.v();
        // A null here fails at provision time instead of later in the code that uses it.
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    public static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final SuperappManager get() {
        SuperappManager instance = alnorelApplicationComponent.s();
        // A null here fails at provision time instead of later in the consumer.
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * This is a raw Provider, so get() returns Object and every consumer must cast. A wrong cast
     * fails only where the value is used.
     */
    public static final class GetAlexaRepositoryProvider implements Provider {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAlexaRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Object get() {
        // Returned as is, with no null check.
        return alnorelApplicationComponent.n();
      }
    }

    public static final class GetQueueInfoRepositoryProvider implements
        Provider<QueueInfoRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final QueueInfoRepository get() {
        // Checked here so a missing repository fails when the provider is used.
        QueueInfoRepository instance = alnorelApplicationComponent.q();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * This is a raw Provider, so get() returns Object and consumers must cast.
     */
    public static final class GetPetcRepositorySyncProvider implements Provider {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Object get() {
        // Returned as is, with no null check.
        return alnorelApplicationComponent.k();
      }
    }

    /**
     * This is a raw Provider, so get() returns Object and consumers must cast.
     */
    public static final class GetGsonProvider implements Provider {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Object get() {
        return alnorelApplicationComponent.b();
      }
    }

    public static final class GetUserProfileRepositoryProvider implements
        Provider<UserProfileRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final UserProfileRepository get() {
        // Checked here so a null fails when the value is provided.
        UserProfileRepository instance = alnorelApplicationComponent.r();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    public static final class GetCubeModelMapperProvider implements
        Provider<Mapper<Cube, CubeModel>> {
      public final MappersComponent mappersComponent;

      public GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Mapper<Cube, CubeModel> get() {
        // Checked here so a missing mapper fails when the value is provided.
        Mapper<Cube, CubeModel> instance = mappersComponent.getCubeModelMapper();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    public static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final CareRepository get() {
        // Checked here so a null fails when the value is provided.
        CareRepository instance = alnorelApplicationComponent.z();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }
  }
}
