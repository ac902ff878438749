package com.alnorel.android.screens.camera.settings.base.petc;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.common.old.SequenceGenerator;
import com.alnorel.android.petc.api.CameraPetcSettingsRepository;
import com.alnorel.android.petc.api.SuperController;

/**
 * Builds a CameraPetcSettingsRepository through the module from a scope string, a SuperController
 * and a SequenceGenerator. Nothing is cached between calls.
 */
public final class CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory implements Factory<CameraPetcSettingsRepository> {
  /**
   * This holder is typed only as String, so any String holder fits here. The wiring must pass the
   * holder for the settings scope name.
   */
  private final ViewModelProviderHolder<String> scopeProvider;

  private final ViewModelProviderHolder<SuperController> superControllerProvider;

  private final ViewModelProviderHolder<SequenceGenerator> sequenceGeneratorProvider;

  public CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory(
      ViewModelProviderHolder<String> scopeProvider,
      ViewModelProviderHolder<SuperController> superControllerProvider,
      ViewModelProviderHolder<SequenceGenerator> sequenceGeneratorProvider) {
    this.scopeProvider = scopeProvider;
    this.superControllerProvider = superControllerProvider;
    this.sequenceGeneratorProvider = sequenceGeneratorProvider;
  }

  public static CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory create(
      ViewModelProviderHolder<String> scopeProvider,
      ViewModelProviderHolder<SuperController> superControllerProvider,
      ViewModelProviderHolder<SequenceGenerator> sequenceGeneratorProvider) {
    return new CameraSettingsPetcModule_ProvideCameraPetcSettingsRepositoryFactory(scopeProvider, superControllerProvider, sequenceGeneratorProvider);
  }

  public static CameraPetcSettingsRepository provideCameraPetcSettingsRepository(String scope,
      SuperController superController, SequenceGenerator sequenceGenerator) {
    return Preconditions.checkNotNull(CameraSettingsPetcModule.instance.provideCameraPetcSettingsRepository(scope, superController, sequenceGenerator));
  }

  @Override
  public CameraPetcSettingsRepository get() {
    // Each call asks all three holders again, in the order the module method takes its arguments.
    return provideCameraPetcSettingsRepository(scopeProvider.get(), superControllerProvider.get(), sequenceGeneratorProvider.get());
  }
}
