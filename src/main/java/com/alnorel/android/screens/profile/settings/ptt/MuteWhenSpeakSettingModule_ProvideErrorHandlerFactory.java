/*
 * Provides the screen's ErrorHandler by passing Gson and a Context to the module singleton. The
 * instance form pulls both from its providers on every get(). The static create(Gson, Context)
 * overload is the one the component calls, and it throws if the module returns null.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.content.Context;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class MuteWhenSpeakSettingModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private  Provider<Gson> dependencyProvider;

  private  Provider<Context> contextProvider;

  public MuteWhenSpeakSettingModule_ProvideErrorHandlerFactory(Provider<Gson> dependencyProvider,
      Provider<Context> contextProvider) {
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static MuteWhenSpeakSettingModule_ProvideErrorHandlerFactory create(
      Provider<Gson> dependencyProvider, Provider<Context> contextProvider) {
    return new MuteWhenSpeakSettingModule_ProvideErrorHandlerFactory(dependencyProvider,
        contextProvider);
  }

  @Override
  public ErrorHandler get() {
    // Resolves to the two-argument static overload, not the provider one, because the arguments
    // are a Gson and a Context.
    return create(
        dependencyProvider.get(),
        contextProvider.get());
  }

  public static ErrorHandler create(Gson dependency, Context context) {
    return Preconditions.checkNotNullFromProvides(MuteWhenSpeakSettingModule.INSTANCE.provideErrorHandler(dependency, context));
  }
}
