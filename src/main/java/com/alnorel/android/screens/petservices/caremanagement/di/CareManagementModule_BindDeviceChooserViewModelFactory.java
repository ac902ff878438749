/*
 * Creates CareManagementViewModel instances from a use case, an id string and a mapper. Each get()
 * reads all three from their providers and passes them to
 * CareManagementModule.INSTANCE.createViewModel. No caching happens here;
 * DaggerCareManagementComponent wraps this factory in DoubleCheck, so one view model is kept per
 * component.
 */
package com.alnorel.android.screens.petservices.caremanagement.di;

import com.alnorel.android.screens.petservices.caremanagement.CareDeviceToPetServiceUiModelMapper;
import com.alnorel.android.screens.petservices.caremanagement.CareManagementViewModel;
import com.alnorel.android.screens.petservices.caremanagement.GetDevicesWithCareUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareManagementModule_BindDeviceChooserViewModelFactory implements Factory<CareManagementViewModel> {
  private final Provider<GetDevicesWithCareUseCase> useCaseProvider;

  /**
   * The id may be null, because the care management component builds this provider with
   * InstanceFactory.createNullable.
   */
  private final Provider<String> idProvider;

  private final Provider<CareDeviceToPetServiceUiModelMapper> mapperProvider;

  public CareManagementModule_BindDeviceChooserViewModelFactory(
      Provider<GetDevicesWithCareUseCase> useCaseProvider,
      Provider<String> idProvider,
      Provider<CareDeviceToPetServiceUiModelMapper> mapperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.idProvider = idProvider;
    this.mapperProvider = mapperProvider;
  }

  public static CareManagementModule_BindDeviceChooserViewModelFactory create(
      Provider<GetDevicesWithCareUseCase> useCaseProvider,
      Provider<String> idProvider,
      Provider<CareDeviceToPetServiceUiModelMapper> mapperProvider) {
    return new CareManagementModule_BindDeviceChooserViewModelFactory(useCaseProvider, idProvider, mapperProvider);
  }

  public static CareManagementViewModel provideViewModel(GetDevicesWithCareUseCase useCase,
      String id, CareDeviceToPetServiceUiModelMapper mapper) {
    // checkNotNullFromProvides throws NullPointerException when createViewModel returns null, so a
    // null id can reach the module but a null view model cannot leave it.
    return Preconditions.checkNotNullFromProvides(CareManagementModule.INSTANCE.createViewModel(useCase, id, mapper));
  }

  @Override
  public CareManagementViewModel get() {
    return provideViewModel(useCaseProvider.get(), idProvider.get(), mapperProvider.get());
  }
}
