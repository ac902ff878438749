/*
 * Supplies NpsStepsFactory from an Android Context through
 * DeviceParentDependenciesModule.INSTANCE. The SurveyDataUiMapper factory in this package takes an
 * NpsStepsFactory provider alongside its own Context.
 */
package com.alnorel.android.superapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;

public final class DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory implements Factory<NpsStepsFactory> {
  private final Provider<Context> contextProvider;

  public DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory create(Provider<Context> contextProvider) {
    return new DeviceParentDependenciesModule_ProvideNpsStepsFactoryFactory(contextProvider);
  }

  /**
   * The Context is passed straight through. A null result from the module throws
   * NullPointerException.
   */
  public static NpsStepsFactory provideNpsStepsFactory(Context context) {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideNpsStepsFactory(context));
  }

  @Override
  public NpsStepsFactory get() {
    // Context comes from the graph's Context binding on every call.
    return provideNpsStepsFactory(contextProvider.get());
  }
}
