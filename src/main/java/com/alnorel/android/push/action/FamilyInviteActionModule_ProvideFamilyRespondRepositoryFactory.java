/*
 * Dagger factory for IFamilyInviteRespondRepository. get takes a PrivateApi from its provider and
 * hands it to the module singleton's repository method. create wraps a provider for the component.
 * The component memoizes this factory, so the accept and decline use cases share one repository.
 */
package com.alnorel.android.push.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory implements Factory<IFamilyInviteRespondRepository> {
  private final Provider<PrivateApi> apiProvider;

  public FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory(
      Provider<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IFamilyInviteRespondRepository get() {
    // Resolves the API each time; in the component that provider asks the core component on every
    // call.
    return provideFamilyRespondRepository(apiProvider.get());
  }

  public static FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory create(
      Provider<PrivateApi> apiProvider) {
    return new FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory(apiProvider);
  }

  public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi api) {
    // Fails fast if the module returns null for the repository.
    return Preconditions.checkNotNullFromProvides(FamilyInviteActionModule.INSTANCE.provideFamilyInviteRespondRepository(api));
  }
}
