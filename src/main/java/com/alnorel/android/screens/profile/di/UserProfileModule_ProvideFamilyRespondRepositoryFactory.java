/*
 * Supplies IFamilyInviteRespondRepository from a PrivateApi provider through
 * UserProfileModule.INSTANCE, throwing NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.profile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;

public final class UserProfileModule_ProvideFamilyRespondRepositoryFactory implements Factory<IFamilyInviteRespondRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  public UserProfileModule_ProvideFamilyRespondRepositoryFactory(
      Provider<PrivateApi> privateApiProvider) {
    this.privateApiProvider = privateApiProvider;
  }

  public static UserProfileModule_ProvideFamilyRespondRepositoryFactory create(
        Provider<PrivateApi> privateApiProvider) {
    return new UserProfileModule_ProvideFamilyRespondRepositoryFactory(privateApiProvider);
  }

  /**
   * Delegates to the module method named provideFamilyInviteRespondRepository, which is the name
   * to look for in UserProfileModule.
   */
  public static IFamilyInviteRespondRepository provideFamilyRespondRepository(PrivateApi privateApi) {
    return Preconditions.checkNotNullFromProvides(UserProfileModule.INSTANCE.provideFamilyInviteRespondRepository(privateApi));
  }

  @Override public IFamilyInviteRespondRepository get() {
    // Resolves a fresh PrivateApi on every call; in the component, a DoubleCheck wrapper means
    // this runs once.
    return provideFamilyRespondRepository(privateApiProvider.get());
  }
}
