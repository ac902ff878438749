/*
 * Assembles a SuperappDeviceMessageHandler typed on UiEvent and UiEffect from seven collaborators.
 * The constructor and create() only store providers. get() resolves all seven and passes them to
 * the static method, which calls the shared DeviceParentDependenciesModule.INSTANCE and rejects a
 * null result. Nothing is cached, so each get() reads every provider and asks the module again.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.symetec.ConnectEffect.UiEffect;
import com.symetec.Navigation.UiEvent;
import javax.inject.Provider;
import com.alnorel.android.core.network.SuperappApi;
import com.alnorel.android.repositories.DeleteCubeFriendRepository;
import com.alnorel.android.screens.camera.settings.CubeUseCase;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.superapp.SuperappDeviceMessageHandler;
import com.alnorel.android.superapp.tracker.SurveyMessagesHandler;

/**
 * The handler's two type arguments are the nested types Navigation.UiEvent and
 * ConnectEffect.UiEffect, imported by their simple names. Another single-type import of a UiEvent
 * or UiEffect would clash with them and fail to compile.
 */
public final class DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory implements Factory<SuperappDeviceMessageHandler<UiEvent, UiEffect>> {
  private final Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

  private final Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider;

  private final Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider;

  private final Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider;

  private final Provider<SurveyMessagesHandler> surveyMessagesHandlerProvider;

  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<SuperappApi> superappApiProvider;

  /**
   * The parameter order here, in create(), in the static method and in the module call is the same
   * seven-slot sequence. Each slot has its own type, so swapping two arguments is caught by the
   * compiler unless one type is assignable to the other.
   */
  public DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory(Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider, Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider, Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider, Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider, Provider<SurveyMessagesHandler> surveyMessagesHandlerProvider, Provider<CubeUseCase> cubeUseCaseProvider, Provider<SuperappApi> superappApiProvider) {
    this.onboardingTrackerActionInteractorProvider = onboardingTrackerActionInteractorProvider;
    this.familyInviteRespondRepositoryProvider = familyInviteRespondRepositoryProvider;
    this.onboardingTrackerInteractorProvider = onboardingTrackerInteractorProvider;
    this.deleteCubeFriendRepositoryProvider = deleteCubeFriendRepositoryProvider;
    this.surveyMessagesHandlerProvider = surveyMessagesHandlerProvider;
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.superappApiProvider = superappApiProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory create(Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider, Provider<IFamilyInviteRespondRepository> familyInviteRespondRepositoryProvider, Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider, Provider<DeleteCubeFriendRepository> deleteCubeFriendRepositoryProvider, Provider<SurveyMessagesHandler> surveyMessagesHandlerProvider, Provider<CubeUseCase> cubeUseCaseProvider, Provider<SuperappApi> superappApiProvider) {
    return new DeviceParentDependenciesModule_ProvideTrackerMessagesHandlerFactory(onboardingTrackerActionInteractorProvider, familyInviteRespondRepositoryProvider, onboardingTrackerInteractorProvider, deleteCubeFriendRepositoryProvider, surveyMessagesHandlerProvider, cubeUseCaseProvider, superappApiProvider);
  }

  /**
   * Takes already resolved objects, so callers that hold them can build the handler without
   * providers. A null from the module becomes a NullPointerException here.
   */
  public static SuperappDeviceMessageHandler<UiEvent, UiEffect> provideTrackerMessagesHandler(OnboardingTrackerActionInteractor onboardingTrackerActionInteractor, IFamilyInviteRespondRepository familyInviteRespondRepository, OnboardingTrackerInteractor onboardingTrackerInteractor, DeleteCubeFriendRepository deleteCubeFriendRepository, SurveyMessagesHandler surveyMessagesHandler, CubeUseCase cubeUseCase, SuperappApi superappApi) {
    return Preconditions.checkNotNullFromProvides(DeviceParentDependenciesModule.INSTANCE.provideTrackerMessagesHandler(onboardingTrackerActionInteractor, familyInviteRespondRepository, onboardingTrackerInteractor, deleteCubeFriendRepository, surveyMessagesHandler, cubeUseCase, superappApi));
  }

  @Override
  public SuperappDeviceMessageHandler<UiEvent, UiEffect> get() {
    // Java evaluates these arguments left to right, so the providers are read in declaration
    // order. If one throws, the ones after it are never asked and the module is not called.
    return provideTrackerMessagesHandler(onboardingTrackerActionInteractorProvider.get(), familyInviteRespondRepositoryProvider.get(), onboardingTrackerInteractorProvider.get(), deleteCubeFriendRepositoryProvider.get(), surveyMessagesHandlerProvider.get(), cubeUseCaseProvider.get(), superappApiProvider.get());
  }
}
