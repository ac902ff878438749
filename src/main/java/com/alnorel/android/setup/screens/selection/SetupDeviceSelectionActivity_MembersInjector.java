package com.alnorel.android.setup.screens.selection;

import com.symetec.cf5;
import com.symetec.d48;
import com.symetec.j66;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Writes straight into the activity's fields. superappManagerLazy and viewModelProvider must stay
 * visible to this package and keep these names.
 */
public final class SetupDeviceSelectionActivity_MembersInjector implements j66<SetupDeviceSelectionActivity> {
  public static void injectSuperappManagerLazy(SetupDeviceSelectionActivity instance,
      cf5<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }

  public static void injectViewModelProvider(SetupDeviceSelectionActivity instance,
      d48<SetupDeviceSelectionViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
