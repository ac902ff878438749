/*
 * Builds a CameraPetcSettingsRepository by handing a scope string, a SuperController and a
 * SequenceGenerator to CameraSettingsPetcModule.INSTANCE. The constructor only stores the three
 * providers. get() takes one value from each provider, in that order, and passes them to the
 * static provide method. That method throws NullPointerException if the module returns null.
 */
package com.alnorel.android.screens.camera.settings.base.petc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;

public final class CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory implements Factory<CameraPetcSettingsRepository> {
  private final Provider<String> scopeProvider;

  private final Provider<SuperController> superControllerProvider;

  private final Provider<SequenceGenerator> sequenceGeneratorProvider;

  public CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory(
      Provider<String> scopeProvider,
      Provider<SuperController> superControllerProvider,
      Provider<SequenceGenerator> sequenceGeneratorProvider) {
    this.scopeProvider = scopeProvider;
    this.superControllerProvider = superControllerProvider;
    this.sequenceGeneratorProvider = sequenceGeneratorProvider;
  }

  public static CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory create(
      Provider<String> scopeProvider,
      Provider<SuperController> superControllerProvider,
      Provider<SequenceGenerator> sequenceGeneratorProvider) {
    return new CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory(scopeProvider, superControllerProvider, sequenceGeneratorProvider);
  }

  /**
   * Static entry point for callers that already hold the three values; it adds only the null check
   * around the module call.
   */
  public static CameraPetcSettingsRepository provideCameraPetcSettingsRepository(String scope,
      SuperController superController, SequenceGenerator sequenceGenerator) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.INSTANCE.provideCameraPetcSettingsRepository(scope, superController, sequenceGenerator));
  }

  @Override
  public CameraPetcSettingsRepository get() {
    // Each call asks all three providers again and calls the module again. Nothing is cached here,
    // so whether callers share one repository depends on the providers and the module method.
    return provideCameraPetcSettingsRepository(scopeProvider.get(), superControllerProvider.get(), sequenceGeneratorProvider.get());
  }
}
