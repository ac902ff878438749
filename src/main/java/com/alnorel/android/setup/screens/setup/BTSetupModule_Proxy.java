/*
 * Class that cannot be instantiated, with a private constructor and no members.
 */
package com.alnorel.android.setup.screens.setup;

public final class BTSetupModule_Proxy {
  private BTSetupModule_Proxy() {}
}
