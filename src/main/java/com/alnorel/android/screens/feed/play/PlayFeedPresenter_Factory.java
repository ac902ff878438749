/*
 * Builds PlayFeedPresenter instances for Dagger from four stored providers. create is the only way
 * to get a factory, because the constructor is private. Each get call takes a use case pair and an
 * error handler from the providers, constructs a presenter, then runs the members injector on it.
 * Because injection follows construction, fields set by the injector are not available inside the
 * presenter's constructor.
 */
package com.alnorel.android.screens.feed.play;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.screens.cubes.horizontal.PublicCubesUseCase;

import javax.inject.Provider;

public final class PlayFeedPresenter_Factory implements Factory<PlayFeedPresenter> {
  private final MembersInjector<PlayFeedPresenter> membersInjector;

  private final Provider<PublicCubesUseCase> publicCubesUseCaseProvider;

  private final Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;

  private final Provider<PlayFeedErrorHandler> errorHandlerProvider;

  private PlayFeedPresenter_Factory(
      MembersInjector<PlayFeedPresenter> membersInjector,
      Provider<PublicCubesUseCase> publicCubesUseCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<PlayFeedErrorHandler> errorHandlerProvider) {
    // These checks use assert, so they run only when assertions are enabled; otherwise a null
    // provider fails later, at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert publicCubesUseCaseProvider != null;
    this.publicCubesUseCaseProvider = publicCubesUseCaseProvider;
    assert queueInfoUseCaseProvider != null;
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PlayFeedPresenter get() {
    var instance = new PlayFeedPresenter(publicCubesUseCaseProvider.get(), queueInfoUseCaseProvider.get(), errorHandlerProvider.get());
    // Construction comes first so the presenter's own null checks see the provided values; the
    // injector then sets package-visible fields on the finished object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PlayFeedPresenter> create(
      MembersInjector<PlayFeedPresenter> membersInjector,
      Provider<PublicCubesUseCase> publicCubesUseCaseProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<PlayFeedErrorHandler> errorHandlerProvider) {
    return new PlayFeedPresenter_Factory(
        membersInjector,
        publicCubesUseCaseProvider,
        queueInfoUseCaseProvider,
        errorHandlerProvider);
  }
}
