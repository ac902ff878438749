/*
 * Builds SurveyDataUiMapper from a Context and an NpsStepsFactory; the NpsStepsFactory factory in
 * this package also derives its product from a Context. Both inputs come from providers when get()
 * runs and go to DeviceParentDependenciesModule.INSTANCE. The survey messages handler factory
 * takes a SurveyDataUiMapper provider.
 */
package com.alnorel.android.superapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.survey.NpsStepsFactory;
import com.alnorel.android.screens.announcement.survey.SurveyDataUiMapper;

public final class DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory implements Factory<SurveyDataUiMapper> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a separate provider so that the NpsStepsFactory binding, and any scope on it, stays
   * under the graph's control.
   */
  private final Provider<NpsStepsFactory> npsStepsFactoryProvider;

  public DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory(
          Provider<Context> contextProvider,
          Provider<NpsStepsFactory> npsStepsFactoryProvider) {
    this.contextProvider = contextProvider;
    this.npsStepsFactoryProvider = npsStepsFactoryProvider;
  }

  public static DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory create(
          Provider<Context> contextProvider,
          Provider<NpsStepsFactory> npsStepsFactoryProvider) {
    return new DeviceParentDependenciesModule_ProvideSurveyDataUiMapperFactory(contextProvider, npsStepsFactoryProvider);
  }

  public static SurveyDataUiMapper provideSurveyDataUiMapper(Context context,
                                                             NpsStepsFactory npsStepsFactory) {
    // Context goes first and the steps factory second; only the returned mapper is checked for
    // null.
    return Preconditions.checkNotNull(
            DeviceParentDependenciesModule.INSTANCE.provideSurveyDataUiMapper(
                    context,
                    npsStepsFactory));
  }

  @Override
  public SurveyDataUiMapper get() {
    // Context is resolved before the steps factory, and nothing is kept between calls.
    return provideSurveyDataUiMapper(contextProvider.get(), npsStepsFactoryProvider.get());
  }
}
