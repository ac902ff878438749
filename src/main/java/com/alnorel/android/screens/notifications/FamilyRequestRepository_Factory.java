/*
 * Supplies FamilyRequestRepository instances. create stores a provider of the model.network
 * PrivateApi, and each get call builds a new repository around whatever API that provider returns
 * at that moment.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

import com.alnorel.android.model.network.PrivateApi;

import javax.inject.Provider;

public final class FamilyRequestRepository_Factory implements Factory<FamilyRequestRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private FamilyRequestRepository_Factory(Provider<PrivateApi> privateApiProvider) {
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public FamilyRequestRepository get() {
    // Nothing is cached here, so two get calls give two distinct repositories.
    return new FamilyRequestRepository(privateApiProvider.get());
  }

  public static Factory<FamilyRequestRepository> create(Provider<PrivateApi> privateApiProvider) {
    return new FamilyRequestRepository_Factory(privateApiProvider);
  }
}
