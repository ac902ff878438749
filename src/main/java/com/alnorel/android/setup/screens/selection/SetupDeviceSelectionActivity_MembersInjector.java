/*
 * Static setters that write the injected Lazy superapp manager and view-model provider straight
 * into a SetupDeviceSelectionActivity's fields, which must therefore be visible from this package.
 */
package com.alnorel.android.setup.screens.selection;

import dagger.Lazy;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;

public final class SetupDeviceSelectionActivity_MembersInjector {
  public static void injectSuperappManagerLazy(SetupDeviceSelectionActivity instance,
      Lazy<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }

  public static void injectViewModelProvider(SetupDeviceSelectionActivity instance,
      Provider<SetupDeviceSelectionViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
