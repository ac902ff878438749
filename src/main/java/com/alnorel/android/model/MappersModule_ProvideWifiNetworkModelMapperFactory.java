/*
 * Supplies the WiFiNetwork-to-WifiNetworkModel mapper. The mapper needs no inputs, so get()
 * delegates straight to MappersModule.INSTANCE and null-checks the result.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.device.entity.WiFiNetwork;

public final class MappersModule_ProvideWifiNetworkModelMapperFactory implements Factory<Mapper<WiFiNetwork, WifiNetworkModel>> {
  private static final class InstanceHolder {
    /**
     * The JVM loads the holder class only when create() first reads it, so this one stateless
     * factory is built lazily and shared by all callers.
     */
    private static final MappersModule_ProvideWifiNetworkModelMapperFactory INSTANCE = new MappersModule_ProvideWifiNetworkModelMapperFactory();
  }

  @Override
  public Mapper<WiFiNetwork, WifiNetworkModel> get() {
    return provideWifiNetworkModelMapper();
  }

  public static MappersModule_ProvideWifiNetworkModelMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Mapper<WiFiNetwork, WifiNetworkModel> provideWifiNetworkModelMapper() {
    return Preconditions.checkNotNull(MappersModule.INSTANCE.provideWifiNetworkModelMapper());
  }
}
