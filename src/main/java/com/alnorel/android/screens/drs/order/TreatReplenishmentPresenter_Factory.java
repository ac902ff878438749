/*
 * Creates a new TreatReplenishmentPresenter on every get call. It passes the use case and error
 * handler from their providers to the constructor. It then runs the members injector on the new
 * instance before returning it. create is the only way to build the factory, and each of the three
 * dependencies is asserted non-null.
 */
package com.alnorel.android.screens.drs.order;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.drs.OrderTreatsUseCase;

import javax.inject.Provider;

public final class TreatReplenishmentPresenter_Factory implements Factory<TreatReplenishmentPresenter> {
  private final MembersInjector<TreatReplenishmentPresenter> membersInjector;
  private final Provider<OrderTreatsUseCase> useCaseProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  private TreatReplenishmentPresenter_Factory(MembersInjector<TreatReplenishmentPresenter> membersInjector, Provider<OrderTreatsUseCase> useCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public TreatReplenishmentPresenter get() {    
    // A null use case or error handler from a provider makes the constructor throw
    // IllegalArgumentException.
    var instance = new TreatReplenishmentPresenter(useCaseProvider.get(), errorHandlerProvider.get());
    // Member injection runs after construction, so fields filled here are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TreatReplenishmentPresenter> create(MembersInjector<TreatReplenishmentPresenter> membersInjector, Provider<OrderTreatsUseCase> useCaseProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    return new TreatReplenishmentPresenter_Factory(membersInjector, useCaseProvider, errorHandlerProvider);
  }
}
