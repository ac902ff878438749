/*
 * Supplies the deep link host by reading a string resource through the module's application
 * context on each get call, so every request reads the resource again rather than reusing an
 * earlier value.
 */
package com.alnorel.android.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.R;

public final class ConfigModule_ProvideDeepLinkHostFactory implements Factory<String> {
  private final ConfigModule module;

  private ConfigModule_ProvideDeepLinkHostFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final String get() {
    return
        Preconditions.checkNotNull(
            module.appContext.getString(R.string.deep_link_host),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ConfigModule module) {
    return new ConfigModule_ProvideDeepLinkHostFactory(module);
  }
}
