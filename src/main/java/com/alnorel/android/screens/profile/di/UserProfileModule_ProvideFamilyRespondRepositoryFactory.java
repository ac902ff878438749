package com.alnorel.android.screens.profile.di;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

/**
 * Factory for IFamilyInviteRespondRepository. Its only input is PrivateApi.
 */
public final class UserProfileModule_ProvideFamilyRespondRepositoryFactory implements ag3<IFamilyInviteRespondRepository> {
  private final d48<PrivateApi> privateApiProvider;

  public UserProfileModule_ProvideFamilyRespondRepositoryFactory(
      d48<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static UserProfileModule_ProvideFamilyRespondRepositoryFactory create(
        d48<PrivateApi> privateApiProvider) {
    return new UserProfileModule_ProvideFamilyRespondRepositoryFactory(privateApiProvider);
  }

  /**
   * The factory method is named provideFamilyRespondRepository but calls
   * provideFamilyInviteRespondRepository on the module. A rename in UserProfileModule must be
   * mirrored here.
   */
  public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi privateApi) {
    return gx7.e(UserProfileModule.instance.provideFamilyInviteRespondRepository(privateApi));
  }

  @Override public IFamilyInviteRespondRepository get() {
    return provideFamilyRespondRepository(privateApiProvider.get());
  }
}
