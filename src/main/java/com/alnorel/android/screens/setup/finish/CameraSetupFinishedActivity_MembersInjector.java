/*
 * Injects members into CameraSetupFinishedActivity: the static create method wraps a presenter
 * provider, and each injectMembers call assigns that provider's value to the inherited presenter
 * field.
 */
package com.alnorel.android.screens.setup.finish;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CameraSetupFinishedActivity_MembersInjector		implements MembersInjector<CameraSetupFinishedActivity> {
  private final Provider<SetupFinishedContract.Presenter> presenterProvider;
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  @Override
	public final void injectMembers(CameraSetupFinishedActivity instance) {

    SetupFinishedActivity setupFinishedActivity = instance;
	    // Injecting into null fails fast with NullPointerException, leaving nothing half-assigned.
	    if (setupFinishedActivity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    setupFinishedActivity.presenter = presenterProvider.get();
  }

  private CameraSetupFinishedActivity_MembersInjector(Provider<SetupFinishedContract.Presenter> presenterProvider) {

    // Since assertionsOff is fixed at true, this check is skipped and the provider, even null, is
    // kept unchanged.
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraSetupFinishedActivity> create(Provider<SetupFinishedContract.Presenter> presenterProvider) {

	        return new CameraSetupFinishedActivity_MembersInjector(presenterProvider);
  }
}
