package com.alnorel.android.superapp.ui.setup.petselection;

import com.symetec.BaseProvider;
import com.symetec.LazyProvider;
import com.symetec.MembersInjector;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Assigns activity fields directly, so both need package access. Each call overwrites the earlier
 * value.
 */
public final class SuperappPetSelectionActivity_MembersInjector implements MembersInjector<SuperappPetSelectionActivity> {
  /**
   * The holder is stored unresolved, so the manager is fetched only when the activity first asks.
   */
  public static void setSuperappManager(SuperappPetSelectionActivity instance,
      LazyProvider<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }

  public static void setViewModel(SuperappPetSelectionActivity instance,
      BaseProvider<SuperappPetSelectionViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
