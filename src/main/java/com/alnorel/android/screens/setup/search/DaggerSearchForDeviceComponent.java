package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import b.a.d_2;

import com.google.gson.f;
import com.alnorel.android.ApplicationComponent;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.a.a_2;

/**
 * Wires the device-search screen. Everything it builds is injected into SearchForDeviceActivity
 * through the presenter.
 */
public final class DaggerSearchForDeviceComponent implements SearchForDeviceComponent {
  private static final boolean assertionsOff;

  private a_2<Context> contextProvider;

  private a_2<f> gsonProvider;

  private a_2<AlnorelRepository> alnorelRepositoryProvider;

  private a_2<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider;

  private a_2<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private a_2<StartScanUseCase> startScanUseCaseProvider;

  private a_2<StopScanUseCase> stopScanUseCaseProvider;

  private a_2<SearchForDeviceErrorHandler> errorHandlerProvider;

  private a_2<SearchForDeviceContract.Presenter> presenterProvider;

  private b.a_2<SearchForDeviceActivity> membersInjector;

  static {
    assertionsOff = true;
  }

  private DaggerSearchForDeviceComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. Each factory receives providers assigned above it,
   * so moving a step earlier would hand it a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // initialize reads builder.applicationComponent and builder.module, so both must be set before
    // construction.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    // One repository provider feeds both the identify and disconnect use cases.
    this.alnorelRepositoryProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideAlnorelRepositoryFactory.create(
                builder.module, contextProvider, gsonProvider));
    this.identifyDeviceUseCaseProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory.create(
                builder.module, alnorelRepositoryProvider));
    this.disconnectUseCaseProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(
                builder.module, alnorelRepositoryProvider));
    // The adapter comes from the app context and is shared by the start and stop scan use cases.
    this.bluetoothAdapterProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideBluetoothAdapterFactory.create(
                builder.module, contextProvider));
    this.startScanUseCaseProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideStartScanUseCaseFactory.create(
                builder.module, bluetoothAdapterProvider));
    this.stopScanUseCaseProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideStopScanUseCaseFactory.create(
                builder.module, bluetoothAdapterProvider));
    this.errorHandlerProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvideErrorHandlerFactory.create(
                builder.module, contextProvider));
    // The presenter needs every provider above, so it must stay the last provider assigned.
    this.presenterProvider =
        b.a.a_2.a(
            SearchForDeviceModule_ProvidePresenterFactory.create(
                builder.module,
                identifyDeviceUseCaseProvider,
                disconnectUseCaseProvider,
                startScanUseCaseProvider,
                stopScanUseCaseProvider,
                errorHandlerProvider,
                contextProvider));
    this.membersInjector =
        SearchForDeviceActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Fills the activity's injected members, including the presenter.
   */
  @Override
  public void inject(SearchForDeviceActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    SearchForDeviceModule module;

    ApplicationComponent applicationComponent;

    private Builder() {
    }
  }

  /**
   * Asks the application component for the app context on every get(). Nothing is cached here.
   */
  private static class ContextProvider implements a_2<Context> {
    private final ApplicationComponent component;

    ContextProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return d_2.a(component.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like ContextProvider, but for the component's shared Gson instance.
   */
  private static class GsonProvider implements a_2<f> {
    private final ApplicationComponent component;

    GsonProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public f get() {
      return d_2.a(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
