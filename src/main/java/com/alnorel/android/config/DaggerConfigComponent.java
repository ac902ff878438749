/*
 * Implements ConfigComponent by wiring one scheme factory and one host factory to a ConfigModule
 * supplied through the builder. Callers must call setModule before build; both getters then
 * delegate straight to their factory, so each call reads the resource afresh.
 */
package com.alnorel.android.config;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigComponent implements ConfigComponent {
  private Provider<String> schemeProvider;
  private Provider<String> hostProvider;

  private DaggerConfigComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.schemeProvider = ConfigModule_ProvideDeepLinkSchemeFactory.create(builder.module);

    this.hostProvider = ConfigModule_ProvideDeepLinkHostFactory.create(builder.module);
  }

  @Override
  public String getDeepLinkScheme() {
    return schemeProvider.get();
  }

  @Override
  public String getDeepLinkHost() {
    return hostProvider.get();
  }

  public static final class Builder {
    private ConfigModule module;

    private Builder() {}

    /**
     * Without a module the factories would have no context, so building fails early with
     * IllegalStateException.
     */
    public ConfigComponent build() {
      if (module == null) {
        throw new IllegalStateException(ConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfigComponent(this);
    }

    /**
     * Rejects null at once and returns the builder for chaining.
     */
    public Builder setModule(ConfigModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
