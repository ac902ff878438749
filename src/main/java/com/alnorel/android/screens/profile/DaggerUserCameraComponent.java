/*
 * Connects the user camera screen to dependencies owned by the application-wide and mapper
 * components through Dagger's Provider interface. UserCameraComponentImpl declares public fields,
 * mostly Provider-typed, for every dependency the screen can request, from repositories and use
 * cases to Gson and SharedPreferences. Its nested static classes each wrap one accessor of
 * AlnorelApplicationComponent, or of MappersComponent for the cube mapper, and call that accessor
 * anew on every get, holding no state beyond the component reference. Six of them pass the result
 * through Preconditions.checkNotNull, so a null from the accessor surfaces as an exception at get
 * time; the other seven return whatever the accessor returns.
 */
package com.alnorel.android.screens.profile;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DelegateFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.Mapper;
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

public final class DaggerUserCameraComponent {

  public static final class Factory implements UserCameraComponent.Factory {}

  public static final class UserCameraComponentImpl implements UserCameraComponent {
    /**
     * Dagger's DelegateFactory is a Provider whose target is set after it is created, which lets
     * providers that depend on each other be built in a cycle.
     */
    public DelegateFactory delegateFactory;

    public Provider<UserProfileRepository> userProfileRepositoryProvider;

    public Provider<CubeRepository> cubeRepositoryProvider;

    public Provider<CareRepository> careRepositoryProvider;

    public Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCaseProvider;

    /**
     * Typed with the Mapper from the model package; the profile component's pet mapper uses a
     * different Mapper type, so the two cannot be swapped.
     */
    public Provider<Mapper<Cube, CubeModel>> cubeModelMapperProvider;

    public Provider<QueueInfoRepository> queueInfoRepositoryProvider;

    public Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

    public Provider<Context> appContextProvider;

    public Provider<PetcPrivacyModeInteractor> privacyModeInteractorProvider;

    /**
     * Held as the concrete ErrorHandler_Factory class rather than through the Provider interface
     * the other fields use.
     */
    public ErrorHandler_Factory errorHandlerFactory;

    /**
     * This field and privateApiProvider share the type Provider<PrivateApi> but are separate
     * fields, so code must pick the one it means by name.
     */
    public Provider<PrivateApi> cubeApiProvider;

    public Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

    public Provider<IFamilyInviteRespondRepository> familyRespondRepositoryProvider;

    public Provider<FriendsSharedCubesUseCase> friendsSharedCubesUseCaseProvider;

    public Provider<SuperappManager> superappManagerProvider;

    public Provider<SharedPreferences> publicSharedPreferencesProvider;

    public Provider<AccountManager> accountManagerProvider;

    public Provider<PrivateApi> privateApiProvider;

    public Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

    public Provider<com.google.gson.Gson> gsonProvider;

    public Provider<UserCameraContract.Type> contentTypeInstanceFactory;

    /**
     * Calls context() on every get with no caching and no null check, so it hands back exactly
     * what the application component returns.
     */
    public static final class GetAppContextProvider implements Provider<Context> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final Context get() {
        return alnorelApplicationComponent.context();
      }
    }

    /**
     * Same unchecked pass-through as the context provider, applied to accountManager().
     */
    public static final class GetAccountManagerProvider implements Provider<AccountManager> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final AccountManager get() {
        return alnorelApplicationComponent.accountManager();
      }
    }

    /**
     * Returns privateApi() unchecked, fetching it from the application component again on each
     * call.
     */
    public static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final PrivateApi get() {
        return alnorelApplicationComponent.privateApi();
      }
    }

    /**
     * Adapts sharedPreferences() without a null check; the accessor takes no name argument, so the
     * preferences chosen are decided inside the application component.
     */
    public static final class GetPublicSharedPreferencesProvider implements
        Provider<SharedPreferences> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final SharedPreferences get() {
        return alnorelApplicationComponent.sharedPreferences();
      }
    }

    /**
     * Null-checked, unlike the four providers above it.
     */
    public static final class GetNewFeaturesIndicatorRepositoryProvider implements
        Provider<NewFeaturesIndicatorRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetNewFeaturesIndicatorRepositoryProvider(
          AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final NewFeaturesIndicatorRepository get() {
        NewFeaturesIndicatorRepository instance = alnorelApplicationComponent.newFeaturesIndicatorRepository();
        // checkNotNull throws a NullPointerException when the accessor returns null, so callers of
        // this get never receive null.
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * Null-checked in the same way as the new features provider.
     */
    public static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final SuperappManager get() {
        SuperappManager instance = alnorelApplicationComponent.superappManager();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * Returns alexaRepository() unchecked; the type is written fully qualified because it is not
     * among the imports.
     */
    public static final class GetAlexaRepositoryProvider implements Provider<com.alnorel.android.core.avs.AlexaRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetAlexaRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final com.alnorel.android.core.avs.AlexaRepository get() {
        return alnorelApplicationComponent.alexaRepository();
      }
    }

    /**
     * Null-checked, so a missing queue info repository fails here rather than later in a use case.
     */
    public static final class GetQueueInfoRepositoryProvider implements
        Provider<QueueInfoRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetQueueInfoRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final QueueInfoRepository get() {
        QueueInfoRepository instance = alnorelApplicationComponent.queueInfoRepository();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * Unchecked and fully qualified, like the Alexa provider.
     */
    public static final class GetPetcRepositorySyncProvider implements Provider<com.alnorel.android.petc.api.repository.PetcRepositorySync> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetPetcRepositorySyncProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final com.alnorel.android.petc.api.repository.PetcRepositorySync get() {
        return alnorelApplicationComponent.petcRepositorySync();
      }
    }

    /**
     * Returns gson() unchecked on every call.
     */
    public static final class GetGsonProvider implements Provider<com.google.gson.Gson> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final com.google.gson.Gson get() {
        return alnorelApplicationComponent.gson();
      }
    }

    /**
     * Null-checked like the queue info provider.
     */
    public static final class GetUserProfileRepositoryProvider implements
        Provider<UserProfileRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final UserProfileRepository get() {
        UserProfileRepository instance = alnorelApplicationComponent.userProfileRepository();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * The only provider in this class that reads from MappersComponent instead of the application
     * component.
     */
    public static final class GetCubeModelMapperProvider implements
        Provider<Mapper<Cube, CubeModel>> {
      public final MappersComponent mappersComponent;

      public GetCubeModelMapperProvider(MappersComponent mappersComponent) {
        this.mappersComponent = mappersComponent;
      }

      @Override
      public final Mapper<Cube, CubeModel> get() {
        // The mapper is null-checked in the same way as the checked repository providers.
        Mapper<Cube, CubeModel> instance = mappersComponent.getCubeModelMapper();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }

    /**
     * Null-checked, the last of the six checked providers.
     */
    public static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      public final AlnorelApplicationComponent alnorelApplicationComponent;

      public GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public final CareRepository get() {
        CareRepository instance = alnorelApplicationComponent.careRepository();
        Preconditions.checkNotNull(instance);
        return instance;
      }
    }
  }
}
