/*
 * Builds the object graph for SmartFiltersSelectionActivity from an application-level component.
 * Call Builder.setComponent before build(); build() then creates SmartFiltersComponentImpl. That
 * class wires two pass-through repository providers into a DoubleCheck-wrapped view model
 * provider. inject() gives the activity that provider rather than a view model, so the view model
 * is created on the first get() and reused for the life of this component instance.
 */
package com.alnorel.android.screens.preview.filters;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.repositories.CareRepository;

public final class DaggerSmartFiltersComponent {
  private DaggerSmartFiltersComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AlnorelApplicationComponent component;

    private Builder() {
    }

    public Builder setComponent(AlnorelApplicationComponent component) {
      // Null is rejected at this call, so a missing dependency fails where it is passed rather
      // than later in build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public SmartFiltersComponent build() {
      // Fails if setComponent was never called, so an impl is never created without its
      // application component.
      Preconditions.checkBuilderRequirement(component, AlnorelApplicationComponent.class);
      return new SmartFiltersComponentImpl(component);
    }
  }

  private static final class SmartFiltersComponentImpl implements SmartFiltersComponent {
    private final SmartFiltersComponentImpl self = this;

    private Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

    private Provider<CareRepository> careRepositoryProvider;

    private Provider<SmartFiltersViewModel> viewModelProvider;

    private SmartFiltersComponentImpl(AlnorelApplicationComponent component) {

      initialize(component);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlnorelApplicationComponent component) {
      this.smartFiltersRepositoryProvider = new GetSmartFiltersRepositoryProvider(component);
      this.careRepositoryProvider = new GetCareRepositoryProvider(component);
      // DoubleCheck memoizes. The first get() builds the view model from both repositories, and
      // every later get() on this component returns that same instance. Each separately built
      // component gets its own view model.
      this.viewModelProvider = DoubleCheck.provider(SmartFiltersModule_ProvideSmartFiltersViewModel$appPetcube_7_10_0_prodReleaseFactory.create(smartFiltersRepositoryProvider, careRepositoryProvider));
    }

    @Override
    public void inject(SmartFiltersSelectionActivity activity) {
      injectActivity(activity);
    }

    private SmartFiltersSelectionActivity injectActivity(SmartFiltersSelectionActivity instance) {
      SmartFiltersSelectionActivity_MembersInjector.injectViewModelProvider(instance, viewModelProvider);
      return instance;
    }

    private static final class GetCareRepositoryProvider implements Provider<CareRepository> {
      private final AlnorelApplicationComponent component;

      GetCareRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public CareRepository get() {
        // Reads the application component on every call. A null from its accessor throws instead
        // of being injected; the smart filters provider below does the same.
        return Preconditions.checkNotNullFromComponent(component.careRepository());
      }
    }

    private static final class GetSmartFiltersRepositoryProvider implements Provider<SmartFiltersRepository> {
      private final AlnorelApplicationComponent component;

      GetSmartFiltersRepositoryProvider(AlnorelApplicationComponent component) {
        this.component = component;
      }

      @Override
      public SmartFiltersRepository get() {
        return Preconditions.checkNotNullFromComponent(component.smartFiltersRepository());
      }
    }
  }
}
