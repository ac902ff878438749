/*
 * Supplies the Fix4k setup presenter to the dependency graph as a Dagger Factory built through the
 * static create method from the module and eight providers. Each get call first asks every
 * provider for its value, then checks the required values for null. It builds a
 * Fix4kSetupPresenter only if the module does not already hold one, and then returns the module's
 * presenter. Because the cached presenter lives on the module object, its lifetime and sharing
 * follow that module rather than this factory.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelUseCase;

import javax.inject.Provider;

public final class CameraFix4kModule_ProvidePresenterFactory implements Factory<FixContract.Presenter> {
  private static final boolean $assertionsOff;

  /**
   * Shared holder of the cached presenter: every factory of this class built with the same module
   * returns the same instance.
   */
  private final CameraFix4kModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider;

  private final Provider<PostHealthStatusUseCase> postHealthStatusUseCaseProvider;

  private final Provider<DownloadFixBinaryUseCase> downloadFixBinaryUseCaseProvider;

  private final Provider<Fix4kCubeUseCase> fix4kCubeUseCaseProvider;

  private final Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider;

  private final Provider<Fix4kErrorHandler> fix4kErrorHandlerProvider;

  static {
    $assertionsOff = true;
  }

  /**
   * Private, so instances come only through create; it stores the module and providers without
   * calling any of them.
   */
  private CameraFix4kModule_ProvidePresenterFactory(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider,
      Provider<PostHealthStatusUseCase> postHealthStatusUseCaseProvider,
      Provider<DownloadFixBinaryUseCase> downloadFixBinaryUseCaseProvider,
      Provider<Fix4kCubeUseCase> fix4kCubeUseCaseProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider,
      Provider<Fix4kErrorHandler> fix4kErrorHandlerProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!$assertionsOff && analyticsManagerProvider == null) {
      throw new AssertionError();
    }
    this.analyticsManagerProvider = analyticsManagerProvider;
    if (!$assertionsOff && getHealthStatusUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.getHealthStatusUseCaseProvider = getHealthStatusUseCaseProvider;
    if (!$assertionsOff && postHealthStatusUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.postHealthStatusUseCaseProvider = postHealthStatusUseCaseProvider;
    if (!$assertionsOff && downloadFixBinaryUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.downloadFixBinaryUseCaseProvider = downloadFixBinaryUseCaseProvider;
    if (!$assertionsOff && fix4kCubeUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.fix4kCubeUseCaseProvider = fix4kCubeUseCaseProvider;
    if (!$assertionsOff && disconnectFromAlnorelUseCaseProvider == null) {
      throw new AssertionError();
    }
    this.disconnectFromAlnorelUseCaseProvider = disconnectFromAlnorelUseCaseProvider;
    if (!$assertionsOff && fix4kErrorHandlerProvider == null) {
      throw new AssertionError();
    }
    this.fix4kErrorHandlerProvider = fix4kErrorHandlerProvider;
  }

  @Override
  public final FixContract.Presenter get() {
    // Every provider is queried on each call, even when the module already has a presenter, so a
    // provider that fails or is slow affects every call.
    CameraFix4kModule module = this.module;
    Context context = contextProvider.get();
    AnalyticsManager analyticsManager = analyticsManagerProvider.get();
    GetHealthStatusUseCase getHealthStatusUseCase = getHealthStatusUseCaseProvider.get();
    PostHealthStatusUseCase postHealthStatusUseCase = postHealthStatusUseCaseProvider.get();
    DownloadFixBinaryUseCase downloadFixBinaryUseCase = downloadFixBinaryUseCaseProvider.get();
    Fix4kCubeUseCase fix4kCubeUseCase = fix4kCubeUseCaseProvider.get();
    DisconnectFromAlnorelUseCase disconnectFromAlnorelUseCase = disconnectFromAlnorelUseCaseProvider.get();
    Fix4kErrorHandler fix4kErrorHandler = fix4kErrorHandlerProvider.get();
    // The checks run in a fixed order and the first null found wins: if both fix4kCubeUseCase and
    // context are null, the message names Fix4kCubeUseCase, because context is checked last.
    if (getHealthStatusUseCase == null) {
      throw new IllegalArgumentException("GetHealthStatusUseCase can't be null");
    }
    if (postHealthStatusUseCase == null) {
      throw new IllegalArgumentException("PostHealthStatusUseCase can't be null");
    }
    if (downloadFixBinaryUseCase == null) {
      throw new IllegalArgumentException("DownloadFixBinaryUseCase can't be null");
    }
    if (fix4kCubeUseCase == null) {
      throw new IllegalArgumentException("Fix4kCubeUseCase can't be null");
    }
    if (disconnectFromAlnorelUseCase == null) {
      throw new IllegalArgumentException("DisconnectFromAlnorelUseCase can't be null");
    }
    if (fix4kErrorHandler == null) {
      throw new IllegalArgumentException("Fix4kErrorHandler can't be null");
    }
    if (context == null) {
      throw new IllegalArgumentException("context shouldn't be null");
    }
    // The presenter is created once and cached on the module
    if (module.presenter == null) {
      // The arguments must match the presenter's constructor order. Only the call that finds no
      // cached presenter uses them; later calls discard the values they just fetched.
      module.presenter = new Fix4kSetupPresenter(
          context,
          analyticsManager,
          getHealthStatusUseCase,
          postHealthStatusUseCase,
          downloadFixBinaryUseCase,
          fix4kCubeUseCase,
          disconnectFromAlnorelUseCase,
          fix4kErrorHandler);
    }
    // Dagger's Preconditions.checkNotNull returns the presenter unchanged, or throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.presenter,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component. It forwards its arguments unchanged to the private
   * constructor, so their order must line up with the constructor's parameter list.
   */
  public static Factory<FixContract.Presenter> create(
      CameraFix4kModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetHealthStatusUseCase> getHealthStatusUseCaseProvider,
      Provider<PostHealthStatusUseCase> postHealthStatusUseCaseProvider,
      Provider<DownloadFixBinaryUseCase> downloadFixBinaryUseCaseProvider,
      Provider<Fix4kCubeUseCase> fix4kCubeUseCaseProvider,
      Provider<DisconnectFromAlnorelUseCase> disconnectFromAlnorelUseCaseProvider,
      Provider<Fix4kErrorHandler> fix4kErrorHandlerProvider) {
    return new CameraFix4kModule_ProvidePresenterFactory(
        module,
        contextProvider,
        analyticsManagerProvider,
        getHealthStatusUseCaseProvider,
        postHealthStatusUseCaseProvider,
        downloadFixBinaryUseCaseProvider,
        fix4kCubeUseCaseProvider,
        disconnectFromAlnorelUseCaseProvider,
        fix4kErrorHandlerProvider);
  }
}
