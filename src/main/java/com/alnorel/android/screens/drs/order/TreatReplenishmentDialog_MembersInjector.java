/*
 * Fills the presenter field of TreatReplenishmentDialog from a presenter provider. create wraps
 * the provider, and injectMembers rejects a null dialog before assigning the field.
 */
package com.alnorel.android.screens.drs.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatReplenishmentDialog_MembersInjector implements MembersInjector<TreatReplenishmentDialog> {
  private final Provider<TreatReplenishmentPresenter> presenterProvider;

  private TreatReplenishmentDialog_MembersInjector(Provider<TreatReplenishmentPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TreatReplenishmentDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call; whether repeated injections share one presenter
    // depends on that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TreatReplenishmentDialog> create(Provider<TreatReplenishmentPresenter> presenterProvider) {  
      return new TreatReplenishmentDialog_MembersInjector(presenterProvider);
  }
}
