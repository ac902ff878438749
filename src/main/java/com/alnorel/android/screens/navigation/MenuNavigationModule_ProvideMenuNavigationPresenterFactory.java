package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;

import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase;
import com.alnorel.android.screens.updater.AppUpdateUseCase;
import com.alnorel.android.superapp.SuperappManager;
import com.symetec.DoubleCheck;
import com.symetec.LazyProvider;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Builds the navigation presenter from eleven dependencies. Ten are resolved when get() runs, and
 * SuperappManager is passed lazily.
 */
public final class MenuNavigationModule_ProvideMenuNavigationPresenterFactory
  implements ProvisionFactory<NavigationContract.Presenter> {
  private final ViewModelProviderHolder<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  private final ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeMapperProvider;

  private final ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider;

  private final ViewModelProviderHolder<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider;

  private final ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider;

  private final ViewModelProviderHolder<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider;

  private final ViewModelProviderHolder<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider;

  private final ViewModelProviderHolder<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider;

  private final ViewModelProviderHolder<AppUpdateUseCase> appUpdateUseCaseProvider;

  private final ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  /**
   * This holder is stored like the others but is never read directly in get(). It is handed to
   * DoubleCheck.lazy instead.
   */
  private final ViewModelProviderHolder<SuperappManager> superappManagerProvider;

  /**
   * The constructor only stores the holders. No holder is asked for a value until get() runs, so
   * building the factory has no side effects on the dependencies.
   */
  public MenuNavigationModule_ProvideMenuNavigationPresenterFactory(
          ViewModelProviderHolder<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
          ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeMapperProvider,
          ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider,
          ViewModelProviderHolder<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider,
          ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
          ViewModelProviderHolder<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider,
          ViewModelProviderHolder<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
          ViewModelProviderHolder<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider,
          ViewModelProviderHolder<AppUpdateUseCase> appUpdateUseCaseProvider,
          ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
          ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    this.loadUserWithCubeUseCaseProvider = loadUserWithCubeUseCaseProvider;
    this.cubeMapperProvider = cubeMapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.getPetJournalNewEventsUseCaseProvider = getPetJournalNewEventsUseCaseProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.getCachedUserProfileUseCaseProvider = getCachedUserProfileUseCaseProvider;
    this.mixpanelSendDataUseCaseProvider = mixpanelSendDataUseCaseProvider;
    this.mixpanelFlushUseCaseProvider = mixpanelFlushUseCaseProvider;
    this.appUpdateUseCaseProvider = appUpdateUseCaseProvider;
    this.newFeaturesIndicatorRepositoryProvider = newFeaturesIndicatorRepositoryProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  /**
   * Equivalent to the constructor, with the same parameter order. Adding a dependency means
   * changing the fields, both signatures and get() together.
   */
  public static MenuNavigationModule_ProvideMenuNavigationPresenterFactory create(
          ViewModelProviderHolder<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
          ViewModelProviderHolder<Mapper<Cube, CubeModel>> cubeMapperProvider,
          ViewModelProviderHolder<SharedPreferences> sharedPreferencesProvider,
          ViewModelProviderHolder<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider,
          ViewModelProviderHolder<TokenRepository> tokenRepositoryProvider,
          ViewModelProviderHolder<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider,
          ViewModelProviderHolder<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
          ViewModelProviderHolder<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider,
          ViewModelProviderHolder<AppUpdateUseCase> appUpdateUseCaseProvider,
          ViewModelProviderHolder<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
          ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    return new MenuNavigationModule_ProvideMenuNavigationPresenterFactory(
            loadUserWithCubeUseCaseProvider,
            cubeMapperProvider,
            sharedPreferencesProvider,
            getPetJournalNewEventsUseCaseProvider,
            tokenRepositoryProvider,
            getCachedUserProfileUseCaseProvider,
            mixpanelSendDataUseCaseProvider,
            mixpanelFlushUseCaseProvider,
            appUpdateUseCaseProvider,
            newFeaturesIndicatorRepositoryProvider,
            superappManagerProvider);
  }

  /**
   * The parameter order must match provideNavigationPresenter in the module. Every type here is
   * distinct, so a reordering is caught at compile time.
   */
  public static NavigationContract.Presenter provideMenuNavigationPresenter(
          LoadUserWithCubeUseCase loadUserWithCubeUseCase,
          Mapper<Cube, CubeModel> cubeMapper,
          SharedPreferences sharedPreferences,
          GetPetJournalNewEventsUseCase getPetJournalNewEventsUseCase,
          TokenRepository tokenRepository,
          GetCachedUserProfileUseCase getCachedUserProfileUseCase,
          MixpanelSendDataUseCase mixpanelSendDataUseCase,
          MixpanelFlushUseCase mixpanelFlushUseCase,
          AppUpdateUseCase appUpdateUseCase,
          NewFeaturesIndicatorRepository newFeaturesIndicatorRepository,
          LazyProvider<SuperappManager> superappManager) {
    // Note that the module method is provideNavigationPresenter, not
    // provideMenuNavigationPresenter. The result is passed through checkNotNull.
    return Preconditions.checkNotNull(MenuNavigationModule.instance.provideNavigationPresenter(
            loadUserWithCubeUseCase,
            cubeMapper,
            sharedPreferences,
            getPetJournalNewEventsUseCase,
            tokenRepository,
            getCachedUserProfileUseCase,
            mixpanelSendDataUseCase,
            mixpanelFlushUseCase,
            appUpdateUseCase,
            newFeaturesIndicatorRepository,
            superappManager));
  }

  @Override
  public NavigationContract.Presenter get() {
    // Arguments are evaluated left to right. If loading one dependency throws, the later holders
    // are not asked and no presenter is built. Only SuperappManager stays unresolved, because
    // DoubleCheck.lazy wraps its holder.
    return provideMenuNavigationPresenter(
            loadUserWithCubeUseCaseProvider.get(),
            cubeMapperProvider.get(),
            sharedPreferencesProvider.get(),
            getPetJournalNewEventsUseCaseProvider.get(),
            tokenRepositoryProvider.get(),
            getCachedUserProfileUseCaseProvider.get(),
            mixpanelSendDataUseCaseProvider.get(),
            mixpanelFlushUseCaseProvider.get(),
            appUpdateUseCaseProvider.get(),
            newFeaturesIndicatorRepositoryProvider.get(),
            DoubleCheck.lazy(superappManagerProvider));
  }
}
