/*
 * Dagger factory that supplies ApplicationConfig by calling the module's loadConfig with a Context
 * taken from a provider. get() resolves the Context on every call and delegates to the static
 * provideApplicationConfig, so the stored config is read and parsed again on each request and
 * nothing is cached here.
 */
package com.alnorel.android.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;

public final class AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory implements Factory<ApplicationConfig> {
  private AlnorelApplicationConfigurationModule module;

  private Provider<Context> context;

  public AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory(AlnorelApplicationConfigurationModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory create(AlnorelApplicationConfigurationModule module, Provider<Context> context) {
    return new AlnorelApplicationConfigurationModule_ProvideApplicationConfigFactory(module, context);
  }

  public static ApplicationConfig provideApplicationConfig(AlnorelApplicationConfigurationModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when loadConfig returns null, so a
    // missing config fails at this point instead of reaching the injection site as null.
    return Preconditions.checkNotNullFromProvides(instance.loadConfig(context));
  }

  @Override
  public ApplicationConfig get() {
    return provideApplicationConfig(module, context.get());
  }
}
