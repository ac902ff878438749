/*
 * Builds the setup-finished screen's object graph on top of an AlnorelApplicationComponent and
 * injects a SetupFinishedActivity with it. factory().create(component) checks that the parent is
 * non-null. The component's constructor then wires every Provider once in initialize, but nothing
 * is built until inject asks for the presenter. Dependencies the parent already owns (context,
 * API, preferences, Gson, controller, tracker interactor) are read through small adapter
 * providers. The screen's own objects come from the SetupFinishedModule factories. Providers
 * wrapped in DoubleCheck cache their first result, so the presenter, both use cases, the poller
 * and the error handler are each built at most once per component.
 */
package com.alnorel.android.setup.screens.finish;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.core.repository.CubeRepository;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import com.alnorel.android.petc.usecases.Poller;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.setup.di.SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class DaggerSetupFinishedComponent {
  private DaggerSetupFinishedComponent() {
  }

  /**
   * Returns a new stateless Factory on each call, so callers may keep it or discard it.
   */
  public static SetupFinishedComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SetupFinishedComponent.Factory {
    @Override
    public SetupFinishedComponent create(AlnorelApplicationComponent component) {
      // A null parent would otherwise surface later as a NullPointerException inside an adapter
      // provider, far from the caller.
      Preconditions.checkNotNull(component);
      return new SetupFinishedComponentImpl(component);
    }
  }

  private static final class SetupFinishedComponentImpl implements SetupFinishedComponent {
    private final SetupFinishedComponentImpl self = this;

    private Provider<Context> appContextProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    /**
     * Not cached, so each get() builds a new repository. Its only consumer is the cached
     * personalCubeUseCase, so one repository is made per component in practice.
     */
    private Provider<CubeRepository> cubeRepository;

    private Provider<CubeUseCase> personalCubeUseCase;

    private Provider<SuperController> superControllerProvider;

    private Provider<Poller> poller;

    private Provider<PetcQueueInfoUseCase> petcQueueInfoUseCase;

    private Provider<OnboardingTrackerInteractor> onboardingTrackerInteractorProvider;

    private Provider<SetupFinishedErrorHandler> errorHandler;

    private Provider<SetupFinishedContract.Presenter> presenter;

    /**
     * Kept for setupMetricsFactory, which reads the parent directly instead of through a provider
     * field.
     */
    private final AlnorelApplicationComponent component;

    /**
     * Each field must be assigned before it is passed into a later factory. For example, the API,
     * preferences and Gson providers must exist before cubeRepository, and cubeRepository before
     * personalCubeUseCase. The factories only store their providers, so no dependency is resolved
     * here.
     */
    private void initialize(final AlnorelApplicationComponent component) {
      this.appContextProvider = new GetAppContextProvider(component);
      this.privateApiProvider = new GetPrivateApiProvider(component);
      this.sharedPreferencesProvider = new GetPublicSharedPreferencesProvider(component);
      this.gsonProvider = new GetGsonProvider(component);
      this.cubeRepository = SetupFinishedModule_ProvideCubeRepositoryFactory.create(privateApiProvider, sharedPreferencesProvider, gsonProvider);
      this.personalCubeUseCase = DoubleCheck.provider(SetupFinishedModule_ProvidePersonalCubeUseCaseFactory.create(cubeRepository));
      this.superControllerProvider = new GetSuperControllerProvider(component);
      // DoubleCheck caches the first Poller, so every queue-info use case built by this component
      // shares it.
      this.poller = DoubleCheck.provider(SetupFinishedModule_ProvidePollerFactory.create());
      this.petcQueueInfoUseCase = DoubleCheck.provider(SetupFinishedModule_ProvidePetcQueueInfoUseCaseFactory.create(superControllerProvider, poller));
      this.onboardingTrackerInteractorProvider = new GetOnboardingTrackerInteractorProvider(component);
      this.errorHandler = DoubleCheck.provider(SetupFinishedModule_ProvideErrorHandlerFactory.create(gsonProvider, appContextProvider));
      // The first presenter.get() builds the whole chain: the cube use case (and through it the
      // repository), the queue-info use case (controller plus poller), the tracker interactor and
      // the error handler.
      this.presenter = DoubleCheck.provider(SetupFinishedModule_ProvidePresenterFactory.create(appContextProvider, personalCubeUseCase, petcQueueInfoUseCase, onboardingTrackerInteractorProvider, errorHandler));
    }

    /**
     * Each call gives the activity the same cached presenter but a newly built
     * SetupMetricsFactory.
     */
    private SetupFinishedActivity injectActivity(SetupFinishedActivity instance) {
      SetupFinishedActivity_MembersInjector.injectPresenter(instance, presenter.get());
      SetupFinishedActivity_MembersInjector.injectSetupMetricsFactory(instance, setupMetricsFactory());
      return instance;
    }

    private SetupMetricsFactory setupMetricsFactory() {
      // A null metrics consumer or connectivity info provider from the parent throws a
      // NullPointerException here, before the module factory runs.
      return SetupMetricsFactoryModule_ProvideSetupMetricsFactoryFactory.provideSetupMetricsFactory(Preconditions.checkNotNullFromComponent(component.metricsConsumer()), Preconditions.checkNotNullFromComponent(component.connectivityInfoProvider()));
    }

    @Override
    public void inject(SetupFinishedActivity activity) {
      injectActivity(activity);
    }

    /**
     * The parent is stored before initialize, so the adapter providers and setupMetricsFactory
     * read the same instance.
     */
    private SetupFinishedComponentImpl(AlnorelApplicationComponent component) {
      this.component = component;
      initialize(component);
    }

    /**
     * Each Get...Provider adapter calls the parent on every get() and caches nothing. Whether the
     * same object comes back each time is up to the parent, and a null result throws a
     * NullPointerException.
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

    private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
      private final AlnorelApplicationComponent component;

      GetPrivateApiProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public PrivateApi get() {
        return Preconditions.checkNotNullFromComponent(component.privateApi());
      }
    }

    private static final class GetPublicSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final AlnorelApplicationComponent component;

      GetPublicSharedPreferencesProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.sharedPreferences());
      }
    }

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

    private static final class GetSuperControllerProvider implements Provider<SuperController> {
      private final AlnorelApplicationComponent component;

      GetSuperControllerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SuperController get() {
        return Preconditions.checkNotNullFromComponent(component.superController());
      }
    }

    private static final class GetOnboardingTrackerInteractorProvider implements Provider<OnboardingTrackerInteractor> {
      private final AlnorelApplicationComponent component;

      GetOnboardingTrackerInteractorProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public OnboardingTrackerInteractor get() {
        return Preconditions.checkNotNullFromComponent(component.onboardingTrackerInteractor());
      }
    }
  }
}
