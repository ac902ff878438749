/*
 * Builds the setup-finished presenter via SetupFinishedModule.INSTANCE.providePresenter. Its
 * inputs are a context, a cube use case, a queue-info use case, an onboarding tracker interactor
 * and an error handler. get() resolves all five providers in field order on each call, so laziness
 * and sharing depend on which of them are cached. A null presenter from the module throws a
 * NullPointerException.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;

public final class SetupFinishedModule_ProvidePresenterFactory implements Factory<SetupFinishedContract.Presenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;

  private final Provider<OnboardingTrackerInteractor> trackerInteractorProvider;

  private final Provider<SetupFinishedErrorHandler> errorHandlerProvider;

  public SetupFinishedModule_ProvidePresenterFactory(
      Provider<Context> contextProvider,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<OnboardingTrackerInteractor> trackerInteractorProvider,
      Provider<SetupFinishedErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    this.trackerInteractorProvider = trackerInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SetupFinishedModule_ProvidePresenterFactory create(
      Provider<Context> contextProvider,
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<OnboardingTrackerInteractor> trackerInteractorProvider,
      Provider<SetupFinishedErrorHandler> errorHandlerProvider) {
    return new SetupFinishedModule_ProvidePresenterFactory(contextProvider, cubeUseCaseProvider, queueInfoUseCaseProvider, trackerInteractorProvider, errorHandlerProvider);
  }

  /**
   * errorHandler is typed Object and cast to SetupFinishedErrorHandler before the module call. Any
   * other type therefore throws a ClassCastException at runtime instead of failing to compile.
   */
  public static SetupFinishedContract.Presenter providePresenter(Context context,
      CubeUseCase cubeUseCase, PetcQueueInfoUseCase queueInfoUseCase,
      OnboardingTrackerInteractor trackerInteractor, Object errorHandler) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.providePresenter(context, cubeUseCase, queueInfoUseCase, trackerInteractor, (SetupFinishedErrorHandler) errorHandler));
  }

  @Override
  public SetupFinishedContract.Presenter get() {
    // All five dependencies are resolved before the module runs, so a failure in any of them
    // aborts presenter creation.
    return providePresenter(contextProvider.get(), cubeUseCaseProvider.get(), queueInfoUseCaseProvider.get(), trackerInteractorProvider.get(), errorHandlerProvider.get());
  }
}
