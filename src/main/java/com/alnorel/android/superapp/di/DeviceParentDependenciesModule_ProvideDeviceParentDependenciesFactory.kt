package com.alnorel.android.superapp.di

import com.hl.symetec.BindingFactory
import com.hl.symetec.BindingProvider
import com.hl.symetec.ProvisionChecks
import com.hl.symetec.ValueProvider
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies

/**
 * Each get() reads the wrapped provider again and keeps nothing, so whether callers share one
 * instance depends entirely on that provider's own scoping.
 */
public class DeviceParentDependenciesModule_ProvideDeviceParentDependenciesFactory(
  superappDeviceParentDependenciesProvider: BindingProvider<SuperappDeviceParentDependencies>
) : BindingFactory<SuperappDeviceParentDependencies> {
  public final val superappDeviceParentDependenciesProvider: ValueProvider<SuperappDeviceParentDependencies> =
      superappDeviceParentDependenciesProvider

  override fun get(): SuperappDeviceParentDependencies {
    val dependencies = superappDeviceParentDependenciesProvider.get()
    // The module hands the provided dependencies through unchanged; they must not be null.
    ProvisionChecks.checkProvided(dependencies)
    return dependencies
  }
}
