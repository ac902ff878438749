package com.alnorel.android.push.action;

import com.symetec.NullChecks;
import com.symetec.ProvisionFactory;
import com.symetec.ValueProvider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Supplies the invite-response repository from FamilyInviteActionModule, with PrivateApi as its
 * input.
 */
public final class FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory implements ProvisionFactory<IFamilyInviteRespondRepository> {
  private final ValueProvider<PrivateApi> apiProvider;

  public FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory(
      ValueProvider<PrivateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public IFamilyInviteRespondRepository get() {
    // The API is fetched from its provider on every call.
    return provideFamilyRespondRepository(apiProvider.get());
  }

  public static FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory create(
      ValueProvider<PrivateApi> apiProvider) {
    return new FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory(apiProvider);
  }

  /**
   * The module result goes through checkFromProvides.
   */
  public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi api) {
    return NullChecks.checkFromProvides(FamilyInviteActionModule.INSTANCE.provideFamilyInviteRespondRepository(api));
  }
}
