/*
 * Supplies the game screen presenter that GameModule.INSTANCE.providePresenter builds from five
 * collaborators: the compose and state dispatcher use cases, the effects helper, the queue info
 * use case and the onboarding tracker interactor. All five are fetched eagerly on each get(), none
 * lazily, so asking for a presenter also runs every one of those providers. The result is typed as
 * GameContract.Presenter, the interface GamePresenterImpl implements.
 */
package com.alnorel.android.screens.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.play.usecases.GameComposeUseCase;
import com.alnorel.android.screens.play.usecases.GameStatesDispatcherUseCase;
import com.alnorel.android.screens.settings.GameEffectsHelper;

/**
 * Builds GameContract.Presenter through GameModule.INSTANCE. The factory holds no presenter, so
 * each get() yields whatever the module returns for freshly fetched dependencies.
 */
public final class GameModule_ProvidePresenterFactory implements Factory<GameContract.Presenter> {
  private final Provider<GameComposeUseCase> gameComposeUseCaseProvider;

  private final Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider;

  private final Provider<GameEffectsHelper> gameEffectsHelperProvider;

  private final Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider;

  private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  public GameModule_ProvidePresenterFactory(
      Provider<GameComposeUseCase> gameComposeUseCaseProvider,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider,
      Provider<GameEffectsHelper> gameEffectsHelperProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    this.gameComposeUseCaseProvider = gameComposeUseCaseProvider;
    this.gameStatesDispatcherUseCaseProvider = gameStatesDispatcherUseCaseProvider;
    this.gameEffectsHelperProvider = gameEffectsHelperProvider;
    this.petcQueueInfoUseCaseProvider = petcQueueInfoUseCaseProvider;
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
  }

  /**
   * Static entry point that stores five providers without calling any of them, so no dependency is
   * built until get().
   */
  public static GameModule_ProvidePresenterFactory create(
      Provider<GameComposeUseCase> gameComposeUseCaseProvider,
      Provider<GameStatesDispatcherUseCase> gameStatesDispatcherUseCaseProvider,
      Provider<GameEffectsHelper> gameEffectsHelperProvider,
      Provider<PetcQueueInfoUseCase> petcQueueInfoUseCaseProvider,
      Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider) {
    return new GameModule_ProvidePresenterFactory(gameComposeUseCaseProvider, gameStatesDispatcherUseCaseProvider, gameEffectsHelperProvider, petcQueueInfoUseCaseProvider, onboardingTrackerActionInteractorProvider);
  }

  /**
   * Passes the five dependencies straight through. A null from the module becomes a
   * NullPointerException via Preconditions.checkNotNull, so callers never receive a null
   * presenter.
   */
  public static GameContract.Presenter providePresenter(GameComposeUseCase gameComposeUseCase,
      GameStatesDispatcherUseCase gameStatesDispatcherUseCase,
      GameEffectsHelper gameEffectsHelper, PetcQueueInfoUseCase petcQueueInfoUseCase,
      OnboardingTrackerActionInteractor onboardingTrackerActionInteractor) {
    return Preconditions.checkNotNull(GameModule.INSTANCE.providePresenter(gameComposeUseCase, gameStatesDispatcherUseCase, gameEffectsHelper, petcQueueInfoUseCase, onboardingTrackerActionInteractor));
  }

  @Override
  public GameContract.Presenter get() {
    // Providers are called in parameter order, from the compose use case to the onboarding
    // interactor. All five parameter types differ, so the compiler rejects any swapped argument.
    return providePresenter(gameComposeUseCaseProvider.get(), gameStatesDispatcherUseCaseProvider.get(), gameEffectsHelperProvider.get(), petcQueueInfoUseCaseProvider.get(), onboardingTrackerActionInteractorProvider.get());
  }
}
