/*
 * Static setters that write injected values straight into three fields of the fence management
 * activity, so those fields must be reachable from this package. Each call replaces the field's
 * previous value, and none of them checks for null.
 */
package com.alnorel.tracker.settings.fence.management;

import com.symetec.SettingsRepository;
import com.symetec.VirtualFenceRenderer;

import javax.inject.Provider;

public final class VirtualFenceManagementActivity_MembersInjector {
  public static void injectViewModelProvider(VirtualFenceManagementActivity instance,
      Provider<VirtualFenceEditViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  public static void injectSettingsRepository(VirtualFenceManagementActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectMapRenderer(VirtualFenceManagementActivity instance,
      VirtualFenceRenderer virtualFencesMapRenderer) {
    instance.virtualFencesMapRenderer = virtualFencesMapRenderer;
  }
}
