/*
 * Builds FamilyInviteRespondRepository objects when asked. create wraps a provider of the
 * core.network PrivateApi, and each get call asks that provider for an API and hands it to a new
 * repository.
 */
package com.alnorel.android.screens.notifications;

import dagger.internal.Factory;

import com.alnorel.android.core.network.PrivateApi;

import javax.inject.Provider;

public final class FamilyInviteRespondRepository_Factory implements Factory<FamilyInviteRespondRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private FamilyInviteRespondRepository_Factory(Provider<PrivateApi> privateApiProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get.
    assert privateApiProvider != null;
    this.privateApiProvider = privateApiProvider;
  }

  @Override
  public FamilyInviteRespondRepository get() {
    return new FamilyInviteRespondRepository(privateApiProvider.get());
  }

  public static Factory<FamilyInviteRespondRepository> create(
      Provider<PrivateApi> privateApiProvider) {
    return new FamilyInviteRespondRepository_Factory(privateApiProvider);
  }
}
