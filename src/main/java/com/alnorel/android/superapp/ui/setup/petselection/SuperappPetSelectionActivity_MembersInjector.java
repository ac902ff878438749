/*
 * Writes the pet selection activity's two injected fields, the view model provider and the lazy
 * manager handle; the pet selection component calls both during inject.
 */
package com.alnorel.android.superapp.ui.setup.petselection;

import dagger.Lazy;
import javax.inject.Provider;
import com.alnorel.android.superapp.SuperappManager;

public final class SuperappPetSelectionActivity_MembersInjector {
  public static void setSuperappManager(SuperappPetSelectionActivity instance,
      Lazy<SuperappManager> superappManagerLazy) {
    instance.superappManagerLazy = superappManagerLazy;
  }

  public static void setViewModel(SuperappPetSelectionActivity instance,
      Provider<SuperappPetSelectionViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
