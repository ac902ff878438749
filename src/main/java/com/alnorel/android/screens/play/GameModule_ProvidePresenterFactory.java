package com.alnorel.android.screens.play;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.usecases.GameComposeUseCase;
import com.alnorel.android.screens.play.usecases.GameStatesDispatcherUseCase;
import com.alnorel.android.screens.settings.GameEffectsHelper;

/**
 * Builds GameContract.Presenter through GameModule.instance. The factory holds no presenter, so
 * each get() yields whatever the module returns for freshly fetched dependencies.
 */
public final class GameModule_ProvidePresenterFactory implements Factory<GameContract.Presenter> {
  private final ViewModelProviderHolder<GameComposeUseCase> gameComposeUseCaseProvider;

  private final ViewModelProviderHolder<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider;

  private final ViewModelProviderHolder<GameEffectsHelper> gameEffectsHelperProvider;

  private final ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  public GameModule_ProvidePresenterFactory(
      ViewModelProviderHolder<GameComposeUseCase> gameComposeUseCaseProvider,
      ViewModelProviderHolder<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider,
      ViewModelProviderHolder<GameEffectsHelper> gameEffectsHelperProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    this.gameComposeUseCaseProvider = gameComposeUseCaseProvider;
    this.gameStatesDispatcherUseCaseProvider = gameStatesDispatcherUseCaseProvider;
    this.gameEffectsHelperProvider = gameEffectsHelperProvider;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
  }

  public static GameModule_ProvidePresenterFactory create(
      ViewModelProviderHolder<GameComposeUseCase> gameComposeUseCaseProvider,
      ViewModelProviderHolder<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider,
      ViewModelProviderHolder<GameEffectsHelper> gameEffectsHelperProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      ViewModelProviderHolder<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    return new GameModule_ProvidePresenterFactory(gameComposeUseCaseProvider, gameStatesDispatcherUseCaseProvider, gameEffectsHelperProvider, petcQueueInfoUseCaseProvider, onboardingTrackerActionInteractorProvider);
  }

  public static GameContract.Presenter providePresenter(GameComposeUseCase gameComposeUseCase,
      GameStatesDispatcherUseCase gameStatesDispatcherUseCase,
      GameEffectsHelper gameEffectsHelper, PetcQueueInfoUseCase petcQueueInfoUseCase,
      OnboardingTrackerActionInteractor onboardingTrackerActionInteractor) {
    // A null presenter from the module is rejected here by checkNotNull.
    return Preconditions.checkNotNull(GameModule.instance.providePresenter(gameComposeUseCase, gameStatesDispatcherUseCase, gameEffectsHelper, petcQueueInfoUseCase, onboardingTrackerActionInteractor));
  }

  @Override
  public GameContract.Presenter get() {
    // All five dependencies are fetched eagerly, left to right in argument order. None is lazy, so
    // each get() calls all five providers before the module is invoked.
    return providePresenter(gameComposeUseCaseProvider.get(), gameStatesDispatcherUseCaseProvider.get(), gameEffectsHelperProvider.get(), petcQueueInfoUseCaseProvider.get(), onboardingTrackerActionInteractorProvider.get());
  }
}
