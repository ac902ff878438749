package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.symetec.c48;
import com.symetec.gx7;
import com.symetec.rx2;
import com.symetec.ye4;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Dagger component for the device search screen, built on top of the application component.
 */
public final class DaggerSearchForDeviceComponent {
  private DaggerSearchForDeviceComponent() {
  }

  public static SearchForDeviceComponent.Factory newFactory() {
    return new Factory();
  }

  private static final class Factory implements SearchForDeviceComponent.Factory {
    @Override
    public SearchForDeviceComponent create(AlnorelApplicationComponent component) {
      gx7.b(component);
      return new SearchForDeviceComponentImpl(component);
    }
  }

  private static final class SearchForDeviceComponentImpl implements SearchForDeviceComponent {
    private final AlnorelApplicationComponent component;

    private c48<Context> contextProvider;

    private c48<ye4> gsonProvider;

    private c48<AlnorelRepository> alnorelRepository;

    private c48<IdentifyDeviceUseCase> identifyDeviceUseCase;

    private c48<DisconnectFromAlnorelUseCase> disconnectUseCase;

    private c48<BluetoothAdapter> bluetoothAdapter;

    private c48<StartScanUseCase> startScanUseCase;

    private c48<StopScanUseCase> stopScanUseCase;

    private c48<SearchForDeviceErrorHandler> errorHandler;

    private c48<SearchForDeviceContract.Presenter> presenter;

    private final SearchForDeviceComponentImpl self = this;

    private SearchForDeviceComponentImpl(AlnorelApplicationComponent component) {

      this.component = component;
      initialize(component);
    }

    /**
     * Order matters: each provider is created after the providers it is given. For example,
     * context and gson come first, then the repository, then the use cases built on it, and the
     * presenter comes last.
     */
    private void initialize(final AlnorelApplicationComponent component) {
      this.contextProvider = new GetAppContextProvider(component);
      this.gsonProvider = new GetGsonProvider(component);
      // The identify and disconnect use cases share this one repository provider.
      this.alnorelRepository = rx2.c(SearchForDeviceModule_ProvideAlnorelRepositoryFactory.create(contextProvider, gsonProvider));
      this.identifyDeviceUseCase = rx2.c(SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory.create(alnorelRepository));
      this.disconnectUseCase = rx2.c(SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(alnorelRepository));
      // The start and stop scan use cases take this same adapter provider.
      this.bluetoothAdapter = rx2.c(SearchForDeviceModule_ProvideBluetoothAdapterFactory.create(contextProvider));
      this.startScanUseCase = rx2.c(SearchForDeviceModule_ProvideStartScanUseCaseFactory.create(bluetoothAdapter));
      this.stopScanUseCase = rx2.c(SearchForDeviceModule_ProvideStopScanUseCaseFactory.create(bluetoothAdapter));
      this.errorHandler = rx2.c(SearchForDeviceModule_ProvideErrorHandlerFactory.create(contextProvider));
      this.presenter = rx2.c(SearchForDeviceModule_ProvidePresenterFactory.create(identifyDeviceUseCase, disconnectUseCase, startScanUseCase, stopScanUseCase, errorHandler, contextProvider));
    }

    @Override
    public void inject(SearchForDeviceActivity activity) {
      injectActivity(activity);
    }

    private SearchForDeviceActivity injectActivity(SearchForDeviceActivity instance) {
      SearchForDeviceActivity_MembersInjector.injectPresenter(instance, presenter.get());
      SearchForDeviceActivity_MembersInjector.injectMetricsFactory(instance, createMetricsFactory());
      return instance;
    }

    /**
     * The presenter comes from a provider field, but the metrics factory is rebuilt on each
     * injection.
     */
    private SetupMetricsFactory createMetricsFactory() {
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(gx7.d(component.metricsConsumer()), gx7.d(component.connectivityInfoProvider()));
    }

    /**
     * Asks the application component for the context on every get call; nothing is stored here.
     */
    private static final class GetAppContextProvider implements c48<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return gx7.d(component.context());
      }
    }

    private static final class GetGsonProvider implements c48<ye4> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public ye4 get() {
        return gx7.d(component.gson());
      }
    }
  }
}
