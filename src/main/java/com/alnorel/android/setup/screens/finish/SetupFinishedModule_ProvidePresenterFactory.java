package com.alnorel.android.setup.screens.finish;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;

/**
 * Supplies the presenter; the five providers are passed in this exact order to the module.
 */
public final class SetupFinishedModule_ProvidePresenterFactory implements Factory<SetupFinishedContract.Presenter> {
  private final ViewModelProviderHolder<Context> contextProvider;

  private final ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider;

  private final ViewModelProviderHolder<PetcQueueInfoUseCase> queueInfoUseCaseProvider;

  private final ViewModelProviderHolder<OnboardingTrackerInteractor> trackerInteractorProvider;

  private final ViewModelProviderHolder<SetupFinishedErrorHandler> errorHandlerProvider;

  public SetupFinishedModule_ProvidePresenterFactory(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      ViewModelProviderHolder<OnboardingTrackerInteractor> trackerInteractorProvider,
      ViewModelProviderHolder<SetupFinishedErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    this.trackerInteractorProvider = trackerInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static SetupFinishedModule_ProvidePresenterFactory create(
      ViewModelProviderHolder<Context> contextProvider,
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      ViewModelProviderHolder<OnboardingTrackerInteractor> trackerInteractorProvider,
      ViewModelProviderHolder<SetupFinishedErrorHandler> errorHandlerProvider) {
    return new SetupFinishedModule_ProvidePresenterFactory(contextProvider, cubeUseCaseProvider, queueInfoUseCaseProvider, trackerInteractorProvider, errorHandlerProvider);
  }

  /**
   * errorHandler arrives as Object and is cast to SetupFinishedErrorHandler. get() always passes
   * that type; any other type would throw ClassCastException.
   */
  public static SetupFinishedContract.Presenter providePresenter(Context context,
      CubeUseCase cubeUseCase, PetcQueueInfoUseCase queueInfoUseCase,
      OnboardingTrackerInteractor trackerInteractor, Object errorHandler) {
    return Preconditions.checkNotNullFromProvides(SetupFinishedModule.INSTANCE.providePresenter(context, cubeUseCase, queueInfoUseCase, trackerInteractor, (SetupFinishedErrorHandler) errorHandler));
  }

  @Override
  public SetupFinishedContract.Presenter get() {
    // Every dependency is pulled on each call; the component keeps only one result through
    // DoubleCheck.provider.
    return providePresenter(contextProvider.get(), cubeUseCaseProvider.get(), queueInfoUseCaseProvider.get(), trackerInteractorProvider.get(), errorHandlerProvider.get());
  }
}
