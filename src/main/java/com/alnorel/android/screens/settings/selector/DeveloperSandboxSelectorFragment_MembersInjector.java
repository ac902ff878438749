/*
 * Stores the given AlnorelDeeplinkHandler directly in the fragment's field, with no null check.
 */
package com.alnorel.android.screens.settings.selector;

import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;

public final class DeveloperSandboxSelectorFragment_MembersInjector {
  public static void injectDeeplinkHandler(DeveloperSandboxSelectorFragment instance,
      AlnorelDeeplinkHandler deeplinkHandler) {
    instance.alnorelDeeplinkHandler = deeplinkHandler;
  }
}
