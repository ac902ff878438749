/*
 * A dagger Factory that builds a new FavoriteCubeListPresenter on each get. It pulls each
 * dependency from its Provider, passes them to the constructor in the order error handler, queue
 * info use case, list use case, delete use case, and then runs the members injector on the new
 * instance. The constructor is private, so instances come only from create.
 */
package com.alnorel.android.screens.cubes;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;

import javax.inject.Provider;

public final class FavoriteCubeListPresenter_Factory implements Factory<FavoriteCubeListPresenter> {
  private final MembersInjector<FavoriteCubeListPresenter> membersInjector;
  private final Provider<CubeListErrorHandler> errorHandlerProvider;
  private final Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider;
  private final Provider<FavoriteCubeListUseCase> useCaseProvider;
  private final Provider<DeleteFavoriteCubeUseCase> deleteUseCaseProvider;

  private FavoriteCubeListPresenter_Factory(
      MembersInjector<FavoriteCubeListPresenter> membersInjector,
      Provider<CubeListErrorHandler> errorHandlerProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<FavoriteCubeListUseCase> useCaseProvider,
      Provider<DeleteFavoriteCubeUseCase> deleteUseCaseProvider) {  
    // These asserts only run when assertions are enabled. Without them, a null provider is stored
    // and fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert queueInfoUseCaseProvider != null;
    this.queueInfoUseCaseProvider = queueInfoUseCaseProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert deleteUseCaseProvider != null;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
  }

  @Override
  public FavoriteCubeListPresenter get() {  
    // Every call asks each provider again, so whether instances are shared depends on how each
    // provider is scoped. Nulls from the checked providers make the presenter constructor throw
    // IllegalArgumentException.
    var instance = new FavoriteCubeListPresenter(errorHandlerProvider.get(), queueInfoUseCaseProvider.get(), useCaseProvider.get(), deleteUseCaseProvider.get());
    // Field injection runs after construction, so injected fields are set only once the
    // constructor's null checks have passed.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FavoriteCubeListPresenter> create(
      MembersInjector<FavoriteCubeListPresenter> membersInjector,
      Provider<CubeListErrorHandler> errorHandlerProvider,
      Provider<PetcQueueInfoUseCase> queueInfoUseCaseProvider,
      Provider<FavoriteCubeListUseCase> useCaseProvider,
      Provider<DeleteFavoriteCubeUseCase> deleteUseCaseProvider) {  
    return new FavoriteCubeListPresenter_Factory(
        membersInjector,
        errorHandlerProvider ,
        queueInfoUseCaseProvider ,
        useCaseProvider ,
        deleteUseCaseProvider );
  }
}
