/*
 * Builds the dependency graph that fills a PetServicesFragment. The static factory checks its two
 * arguments for null and returns a component implementation, whose constructor wires every
 * provider once, in dependency order. The application component supplies the context, Gson,
 * private API, Mixpanel tracker and deeplink handler. The module factories build the repository,
 * view model and trackers from those. Providers wrapped with DoubleCheck hand out a single
 * instance per component. inject then copies three resolved objects and the view-model provider
 * into the fragment's fields.
 */
package com.alnorel.android.screens.petservices.core.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.analytics.service.PetServiceMixpanelEventTracker;
import com.alnorel.android.core.network.NewPrivateApi;
import com.alnorel.android.screens.announcement.ads.ui.banner.BannerVisibilityTracker;
import com.alnorel.android.screens.petservices.core.domain.PetServicesRepository;
import com.alnorel.android.screens.petservices.core.ui.PetServicesFragment;
import com.alnorel.android.screens.petservices.core.ui.PetServicesFragment_MembersInjector;
import com.alnorel.android.screens.petservices.core.ui.PetServicesViewModel;

public final class DaggerPetServicesComponent {
  private DaggerPetServicesComponent() {
  }

  /**
   * Each call returns a new, stateless Factory, so callers may keep it or ask again freely.
   */
  public static PetServicesComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PetServicesComponent.Factory {
    @Override
    public PetServicesComponent create(Context appContext, AlnorelApplicationComponent appComponent) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException here, so a null argument
      // fails at creation rather than later during injection.
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(appComponent);
      return new PetServicesComponentImpl(appComponent, appContext);
    }
  }

  /**
   * Holds the provider chain for one component instance, so the scoped objects below are shared
   * only among fragments injected by the same component.
   */
  private static final class PetServicesComponentImpl implements PetServicesComponent {
    /**
     * Kept after initialize because injectFragment asks it for the deeplink handler on every
     * injection instead of going through a cached provider.
     */
    private final AlnorelApplicationComponent component;

    private final PetServicesComponentImpl self;

    private Provider<Context> appContextProvider;

    private Provider<Gson> gsonProvider;

    private Provider<NewPrivateApi> newPrivateApiProvider;

    private Provider<PetServicesRepository> petServicesRepositoryProvider;

    private Provider<PetServicesViewModel> petServicesViewModelProvider;

    private Provider<MixpanelEventTracker> mixpanelEventTrackerProvider;

    private Provider<BannerVisibilityTracker> bannerVisibilityTracker;

    private Provider<PetServiceMixpanelEventTracker> petServiceMixpanelEventTracker;

    private PetServicesComponentImpl(AlnorelApplicationComponent appComponent,
        Context appContext) {
      this.self = this;
      this.component = appComponent;
      initialize(appComponent, appContext);
    }

    /**
     * The order matters: each factory's create captures the provider fields as they are at that
     * moment, so a dependency must be assigned before the factory that uses it, or a null provider
     * would be captured.
     */
    private void initialize(AlnorelApplicationComponent appComponent, Context appContext) {
      this.appContextProvider = new GetAppContextProvider(appComponent);
      this.gsonProvider = new GetGsonProvider(appComponent);
      this.newPrivateApiProvider = new GetNewPrivateApiProvider(appComponent);
      // DoubleCheck caches the first repository built, so the context, Gson and API providers are
      // read only once, on first use.
      this.petServicesRepositoryProvider = DoubleCheck.provider(PetServicesModule_ProvidePetServicesRepositoryFactory.create(appContextProvider, gsonProvider, newPrivateApiProvider));
      // Also cached, so every get returns the same view model, built from the single repository
      // above.
      this.petServicesViewModelProvider = DoubleCheck.provider(PetServicesModule_ProvidePetServicesViewModelFactory.create(petServicesRepositoryProvider));
      this.mixpanelEventTrackerProvider = new GetMixpanelEventTrackerProvider(appComponent);
      // Both trackers are cached per component and read the same Mixpanel provider, which itself
      // asks the application component on each get.
      this.bannerVisibilityTracker = DoubleCheck.provider(PetServicesModule_ProvideBannerVisibilityTrackerFactory.create(mixpanelEventTrackerProvider));
      this.petServiceMixpanelEventTracker = DoubleCheck.provider(PetServicesModule_ProvidePetServiceMixpanelEventTrackerFactory.create(mixpanelEventTrackerProvider));
    }

    @Override
    public void inject(PetServicesFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The deeplink handler and the two trackers are resolved now. The view model is not, because
     * only its provider is stored.
     */
    private PetServicesFragment injectFragment(PetServicesFragment instance) {
      PetServicesFragment_MembersInjector.injectDeeplinkHandler(instance, Preconditions.checkNotNullFromComponent(component.deeplinkHandler()));
      PetServicesFragment_MembersInjector.injectBannerVisibilityTracker(instance, bannerVisibilityTracker.get());
      PetServicesFragment_MembersInjector.injectPetServiceTracker(instance, petServiceMixpanelEventTracker.get());
      // Handing over the provider defers building the repository and view model until the fragment
      // first calls get.
      PetServicesFragment_MembersInjector.injectViewModelProvider(instance, petServicesViewModelProvider);
      return instance;
    }

    /**
     * Adapts the application component to a Provider, calling it on every get with no caching and
     * throwing NullPointerException if it returns null.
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

    private static final class GetNewPrivateApiProvider implements Provider<NewPrivateApi> {
      private final AlnorelApplicationComponent component;

      GetNewPrivateApiProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public NewPrivateApi get() {
        return Preconditions.checkNotNullFromComponent(component.newPrivateApi());
      }
    }

    private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
      private final AlnorelApplicationComponent component;

      GetMixpanelEventTrackerProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public MixpanelEventTracker get() {
        return Preconditions.checkNotNullFromComponent(component.mixpanelEventTracker());
      }
    }
  }
}
