/*
 * Builds the dependency graph for the profile settings screen and fills a
 * UserProfileSettingsFragment with it. factory().create checks both components, and the component
 * implementation then builds its providers in two passes: first every dependency field, then the
 * presenter that consumes them. Dependencies the application component already exposes are fetched
 * through small provider classes on every get. Use cases and repositories built from
 * UserProfileSettingsModule factories are cached per component instance. inject hands the fragment
 * two fresh image pick helpers, the cached presenter and the application's event tracker.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.helpers.pickimage.PickImageHelper_Factory;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.ICoverUpdateRepository;
import com.alnorel.android.repositories.INotificationSettingsRepository;
import com.alnorel.android.repositories.IUpdateProfileSettingsRepository;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.geofence.GeofencesRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Not instantiable; factory() is the only entry point.
 */
public final class DaggerUserProfileSettingsComponent {
  private DaggerUserProfileSettingsComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; all state lives in the component that Factory
   * creates.
   */
  public static UserProfileSettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements UserProfileSettingsComponent.Factory {
    @Override
    public UserProfileSettingsComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      // Both arguments are checked here, so a null fails with NullPointerException before any
      // provider is built.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new UserProfileSettingsComponentImpl(alnorelApplicationComponent, mappersComponent);
    }
  }

  /**
   * Holds one provider per dependency. Those taken from the application component are thin
   * Get*Provider wrappers; those built here from UserProfileSettingsModule factories are wrapped
   * with DoubleCheck.provider.
   */
  private static final class UserProfileSettingsComponentImpl implements UserProfileSettingsComponent {
    /**
     * Kept so inject can read the event tracker from the application component directly, without a
     * provider field.
     */
    private final AlnorelApplicationComponent applicationComponent;

    private final UserProfileSettingsComponentImpl self = this;

    /**
     * Assigned last, in initializePresenter, because its factory takes fourteen of the provider
     * fields below.
     */
    private Provider<UserProfileSettingsContract.Presenter> presenter;

    private Provider<AccountManager> accountManager;

    private Provider<PrivateApi> privateApi;

    private Provider<Context> appContext;

    private Provider<ICoverUpdateRepository> coverUpdateRepository;

    private Provider<CoverUpdateUseCase> coverUpdateUseCase;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<INotificationSettingsRepository> notificationSettingsRepository;

    private Provider<GetNotificationSettingsUseCase> getNotificationSettingsUseCase;

    private Provider<UpdateNotificationSoundUseCase> updateNotificationSoundUseCase;

    private Provider<Gson> gson;

    private Provider<ErrorHandler> errorHandler;

    private Provider<TokenRepository> tokenRepository;

    private Provider<ChangeUserPasswordUseCase> changeUserPasswordUseCase;

    private Provider<GeofencesRepository> geofencesRepository;

    private Provider<SuperappManager> superappManager;

    private Provider<AppLogOutUseCase> appLogOutUseCase;

    private Provider<IUpdateProfileSettingsRepository> updateProfileSettingsRepository;

    private Provider<UpdateUserProfileSettingsUseCase> updateUserProfileSettingsUseCase;

    private Provider<UserProfileRepository> userProfileRepository;

    private Provider<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCase;

    private Provider<AvatarUpdateUseCase> avatarUpdateUseCase;

    private Provider<CareRepository> careRepository;

    private Provider<GetAnimatedPreviewsSettingUseCase> getAnimatedPreviewsSettingUseCase;

    private Provider<SetAnimatedPreviewsSettingUseCase> setAnimatedPreviewsSettingUseCase;

    private Provider<AllPersonalCamerasUseCase> allPersonalCamerasUseCase;

    private UserProfileSettingsComponentImpl(
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
      this.applicationComponent = alnorelApplicationComponent;

      // Providers must be set before the presenter. create() receives the field values as they are
      // at call time, so calling initializePresenter first would pass null providers.
      initializeProviders(alnorelApplicationComponent, mappersComponent);
      initializePresenter(alnorelApplicationComponent, mappersComponent);
    }

    private void initializeProviders(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      this.accountManager = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponent);
      this.appContext = new GetAppContextProvider(alnorelApplicationComponent);
      // DoubleCheck.provider runs the wrapped factory once, on the first get, and returns that
      // same instance afterwards, so every user of this component shares one cover repository. The
      // factory holds the privateApi and appContext providers, so nothing is resolved at this
      // point.
      this.coverUpdateRepository = DoubleCheck.provider(UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory.create(privateApi, appContext));
      // Each assignment must come after the fields its create() reads; that is why
      // coverUpdateRepository is set on the line above. The same ordering rule holds for
      // notificationSettingsRepository, geofencesRepository and the others.
      this.coverUpdateUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory.create(coverUpdateRepository));
      this.sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
      // This one cached notification settings repository is shared by both notification use cases
      // on the next two lines.
      this.notificationSettingsRepository = DoubleCheck.provider(UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory.create(sharedPreferences));
      this.getNotificationSettingsUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory.create(notificationSettingsRepository, appContext));
      this.updateNotificationSoundUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory.create(notificationSettingsRepository));
      this.gson = new GetGsonProvider(alnorelApplicationComponent);
      this.errorHandler = DoubleCheck.provider(UserProfileSettingsModule_GetErrorHandlerFactory.create(gson, appContext));
      this.tokenRepository = new GetTokenRepositoryProvider(alnorelApplicationComponent);
      this.changeUserPasswordUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory.create(privateApi, tokenRepository));
      this.geofencesRepository = DoubleCheck.provider(UserProfileSettingsModule_ProvideGeofencesRepositoryFactory.create(appContext, gson));
      this.superappManager = new GetSuperappManagerProvider(alnorelApplicationComponent);
      // Log-out combines five dependencies: the cached geofences repository and four
      // application-level wrappers that call the application component on each get.
      this.appLogOutUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory.create(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager));
      this.updateProfileSettingsRepository = DoubleCheck.provider(UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory.create(privateApi));
      this.updateUserProfileSettingsUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory.create(updateProfileSettingsRepository));
      // The same user profile repository provider feeds getCurrentUserProfileUseCase and is also
      // passed straight to the presenter.
      this.userProfileRepository = new GetUserProfileRepositoryProvider(alnorelApplicationComponent);
      this.getCurrentUserProfileUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory.create(userProfileRepository));
      this.avatarUpdateUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory.create(privateApi, appContext));
      this.careRepository = new GetCareRepositoryProvider(alnorelApplicationComponent);
      // Both animated-preview use cases share the care repository wrapper but are cached
      // separately, giving two distinct instances.
      this.getAnimatedPreviewsSettingUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory.create(careRepository));
      this.setAnimatedPreviewsSettingUseCase = DoubleCheck.provider(UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory.create(careRepository));
      // Not wrapped in DoubleCheck here; any caching it has comes from the application component.
      this.allPersonalCamerasUseCase = new GetAllPersonalCamerasUseCaseProvider(alnorelApplicationComponent);
    }

    private void initializePresenter(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      // The presenter is cached, so repeated inject calls on one component give each fragment the
      // same presenter instance; a new component gives a new presenter.
      this.presenter = DoubleCheck.provider(UserProfileSettingsModule_ProvidePresenterFactory.create(accountManager, coverUpdateUseCase, getNotificationSettingsUseCase, updateNotificationSoundUseCase, errorHandler, changeUserPasswordUseCase, appLogOutUseCase, updateUserProfileSettingsUseCase, getCurrentUserProfileUseCase, avatarUpdateUseCase, getAnimatedPreviewsSettingUseCase, setAnimatedPreviewsSettingUseCase, allPersonalCamerasUseCase, userProfileRepository));
    }

    @Override
    public void inject(UserProfileSettingsFragment userProfileSettingsFragment) {
      injectUserProfileSettingsFragment(userProfileSettingsFragment);
    }

    private UserProfileSettingsFragment injectUserProfileSettingsFragment(
        UserProfileSettingsFragment instance) {
      // Each injection creates two separate PickImageHelper instances, one for the cover and one
      // for the profile photo, and neither is cached.
      UserProfileSettingsFragment_MembersInjector.injectCoverPickHelper(instance, PickImageHelper_Factory.newInstance());
      UserProfileSettingsFragment_MembersInjector.injectPhotoPickHelper(instance, PickImageHelper_Factory.newInstance());
      UserProfileSettingsFragment_MembersInjector.injectPresenter(instance, presenter.get());
      // The tracker is read from the application component on every injection;
      // checkNotNullFromComponent throws NullPointerException if it returns null.
      UserProfileSettingsFragment_MembersInjector.injectMixpanelEventTracker(instance, Preconditions.checkNotNullFromComponent(applicationComponent.mixpanelEventTracker()));
      return instance;
    }

    /**
     * Thin adapter from the application component's accessor to Provider. It does no caching: each
     * get calls accountManager() again, and a null result raises NullPointerException. The other
     * Get*Provider classes follow the same pattern for their own accessor.
     */
    private static final class GetAccountManagerProvider implements Provider<AccountManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AccountManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.accountManager());
      }
    }

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.privateApi());
      }
    }

    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        // Supplies the application context. The cover repository, notification settings, error
        // handler, geofence and avatar factories all receive it.
        return Preconditions.checkNotNullFromComponent(applicationComponent.context());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SharedPreferences get() {
        // The application component's sharedPreferences(); only the notification settings
        // repository factory consumes it.
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Gson get() {
        // Feeds both the error handler factory and the geofences repository factory.
        return Preconditions.checkNotNullFromComponent(applicationComponent.gson());
      }
    }

    private static final class GetTokenRepositoryProvider implements Provider<TokenRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetTokenRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public TokenRepository get() {
        // Feeds both the password change use case and the log-out use case.
        return Preconditions.checkNotNullFromComponent(applicationComponent.tokenRepository());
      }
    }

    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SuperappManager get() {
        // Only the log-out use case factory receives this provider.
        return Preconditions.checkNotNullFromComponent(applicationComponent.superappManager());
      }
    }

    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userProfileRepository());
      }
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        // Shared by the two animated-preview use case factories.
        return Preconditions.checkNotNullFromComponent(applicationComponent.careRepository());
      }
    }

    private static final class GetAllPersonalCamerasUseCaseProvider implements Provider<AllPersonalCamerasUseCase> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AllPersonalCamerasUseCase get() {
        // Returned to the presenter on each get, without any caching in this component.
        return Preconditions.checkNotNullFromComponent(applicationComponent.allPersonalCamerasUseCase());
      }
    }
  }
}
