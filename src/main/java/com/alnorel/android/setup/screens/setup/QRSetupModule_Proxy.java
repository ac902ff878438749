/*
 * Holds no members and cannot be instantiated, since its only constructor is private.
 */
package com.alnorel.android.setup.screens.setup;

public final class QRSetupModule_Proxy {
  private QRSetupModule_Proxy() {}
}
