/*
 * Produces an OrderTreatsUseCase on each get call. The repository is taken from its provider and
 * passed to the module's static provide method, and the result is checked for null. create is the
 * only way to build the factory, because the constructor is private.
 */
package com.alnorel.android.screens.drs.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.TreatReorderingRepository;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;

import javax.inject.Provider;

public final class TreatReplenishmentModule_ProvideOrderTreatsUseCaseFactory implements Factory<OrderTreatsUseCase> {
  private final TreatReplenishmentModule module;
  private final Provider<TreatReorderingRepository> repositoryProvider;

  private TreatReplenishmentModule_ProvideOrderTreatsUseCaseFactory(TreatReplenishmentModule module, Provider<TreatReorderingRepository> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderTreatsUseCase get() {    
    // Dagger's checkNotNull throws a NullPointerException carrying this message if the provide
    // method returns null; since that method either throws or returns a new object, the check
    // passes whenever it returns.
    return Preconditions.checkNotNull(
        TreatReplenishmentModule.provideOrderTreatsUseCase(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderTreatsUseCase> create(TreatReplenishmentModule module, Provider<TreatReorderingRepository> repositoryProvider) {  
    return new TreatReplenishmentModule_ProvideOrderTreatsUseCaseFactory(module, repositoryProvider);
  }
}
