/*
 * Assembles the pet-flow dependency graph and injects PetFlowActivity. factory().create checks its
 * three inputs and builds a component whose initialize wires the providers once. The config and
 * two application-level services feed two use cases, and those, together with the config and
 * repository, feed the view model. The use cases and the view model are memoised per component, so
 * every injection through one component shares them, while a second component builds its own.
 */
package com.alnorel.android.screens.pets.flow;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.pets.domain.usecase.AddPetUseCase;
import com.alnorel.android.screens.pets.domain.usecase.QueryBreedsUseCase;

public final class DaggerPetFlowComponent {
  private DaggerPetFlowComponent() {
  }

  public static PetFlowComponent.Factory factory() {
    return new Factory();
  }

  /**
   * All three arguments must be non-null; checkNotNull throws a NullPointerException before any
   * wiring happens.
   */
  private static final class Factory implements PetFlowComponent.Factory {
    @Override
    public PetFlowComponent create(AlnorelApplicationComponent applicationComponent,
        MappersComponent mappersComponent, PetFlowConfig config) {
      Preconditions.checkNotNull(applicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      Preconditions.checkNotNull(config);
      return new PetFlowComponentImpl(applicationComponent, mappersComponent, config);
    }
  }

  private static final class PetFlowComponentImpl implements PetFlowComponent {
    private final PetFlowComponentImpl petFlowComponentImpl = this;

    private Provider<PetFlowConfig> configProvider;

    private Provider<PetRepository> petRepositoryProvider;

    private Provider<OnboardingTrackerActionInteractor> onboardingTrackerActionInteractorProvider;

    private Provider<AddPetUseCase> addPetUseCaseProvider;

    private Provider<QueryBreedsUseCase> queryBreedsUseCaseProvider;

    private Provider<PetFlowViewModel> viewModelProvider;

    private PetFlowComponentImpl(AlnorelApplicationComponent applicationComponent,
        MappersComponent mappersComponent, PetFlowConfig configParam) {

      initialize(applicationComponent, mappersComponent, configParam);

    }

    private void initialize(final AlnorelApplicationComponent applicationComponent,
        final MappersComponent mappersComponent, final PetFlowConfig configParam) {
      // InstanceFactory returns the same config object on every get().
      this.configProvider = InstanceFactory.create(configParam);
      // These two forward to the application component on each get() and cache nothing; any
      // sharing comes from that component.
      this.petRepositoryProvider = new GetPetRepositoryProvider(applicationComponent);
      this.onboardingTrackerActionInteractorProvider = new GetOnboardingTrackerActionInteractorProvider(applicationComponent);
      // DoubleCheck runs the wrapped factory on the first get() and returns that result
      // afterwards, so there is one AddPetUseCase per component. The repository and interactor
      // providers must already be assigned, because the factory keeps the references it is given
      // here.
      Provider<AddPetUseCase> addPetUseCaseProvider = DoubleCheck.provider(PetFlowModule_ProvideAddPetUseCaseFactory.create(petRepositoryProvider, onboardingTrackerActionInteractorProvider));
      this.addPetUseCaseProvider = addPetUseCaseProvider;
      Provider<QueryBreedsUseCase> queryBreedsUseCaseProvider = DoubleCheck.provider(PetFlowModule_ProvideQueryBreedsUseCaseFactory.create(petRepositoryProvider));
      this.queryBreedsUseCaseProvider = queryBreedsUseCaseProvider;
      // Built last because it takes the two memoised use-case providers as they stand at this
      // point, so it must follow them. The view model is likewise created once, on the first
      // get().
      this.viewModelProvider = DoubleCheck.provider(PetFlowModule_ProvidePetFlowViewModelFactory.create(configProvider, petRepositoryProvider, addPetUseCaseProvider, queryBreedsUseCaseProvider));
    }

    @Override
    public void inject(PetFlowActivity activity) {
      injectActivity(activity);
    }

    /**
     * Passes the memoised view-model provider, so the activity gets the same view model each time
     * it calls get() on it.
     */
    private PetFlowActivity injectActivity(PetFlowActivity instance) {
      PetFlowActivity_MembersInjector.injectViewModel(instance, viewModelProvider);
      return instance;
    }

    private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
      private final AlnorelApplicationComponent applicationComponent;

      GetPetRepositoryProvider(AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public PetRepository get() {
        // checkNotNullFromComponent throws a NullPointerException if the application component
        // returns null.
        return Preconditions.checkNotNullFromComponent(applicationComponent.petRepository());
      }
    }

    private static final class GetOnboardingTrackerActionInteractorProvider implements Provider<OnboardingTrackerActionInteractor> {
      private final AlnorelApplicationComponent applicationComponent;

      GetOnboardingTrackerActionInteractorProvider(
          AlnorelApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public OnboardingTrackerActionInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.onboardingTrackerActionInteractor());
      }
    }
  }
}
