/*
 * Builds the dependency graph for the pet selection screen and fills in its activity. Callers go
 * through factory().createComponent with the application and mappers components, initialize wires
 * the providers, and inject then sets two fields on the activity. The missed-fields use case, the
 * user info use case and the view model are built on first request and kept for the component's
 * lifetime. The pet and user profile repositories and the superapp manager are looked up in the
 * application component on each request.
 */
package com.alnorel.android.superapp.ui.setup.petselection;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.superapp.SuperappManager;
import com.alnorel.android.superapp.domain.GetMissedFieldsForPetModelUseCase;
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase;

public final class DaggerSuperappPetSelectionComponent {
  private DaggerSuperappPetSelectionComponent() {
  }

  public static SuperappPetSelectionComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SuperappPetSelectionComponent.Factory {
    @Override
    public SuperappPetSelectionComponent createComponent(AlnorelApplicationComponent alnorelComponent,
        MappersComponent mappersComponent) {
      // Null arguments fail here with a NullPointerException, before any provider is built.
      Preconditions.checkNotNull(alnorelComponent);
      Preconditions.checkNotNull(mappersComponent);
      return new SuperappPetSelectionComponentImpl(alnorelComponent, mappersComponent);
    }
  }

  private static final class SuperappPetSelectionComponentImpl implements SuperappPetSelectionComponent {
    private final SuperappPetSelectionComponentImpl self = this;

    private Provider<GetMissedFieldsForPetModelUseCase> missedFieldsUseCaseProvider;

    private Provider<PetRepository> petRepositoryProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<GetSuperappUserInfoUseCase> currentUserInfoUseCaseProvider;

    private Provider<SuperappManager> superappManagerProvider;

    private Provider<SuperappPetSelectionViewModel> viewModelProvider;

    private SuperappPetSelectionComponentImpl(AlnorelApplicationComponent alnorelComponent,
        MappersComponent mappersComponent) {

      initialize(alnorelComponent, mappersComponent);
    }

    /**
     * The view model arrives as a cached provider. The manager arrives as a Lazy that calls the
     * application component only on its first get() and then keeps the result for that activity.
     */
    private SuperappPetSelectionActivity injectActivity(SuperappPetSelectionActivity instance) {
      SuperappPetSelectionActivity_MembersInjector.setViewModel(instance, viewModelProvider);
      SuperappPetSelectionActivity_MembersInjector.setSuperappManager(instance, DoubleCheck.lazy(superappManagerProvider));
      return instance;
    }

    /**
     * Providers are assigned before the factories that take them, because each factory keeps the
     * provider reference it receives. Moving a line above its inputs would store null and fail on
     * first use.
     */
    private void initialize(AlnorelApplicationComponent alnorelComponent, MappersComponent mappersComponent) {
      this.missedFieldsUseCaseProvider = DoubleCheck.provider(
          SuperappPetSelectionModule_ProvideGetMissedFieldsForPetModelFactory.create());
      this.petRepositoryProvider = new GetPetRepositoryProvider(alnorelComponent);
      this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(alnorelComponent);
      // Cached, so the user info use case is built at most once per component, from whatever
      // repositories the application component returns at that moment.
      this.currentUserInfoUseCaseProvider = DoubleCheck.provider(
          SuperappPetSelectionModule_ProvideGetCurrentUserInfoUseCaseFactory.create(petRepositoryProvider, userProfileRepositoryProvider));
      this.superappManagerProvider = new GetSuperappManagerProvider(alnorelComponent);
      // The view model factory receives the uncached manager provider and wraps it in its own
      // Lazy, so the manager is not requested while the view model is built.
      this.viewModelProvider = DoubleCheck.provider(
          SuperappPetSelectionModule_ProvideSuperappPetSelectionViewModelFactory.create(missedFieldsUseCaseProvider, currentUserInfoUseCaseProvider, superappManagerProvider));
    }

    @Override
    public void inject(SuperappPetSelectionActivity activity) {
      injectActivity(activity);
    }

    /**
     * No caching here: each get() repeats the application component call and throws if it returns
     * null.
     */
    private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetPetRepositoryProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public PetRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.petRepository());
      }
    }

    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent alnorelComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent alnorelComponent) {
        this.alnorelComponent = alnorelComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(alnorelComponent.userProfileRepository());
      }
    }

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
  }
}
