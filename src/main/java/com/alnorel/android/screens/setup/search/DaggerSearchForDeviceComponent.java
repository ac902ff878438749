/*
 * Wires the dependency graph for the device search screen and injects its presenter into
 * SearchForDeviceActivity. A Builder carries a SearchForDeviceModule and the application
 * component. initialize turns these into a chain of providers, each built from the ones created
 * before it. Context and Gson come from the application component. The repository, use cases,
 * Bluetooth adapter, error handler and presenter come from the module's factories. inject hands
 * the finished presenter provider to the activity's members injector.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

public final class DaggerSearchForDeviceComponent implements SearchForDeviceComponent {
  private static final boolean assertionsOff;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<AlnorelRepository> alnorelRepositoryProvider;

  private Provider<IdentifyDeviceUseCase> identifyDeviceUseCaseProvider;

  private Provider<DisconnectFromAlnorelUseCase> disconnectUseCaseProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<StartScanUseCase> startScanUseCaseProvider;

  private Provider<StopScanUseCase> stopScanUseCaseProvider;

  private Provider<SearchForDeviceErrorHandler> errorHandlerProvider;

  private Provider<SearchForDeviceContract.Presenter> presenterProvider;

  /**
   * Created last in initialize and used by inject, so inject only works after the constructor has
   * finished.
   */
  private dagger.MembersInjector<SearchForDeviceActivity> membersInjector;

  static {
    assertionsOff = true;
  }

  DaggerSearchForDeviceComponent(Builder builder) {
    if (!assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory is given providers assigned earlier in this method, so moving
   * a line above the ones it reads would pass a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.gsonProvider = new GsonProvider(builder.applicationComponent);
    // DoubleCheck.provider caches the first value it gets, so one repository instance is shared by
    // every use case below for the life of this component.
    this.alnorelRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideAlnorelRepositoryFactory.create(
                builder.module, contextProvider, gsonProvider));
    this.identifyDeviceUseCaseProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideIdentifyDeviceUseCaseFactory.create(
                builder.module, alnorelRepositoryProvider));
    this.disconnectUseCaseProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideDisconnectFromAlnorelUseCaseFactory.create(
                builder.module, alnorelRepositoryProvider));
    // The start and stop scan use cases both read this cached provider, so they work on the same
    // adapter instance.
    this.bluetoothAdapterProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideBluetoothAdapterFactory.create(
                builder.module, contextProvider));
    this.startScanUseCaseProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideStartScanUseCaseFactory.create(
                builder.module, bluetoothAdapterProvider));
    this.stopScanUseCaseProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideStopScanUseCaseFactory.create(
                builder.module, bluetoothAdapterProvider));
    this.errorHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            SearchForDeviceModule_ProvideErrorHandlerFactory.create(
                builder.module, contextProvider));
    // The presenter takes every use case, the error handler and the context. It is cached too, so
    // repeated inject calls give each activity the same presenter.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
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
   * Each call sets the activity's injected members from presenterProvider.
   */
  @Override
  public void inject(SearchForDeviceActivity activity) {
    membersInjector.injectMembers(activity);
  }

  /**
   * Both fields are package-private and start out null; initialize reads them directly.
   */
  public static final class Builder {
    SearchForDeviceModule module;

    AlnorelApplicationComponent applicationComponent;

    private Builder() {
    }
  }

  /**
   * Not cached: every get() asks the application component again.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AlnorelApplicationComponent component;

    ContextProvider(AlnorelApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      // Preconditions.checkNotNull throws NullPointerException with this message if the component
      // returns null.
      return Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like ContextProvider, it is not cached; caching happens in the DoubleCheck providers that
   * consume it.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AlnorelApplicationComponent component;

    GsonProvider(AlnorelApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
