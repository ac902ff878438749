/*
 * Supplies a NavigationContract.Presenter by gathering eleven inputs: ten instances read from
 * holders and one SuperappManager passed as a Lazy. get() resolves the holders in constructor
 * order, wraps the SuperappManager holder with DoubleCheck.lazy, and hands everything to
 * MenuNavigationModule.INSTANCE.provideNavigationPresenter through the static
 * provideMenuNavigationPresenter. No presenter is kept, so each get() builds its inputs and asks
 * the module again. The constructor, create(), the static method and get() all use one parameter
 * order, and all four must be changed together when a dependency is added or removed.
 */
package com.alnorel.android.screens.navigation;

import android.content.SharedPreferences;

import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.account.TokenRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCachedUserProfileUseCase;
import com.alnorel.android.screens.updater.AppUpdateUseCase;
import com.alnorel.android.superapp.SuperappManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideMenuNavigationPresenterFactory
  implements Factory<NavigationContract.Presenter> {
  private final Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider;

  /**
   * This holder is keyed by its full generic type, so it pairs only with a binding for
   * Mapper<Cube, CubeModel>, not with any other Mapper.
   */
  private final Provider<Mapper<Cube, CubeModel>> cubeMapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider;

  private final Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider;

  private final Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider;

  private final Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

  private final Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider;

  /**
   * Unlike the other ten holders, this one is never resolved in get(). It is wrapped, so
   * SuperappManager is resolved only when something calls get() on the Lazy that the module
   * receives.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  /**
   * The constructor stores the holders without calling them, so building this factory creates none
   * of the dependencies. The first resolution happens in get().
   */
  public MenuNavigationModule_ProvideMenuNavigationPresenterFactory(
          Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
          Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
          Provider<SharedPreferences> sharedPreferencesProvider,
          Provider<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider,
          Provider<TokenRepository> tokenRepositoryProvider,
          Provider<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider,
          Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
          Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider,
          Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
          Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
          Provider<SuperappManager> superappManagerProvider) {
    // These are plain assignments: no holder is called or checked here.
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
   * create() only forwards to the constructor, and both take holders rather than instances.
   */
  public static MenuNavigationModule_ProvideMenuNavigationPresenterFactory create(
          Provider<LoadUserWithCubeUseCase> loadUserWithCubeUseCaseProvider,
          Provider<Mapper<Cube, CubeModel>> cubeMapperProvider,
          Provider<SharedPreferences> sharedPreferencesProvider,
          Provider<GetPetJournalNewEventsUseCase> getPetJournalNewEventsUseCaseProvider,
          Provider<TokenRepository> tokenRepositoryProvider,
          Provider<GetCachedUserProfileUseCase> getCachedUserProfileUseCaseProvider,
          Provider<MixpanelSendDataUseCase> mixpanelSendDataUseCaseProvider,
          Provider<MixpanelFlushUseCase> mixpanelFlushUseCaseProvider,
          Provider<AppUpdateUseCase> appUpdateUseCaseProvider,
          Provider<NewFeaturesIndicatorRepository> newFeaturesIndicatorRepositoryProvider,
          Provider<SuperappManager> superappManagerProvider) {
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
   * This is the static route for callers that already hold the ten instances. The last argument
   * must be a Lazy, so such callers wrap SuperappManager themselves, for example with
   * DoubleCheck.lazy over a holder.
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
          Lazy<SuperappManager> superappManager) {
    // The module method called is provideNavigationPresenter, not provideMenuNavigationPresenter.
    // checkNotNull turns a null presenter into a NullPointerException.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideNavigationPresenter(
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
    // Arguments are evaluated left to right. If the fifth, the token holder, throws, the five
    // holders after it are never asked and the DoubleCheck.lazy wrap is skipped. Each call also
    // makes a new Lazy, so two presenters from two get() calls never share a cached
    // SuperappManager through this class.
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
