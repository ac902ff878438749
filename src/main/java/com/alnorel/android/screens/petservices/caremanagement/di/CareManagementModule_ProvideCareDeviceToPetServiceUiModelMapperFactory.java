/*
 * Supplies the mapper by calling CareManagementModule.INSTANCE.createMapper, which takes no
 * inputs, so the factory holds no state and one shared instance serves every caller. Each get()
 * builds a new mapper; keeping a single mapper is left to the DoubleCheck wrapper in the
 * component.
 */
package com.alnorel.android.screens.petservices.caremanagement.di;

import com.alnorel.android.screens.petservices.caremanagement.CareDeviceToPetServiceUiModelMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory implements Factory<CareDeviceToPetServiceUiModelMapper> {
  public static CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CareDeviceToPetServiceUiModelMapper provideMapper() {
    return Preconditions.checkNotNullFromProvides(CareManagementModule.INSTANCE.createMapper());
  }

  @Override
  public CareDeviceToPetServiceUiModelMapper get() {
    return provideMapper();
  }

  /**
   * Holder idiom: the JVM initialises this class, and with it the shared factory, once and
   * thread-safely on the first getInstance() call.
   */
  private static final class InstanceHolder {
    private static final CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory instance1 = new CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory();

    static CareManagementModule_ProvideCareDeviceToPetServiceUiModelMapperFactory getInstance(
        ) {
      return instance1;
    }
  }
}
