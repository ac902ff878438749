/*
 * Dagger component that wires the device search screen from the application component. initialize
 * builds the provider graph once per component instance, and each node is wrapped in DoubleCheck,
 * so the repository, use cases, Bluetooth adapter, error handler and presenter are each created at
 * most once and then shared. The repository feeds the identify and disconnect use cases, the
 * adapter feeds the start and stop scan use cases, and the presenter receives all four use cases
 * plus the error handler and context. inject hands the activity the cached presenter and a freshly
 * built metrics factory.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerSearchForDeviceComponent {
  private DaggerSearchForDeviceComponent() {
  }

  public static SearchForDeviceComponent.Factory newFactory() {
    return new Factory();
  }

  private static final class Factory implements SearchForDeviceComponent.Factory {
    @Override
    public SearchForDeviceComponent create(AlnorelApplicationComponent component) {
      Preconditions.checkNotNull(component);
      return new SearchForDeviceComponentImpl(component);
    }
  }

  private static final class SearchForDeviceComponentImpl implements SearchForDeviceComponent {
    private final AlnorelApplicationComponent component;

    /**
     * Unlike the fields below, this and the Gson provider are not wrapped in DoubleCheck, so every
     * get goes back to the application component.
     */
    private Provider<Context> contextProvider;

    private Provider<Gson> gsonProvider;

    private Provider<AlnorelRepository> alnorelRepository;

    private Provider<IdentifyDeviceUseCase> identifyDeviceUseCase;

    private Provider<DisconnectFromAlnorelUseCase> disconnectUseCase;

    private Provider<BluetoothAdapter> bluetoothAdapter;

    private Provider<StartScanUseCase> startScanUseCase;

    private Provider<StopScanUseCase> stopScanUseCase;

    private Provider<SearchForDeviceErrorHandler> errorHandler;

    private Provider<SearchForDeviceContract.Presenter> presenter;

    private final SearchForDeviceComponentImpl self = this;

    private SearchForDeviceComponentImpl(AlnorelApplicationComponent component) {

      this.component = component;
      // The providers must be set up before inject can be used, because injectActivity calls
      // presenter.get().
      initialize(component);
    }

    /**
     * The order of these assignments matters because each factory captures the provider objects
     * passed to it at creation. Moving a line above the one that assigns its inputs would hand the
     * factory a null provider.
     */
    private void initialize(final AlnorelApplicationComponent component) {
      this.contextProvider = new GetAppContextProvider(component);
      this.gsonProvider = new GetGsonProvider(component);
      // Because this is memoized, the identify and disconnect use cases share one repository
      // instance.
      this.alnorelRepository = DoubleCheck.provider(SearchForDeviceModule_ProvideAlnorelRepositoryFactory.create(contextProvider, gsonProvider));
      this.identifyDeviceUseCase = DoubleCheck.provider(SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory.create(alnorelRepository));
      this.disconnectUseCase = DoubleCheck.provider(SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(alnorelRepository));
      // A single adapter instance is shared by the start and stop scan use cases.
      this.bluetoothAdapter = DoubleCheck.provider(SearchForDeviceModule_ProvideBluetoothAdapterFactory.create(contextProvider));
      this.startScanUseCase = DoubleCheck.provider(SearchForDeviceModule_ProvideStartScanUseCaseFactory.create(bluetoothAdapter));
      this.stopScanUseCase = DoubleCheck.provider(SearchForDeviceModule_ProvideStopScanUseCaseFactory.create(bluetoothAdapter));
      this.errorHandler = DoubleCheck.provider(SearchForDeviceModule_ProvideErrorHandlerFactory.create(contextProvider));
      // The presenter is memoized as well, so every activity injected through this one component
      // receives the same presenter.
      this.presenter = DoubleCheck.provider(SearchForDeviceModule_ProvidePresenterFactory.create(identifyDeviceUseCase, disconnectUseCase, startScanUseCase, stopScanUseCase, errorHandler, contextProvider));
    }

    @Override
    public void inject(SearchForDeviceActivity activity) {
      injectActivity(activity);
    }

    private SearchForDeviceActivity injectActivity(SearchForDeviceActivity instance) {
      SearchForDeviceActivity_MembersInjector.injectPresenter(instance, presenter.get());
      // A new metrics factory is built on each injection, while the presenter is shared.
      SearchForDeviceActivity_MembersInjector.injectMetricsFactory(instance, createMetricsFactory());
      return instance;
    }

    private SetupMetricsFactory createMetricsFactory() {
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
    }

    /**
     * Each get asks the application component again and throws if it returns a null context.
     */
    private static final class GetAppContextProvider implements Provider<Context> {
      private final AlnorelApplicationComponent component;

      GetAppContextProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(component.context());
      }
    }

    /**
     * Each get asks the application component again and throws if it returns a null Gson.
     */
    private static final class GetGsonProvider implements Provider<Gson> {
      private final AlnorelApplicationComponent component;

      GetGsonProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(component.gson());
      }
    }
  }
}
