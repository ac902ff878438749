/*
 * Cannot be instantiated; its two private nested classes implement ConfigComponent.Factory and
 * ConfigComponent.
 */
package com.alnorel.android.core.config;

public final class DaggerConfigComponent {
  private DaggerConfigComponent() {
  }

  private static final class Factory implements ConfigComponent.Factory {
  }

  private static final class ConfigComponentImpl implements ConfigComponent {

  }
}
