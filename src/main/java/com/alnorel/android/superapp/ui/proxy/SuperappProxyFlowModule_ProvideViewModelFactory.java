/*
 * Builds the proxy flow view model from the superapp manager, the attribution survey use case and
 * the flow, delegating construction to the module and rejecting a null result.
 */
package com.alnorel.android.superapp.ui.proxy;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class SuperappProxyFlowModule_ProvideViewModelFactory implements Factory<SuperappProxyFlowViewModel> {
  private final Provider<SuperappManager> superappManagerProvider;

  private final Provider<GetAttributionSurveyUriUseCase> useCaseProvider;

  /**
   * Supplies the flow instance that the component was created with.
   */
  private final Provider<SuperappProxyFlow> flowProvider;

  public SuperappProxyFlowModule_ProvideViewModelFactory(
      Provider<SuperappManager> superappManagerProvider,
      Provider<GetAttributionSurveyUriUseCase> useCaseProvider,
      Provider<SuperappProxyFlow> flowProvider) {
    this.superappManagerProvider = superappManagerProvider;
    this.useCaseProvider = useCaseProvider;
    this.flowProvider = flowProvider;
  }

  public static SuperappProxyFlowModule_ProvideViewModelFactory create(
      Provider<SuperappManager> superappManagerProvider,
      Provider<GetAttributionSurveyUriUseCase> useCaseProvider,
      Provider<SuperappProxyFlow> flowProvider) {
    return new SuperappProxyFlowModule_ProvideViewModelFactory(superappManagerProvider, useCaseProvider, flowProvider);
  }

  /**
   * The manager arrives as a Lazy, so the view model can postpone fetching it. A null view
   * model fails here.
   */
  public static SuperappProxyFlowViewModel provideViewModel(
      Lazy<SuperappManager> superappManager, GetAttributionSurveyUriUseCase useCase,
      SuperappProxyFlow flow) {
    return Preconditions.checkNotNullFromProvides(
        SuperappProxyFlowModule.INSTANCE.provideViewModel(superappManager, useCase, flow));
  }

  @Override
  public SuperappProxyFlowViewModel get() {
    // DoubleCheck.lazy wraps the manager provider, so the manager is fetched on the Lazy's first
    // get() and then kept by that Lazy. Each call here makes a fresh Lazy and a fresh view model,
    // so having a single instance depends on the component caching this factory.
    return provideViewModel(DoubleCheck.lazy(superappManagerProvider), useCaseProvider.get(), flowProvider.get());
  }
}
