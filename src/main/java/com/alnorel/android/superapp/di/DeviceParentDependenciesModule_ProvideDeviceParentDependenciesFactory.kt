/*
 * Supplies the SuperappDeviceParentDependencies object to Dagger by taking it from an injected
 * provider and returning it unchanged. Each get() call asks the provider again, so whether the
 * instance is shared depends on how that provider is scoped.
 */
package com.alnorel.android.superapp.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies

public class DeviceParentDependenciesModule_ProvideDeviceParentDependenciesFactory(
  superappDeviceParentDependenciesProvider: Provider<SuperappDeviceParentDependencies>
) : Factory<SuperappDeviceParentDependencies> {
  public final val superappDeviceParentDependenciesProvider: Provider<SuperappDeviceParentDependencies> =
      superappDeviceParentDependenciesProvider

  override fun get(): SuperappDeviceParentDependencies {
    // The provider is queried on every get(), so this factory keeps no cached instance of its own.
    val dependencies = superappDeviceParentDependenciesProvider.get()
    // The module hands the provided dependencies through unchanged; they must not be null.
    Preconditions.checkNotNullFromProvides(dependencies)
    return dependencies
  }
}
