/*
 * Sets dependencies on an AlnorelApplication that already exists, one field per method. The
 * methods are independent and can run in any order, and each one simply overwrites its field.
 */
package com.alnorel.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.petc.binding.SignalMetricsSender;
import com.alnorel.android.superapp.dependencies.SuperappDeviceParentDependencies;

/**
 * Each method writes one AlnorelApplication field directly, so those fields must stay visible to
 * this package.
 */
public final class AlnorelApplication_MembersInjector {
  public static void injectSignalMetricsSender(AlnorelApplication instance,
      SignalMetricsSender signalMetricsSender) {
    instance.signalMetricsSender = signalMetricsSender;
  }

  public static void injectMetricsConsumer(AlnorelApplication instance,
      MetricsConsumer metricsConsumer) {
    instance.metricsConsumer = metricsConsumer;
  }

  public static void injectSuperappDeviceParentDependencies(AlnorelApplication instance,
      SuperappDeviceParentDependencies superappDeviceParentDependencies) {
    // The parameter name differs from the target field, superappDependencies, so a search by one
    // name will not find the other.
    instance.superappDependencies = superappDeviceParentDependencies;
  }

  /**
   * No null check is done, so whatever value is passed, including null, is stored.
   */
  public static void injectRemoteConfig(AlnorelApplication instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
