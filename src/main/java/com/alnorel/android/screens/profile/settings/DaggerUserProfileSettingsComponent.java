package com.alnorel.android.screens.profile.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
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
 * Builds the profile settings graph on top of the application component. Instances come only
 * through factory().
 */
public final class DaggerUserProfileSettingsComponent {
  private DaggerUserProfileSettingsComponent() {
  }

  public static UserProfileSettingsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements UserProfileSettingsComponent.Factory {
    @Override
    public UserProfileSettingsComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      gx7.b(alnorelApplicationComponent);
      gx7.b(mappersComponent);
      return new UserProfileSettingsComponentImpl(alnorelApplicationComponent, mappersComponent);
    }
  }

  /**
   * Holds one provider per dependency. Those taken from the application component are thin
   * Get*Provider wrappers; those built here from UserProfileSettingsModule factories are wrapped
   * with rx2.c.
   */
  private static final class UserProfileSettingsComponentImpl implements UserProfileSettingsComponent {
    private final AlnorelApplicationComponent applicationComponent;

    private final UserProfileSettingsComponentImpl self = this;

    private c48<UserProfileSettingsContract.Presenter> presenter;

    private c48<AccountManager> accountManager;

    private c48<PrivateApi> privateApi;

    private c48<Context> appContext;

    private c48<ICoverUpdateRepository> coverUpdateRepository;

    private c48<CoverUpdateUseCase> coverUpdateUseCase;

    private c48<SharedPreferences> sharedPreferences;

    private c48<INotificationSettingsRepository> notificationSettingsRepository;

    private c48<GetNotificationSettingsUseCase> getNotificationSettingsUseCase;

    private c48<UpdateNotificationSoundUseCase> updateNotificationSoundUseCase;

    private c48<ye4> gson;

    private c48<ErrorHandler> errorHandler;

    private c48<TokenRepository> tokenRepository;

    private c48<ChangeUserPasswordUseCase> changeUserPasswordUseCase;

    private c48<GeofencesRepository> geofencesRepository;

    private c48<SuperappManager> superappManager;

    private c48<AppLogOutUseCase> appLogOutUseCase;

    private c48<IUpdateProfileSettingsRepository> updateProfileSettingsRepository;

    private c48<UpdateUserProfileSettingsUseCase> updateUserProfileSettingsUseCase;

    private c48<UserProfileRepository> userProfileRepository;

    private c48<GetCurrentUserProfileUseCase> getCurrentUserProfileUseCase;

    private c48<AvatarUpdateUseCase> avatarUpdateUseCase;

    private c48<CareRepository> careRepository;

    private c48<GetAnimatedPreviewsSettingUseCase> getAnimatedPreviewsSettingUseCase;

    private c48<SetAnimatedPreviewsSettingUseCase> setAnimatedPreviewsSettingUseCase;

    private c48<AllPersonalCamerasUseCase> allPersonalCamerasUseCase;

    private UserProfileSettingsComponentImpl(
        AlnorelApplicationComponent alnorelApplicationComponent, MappersComponent mappersComponent) {
      this.applicationComponent = alnorelApplicationComponent;

      // Providers must be set before the presenter, because the presenter factory receives the
      // provider fields as they are at the moment it is created.
      initializeProviders(alnorelApplicationComponent, mappersComponent);
      initializePresenter(alnorelApplicationComponent, mappersComponent);
    }

    /**
     * Order matters inside this method too. Each create call receives the field's current
     * reference, so a provider assigned after the factory that uses it would be passed as null.
     * For example, coverUpdateRepository needs privateApi and appContext set first, and
     * coverUpdateUseCase needs coverUpdateRepository.
     */
    private void initializeProviders(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      this.accountManager = new GetAccountManagerProvider(alnorelApplicationComponent);
      this.privateApi = new GetPrivateApiProvider(alnorelApplicationComponent);
      // This context comes from the application component and is shared by several repositories
      // and use cases below.
      this.appContext = new GetAppContextProvider(alnorelApplicationComponent);
      this.coverUpdateRepository = rx2.c(UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory.create(privateApi, appContext));
      this.coverUpdateUseCase = rx2.c(UserProfileSettingsModule_ProvideCoverUpdateUseCaseFactory.create(coverUpdateRepository));
      this.sharedPreferences = new GetPublicSharedPreferencesProvider(alnorelApplicationComponent);
      this.notificationSettingsRepository = rx2.c(UserProfileSettingsModule_ProvideSettingsUpdateRepositoryFactory.create(sharedPreferences));
      // Both notification use cases are built from the same notificationSettingsRepository
      // provider, which itself reads from sharedPreferences.
      this.getNotificationSettingsUseCase = rx2.c(UserProfileSettingsModule_ProvideGetNotificationSettingsUseCaseFactory.create(notificationSettingsRepository, appContext));
      this.updateNotificationSoundUseCase = rx2.c(UserProfileSettingsModule_ProvideUpdateNotificationSoundUseCaseFactory.create(notificationSettingsRepository));
      this.gson = new GetGsonProvider(alnorelApplicationComponent);
      this.errorHandler = rx2.c(UserProfileSettingsModule_GetErrorHandlerFactory.create(gson, appContext));
      this.tokenRepository = new GetTokenRepositoryProvider(alnorelApplicationComponent);
      this.changeUserPasswordUseCase = rx2.c(UserProfileSettingsModule_ProvideChangeUserPasswordUseCaseFactory.create(privateApi, tokenRepository));
      this.geofencesRepository = rx2.c(UserProfileSettingsModule_ProvideGeofencesRepositoryFactory.create(appContext, gson));
      this.superappManager = new GetSuperappManagerProvider(alnorelApplicationComponent);
      // Log-out draws on five dependencies: accountManager, privateApi, tokenRepository,
      // geofencesRepository and superappManager. All five must be assigned above this line.
      this.appLogOutUseCase = rx2.c(UserProfileSettingsModule_ProvideAppLogOutUseCaseFactory.create(accountManager, privateApi, tokenRepository, geofencesRepository, superappManager));
      this.updateProfileSettingsRepository = rx2.c(UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory.create(privateApi));
      this.updateUserProfileSettingsUseCase = rx2.c(UserProfileSettingsModule_ProvideUpdateUserProfileSettingsUseCaseFactory.create(updateProfileSettingsRepository));
      this.userProfileRepository = new GetUserProfileRepositoryProvider(alnorelApplicationComponent);
      this.getCurrentUserProfileUseCase = rx2.c(UserProfileSettingsModule_ProvideGetCurrentUserProfileUseCaseFactory.create(userProfileRepository));
      this.avatarUpdateUseCase = rx2.c(UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory.create(privateApi, appContext));
      this.careRepository = new GetCareRepositoryProvider(alnorelApplicationComponent);
      this.getAnimatedPreviewsSettingUseCase = rx2.c(UserProfileSettingsModule_ProvideGetAnimatedPreviewsUseCaseFactory.create(careRepository));
      this.setAnimatedPreviewsSettingUseCase = rx2.c(UserProfileSettingsModule_ProvideSetAnimatedPreviewsUseCaseFactory.create(careRepository));
      this.allPersonalCamerasUseCase = new GetAllPersonalCamerasUseCaseProvider(alnorelApplicationComponent);
    }

    private void initializePresenter(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent) {
      // The presenter takes fourteen providers. userProfileRepository comes straight from the
      // application component, while getCurrentUserProfileUseCase is built from it above.
      this.presenter = rx2.c(UserProfileSettingsModule_ProvidePresenterFactory.create(accountManager, coverUpdateUseCase, getNotificationSettingsUseCase, updateNotificationSoundUseCase, errorHandler, changeUserPasswordUseCase, appLogOutUseCase, updateUserProfileSettingsUseCase, getCurrentUserProfileUseCase, avatarUpdateUseCase, getAnimatedPreviewsSettingUseCase, setAnimatedPreviewsSettingUseCase, allPersonalCamerasUseCase, userProfileRepository));
    }

    @Override
    public void inject(UserProfileSettingsFragment userProfileSettingsFragment) {
      injectUserProfileSettingsFragment(userProfileSettingsFragment);
    }

    private UserProfileSettingsFragment injectUserProfileSettingsFragment(
        UserProfileSettingsFragment instance) {
      // Cover and avatar each get their own new PickImageHelper instead of sharing one.
      UserProfileSettingsFragment_MembersInjector.injectCoverPickImageHelper(instance, PickImageHelper_Factory.newInstance());
      UserProfileSettingsFragment_MembersInjector.injectAvatarPickImageHelper(instance, PickImageHelper_Factory.newInstance());
      // The presenter is fetched from its provider at injection time, after both image helpers
      // have been set on the fragment.
      UserProfileSettingsFragment_MembersInjector.injectPresenter(instance, presenter.get());
      UserProfileSettingsFragment_MembersInjector.injectAppDependency(instance, gx7.d(applicationComponent.getAppDependency()));
      return instance;
    }

    /**
     * Each Get*Provider asks the application component again on every get() call and keeps nothing
     * itself. Any reuse of the value is up to the application component or the wrapper placed
     * around the provider.
     */
    private static final class GetAccountManagerProvider implements c48<AccountManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAccountManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AccountManager get() {
        return gx7.d(applicationComponent.getAccountManager());
      }
    }

    private static final class GetPrivateApiProvider implements c48<PrivateApi> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPrivateApiProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PrivateApi get() {
        return gx7.d(applicationComponent.getPrivateApi());
      }
    }

    private static final class GetAppContextProvider implements c48<Context> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAppContextProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public Context get() {
        return gx7.d(applicationComponent.getAppContext());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements c48<SharedPreferences> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SharedPreferences get() {
        return gx7.d(applicationComponent.getPublicSharedPreferences());
      }
    }

    private static final class GetGsonProvider implements c48<ye4> {
      private final AlnorelApplicationComponent applicationComponent;

      GetGsonProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public ye4 get() {
        return gx7.d(applicationComponent.getGson());
      }
    }

    private static final class GetTokenRepositoryProvider implements c48<TokenRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetTokenRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public TokenRepository get() {
        return gx7.d(applicationComponent.getTokenRepository());
      }
    }

    private static final class GetSuperappManagerProvider implements c48<SuperappManager> {
      private final AlnorelApplicationComponent applicationComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public SuperappManager get() {
        return gx7.d(applicationComponent.getSuperappManager());
      }
    }

    private static final class GetUserProfileRepositoryProvider implements c48<UserProfileRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public UserProfileRepository get() {
        return gx7.d(applicationComponent.getUserProfileRepository());
      }
    }

    private static final class GetCareRepositoryProvider implements c48<CareRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetCareRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public CareRepository get() {
        return gx7.d(applicationComponent.getCareRepository());
      }
    }

    private static final class GetAllPersonalCamerasUseCaseProvider implements c48<AllPersonalCamerasUseCase> {
      private final AlnorelApplicationComponent applicationComponent;

      GetAllPersonalCamerasUseCaseProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.applicationComponent = alnorelApplicationComponent;
      }

      @Override
      public AllPersonalCamerasUseCase get() {
        return gx7.d(applicationComponent.getAllPersonalCamerasUseCase());
      }
    }
  }
}
