/*
 * Supplies a Mapper from WiFiNetwork to WifiNetworkModel taken from
 * MappersModule.INSTANCE.provideWifiNetworkModelMapper, with no other dependencies.
 */
package com.alnorel.android.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.core.device.entity.WiFiNetwork;

public final class MappersModule_GetWifiNetworkModelMapperFactory implements Factory<Mapper<WiFiNetwork, WifiNetworkModel>> {
    private final MappersModule module;

    private MappersModule_GetWifiNetworkModelMapperFactory(MappersModule module) {  
      assert module != null;
      this.module = module;
    }

    @Override
    public Mapper<WiFiNetwork, WifiNetworkModel> get() {  
      // Calls the module method anew on every get(). A null result becomes a NullPointerException
      // carrying the @Provides message.
      return Preconditions.checkNotNull(
              MappersModule.INSTANCE.provideWifiNetworkModelMapper(), 
              "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<Mapper<WiFiNetwork, WifiNetworkModel>> create(MappersModule module) {  
    return new MappersModule_GetWifiNetworkModelMapperFactory(module);
  }
}
