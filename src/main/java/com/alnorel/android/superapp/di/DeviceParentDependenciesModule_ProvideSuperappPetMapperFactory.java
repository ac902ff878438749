/*
 * Supplies SuperappPetMapper with no inputs. create() hands out one shared factory from a lazily
 * initialized holder, and each get() asks
 * DeviceParentDependenciesModule.INSTANCE.provideSuperappPetMapper for the mapper.
 */
package com.alnorel.android.superapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.alnorel.android.superapp.domain.SuperappPetMapper;

public final class DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory implements Factory<SuperappPetMapper> {
  public static DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * A null result from the module throws NullPointerException.
   */
  public static SuperappPetMapper providePetMapper() {
    return Preconditions.checkNotNull(DeviceParentDependenciesModule.INSTANCE.provideSuperappPetMapper());
  }

  @Override
  public SuperappPetMapper get() {
    return providePetMapper();
  }

  /**
   * Class initialization creates the shared factory on the first getInstance call and, by JVM
   * rules, is thread-safe.
   */
  private static final class InstanceHolder {
    private static final DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory instance = new DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory();

    static DeviceParentDependenciesModule_ProvideSuperappPetMapperFactory getInstance() {
      return instance;
    }
  }
}
