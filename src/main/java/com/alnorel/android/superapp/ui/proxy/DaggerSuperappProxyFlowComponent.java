/*
 * Builds the dependency graph for the proxy flow screen and fills in its activity. Callers go
 * through factory().create with the application component and the flow, and initialize wires every
 * provider once. inject then hands the activity a provider for its view model. The view model, the
 * attribution survey use case and the user config repository are each built on first request and
 * reused for the component's lifetime, while the manager and the private API are fetched from the
 * application component whenever asked.
 */
package com.alnorel.android.superapp.ui.proxy;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.repositories.UserConfigRepository;
import com.alnorel.android.screens.GetAttributionSurveyUriUseCase;
import com.alnorel.android.superapp.SuperappManager;

public final class DaggerSuperappProxyFlowComponent {
  private DaggerSuperappProxyFlowComponent() {
  }

  public static SuperappProxyFlowComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SuperappProxyFlowComponent.Factory {
    @Override
    public SuperappProxyFlowComponent create(AlnorelApplicationComponent alnorelComponent,
        SuperappProxyFlow flow) {
      // Null arguments fail here with a NullPointerException, at creation time, rather than later
      // when a provider is first used.
      Preconditions.checkNotNull(alnorelComponent);
      Preconditions.checkNotNull(flow);
      return new SuperappProxyFlowComponentImpl(alnorelComponent, flow);
    }
  }

  private static final class SuperappProxyFlowComponentImpl implements SuperappProxyFlowComponent {
    private final SuperappProxyFlowComponentImpl self = this;

    private Provider<SuperappProxyFlow> flowProvider;

    private Provider<SuperappProxyFlowViewModel> viewModelProvider;

    private Provider<UserConfigRepository> userConfigRepositoryProvider;

    private Provider<NewPrivateApi> apiProvider;

    private Provider<SuperappManager> superappManagerProvider;

    private Provider<GetAttributionSurveyUriUseCase> attributionSurveyUseCaseProvider;

    private SuperappProxyFlowComponentImpl(AlnorelApplicationComponent alnorelComponent,
        SuperappProxyFlow flow) {

      initialize(alnorelComponent, flow);
    }

    /**
     * The activity receives the provider itself, not a view model, so nothing is built until the
     * activity calls get(), and repeated calls return the same cached instance.
     */
    private SuperappProxyFlowActivity injectActivity(SuperappProxyFlowActivity instance) {
      SuperappProxyFlowActivity_MembersInjector.setViewModel(instance, viewModelProvider);
      return instance;
    }

    /**
     * Assignment order matters because each factory stores the provider reference it is handed. A
     * provider must be assigned before any line passes it on, or a null would be stored and fail
     * on the first get().
     */
    private void initialize(AlnorelApplicationComponent alnorelComponent, SuperappProxyFlow flow) {
      this.superappManagerProvider = new GetSuperappManagerProvider(alnorelComponent);
      this.apiProvider = new GetNewPrivateApiProvider(alnorelComponent);
      this.userConfigRepositoryProvider = DoubleCheck.provider(
          SuperappProxyFlowModule_ProvideUserConfigRepositoryFactory.create(apiProvider));
      this.attributionSurveyUseCaseProvider = DoubleCheck.provider(
          SuperappProxyFlowModule_ProvideGetAttributionSurveyUseCaseFactory.create(userConfigRepositoryProvider));
      // Wraps the flow given to create as a fixed-value provider, so the view model receives that
      // exact flow object.
      this.flowProvider = InstanceFactory.create(flow);
      this.viewModelProvider = DoubleCheck.provider(
          SuperappProxyFlowModule_ProvideViewModelFactory.create(superappManagerProvider, attributionSurveyUseCaseProvider, flowProvider));
    }

    @Override
    public void inject(SuperappProxyFlowActivity activity) {
      injectActivity(activity);
    }

    /**
     * Holds no cache: each get() calls the application component again and throws if the result is
     * null.
     */
    private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetSuperappManagerProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public SuperappManager get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.superappManager());
      }
    }

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetNewPrivateApiProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.newPrivateApi());
      }
    }
  }
}
