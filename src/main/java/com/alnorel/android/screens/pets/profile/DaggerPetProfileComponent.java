/*
 * Builds a per-screen object graph that supplies the pet profile screen with a view model for one
 * pet id. factory() returns a Factory whose create() checks its arguments and builds a
 * PetProfileComponentImpl. The constructor wires the providers once, and inject() then gives the
 * activity a provider rather than a view model. DoubleCheck memoizes that provider, so within one
 * component every get() after the first returns the same instance.
 */
package com.alnorel.android.screens.pets.profile;

import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.MappersComponent;
import com.alnorel.android.screens.pets.domain.PetRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerPetProfileComponent {
  private DaggerPetProfileComponent() {
  }

  public static PetProfileComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PetProfileComponent.Factory {
    @Override
    public PetProfileComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent, long petId) {
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(mappersComponent);
      // petId is a primitive long, autoboxed to Long here, so this check cannot fail; the boxed
      // value is what gets passed on.
      Preconditions.checkNotNull(petId);
      return new PetProfileComponentImpl(alnorelApplicationComponent, mappersComponent, petId);
    }
  }

  private static final class PetProfileComponentImpl implements PetProfileComponent {
    private final PetProfileComponentImpl self = this;

    private Provider<PetRepository> petRepositoryProvider;

    private Provider<Long> petIdProvider;

    private Provider<PetProfileViewModel> providePetProfileViewModelProvider;

    private PetProfileComponentImpl(AlnorelApplicationComponent alnorelApplicationComponent,
        MappersComponent mappersComponent, Long petId) {

      initialize(alnorelApplicationComponent, mappersComponent, petId);
    }

    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponent,
        final MappersComponent mappersComponent, final Long petId) {
      // The id and repository providers must be assigned before the view model factory below
      // captures them, because create() stores the provider references it is given at that moment.
      this.petRepositoryProvider = new GetPetRepositoryProvider(alnorelApplicationComponent);
      this.petIdProvider = InstanceFactory.create(petId);
      this.providePetProfileViewModelProvider = DoubleCheck.provider(PetProfileModule_ProvidePetProfileViewModelFactory.create(petIdProvider, petRepositoryProvider));
    }

    @Override
    public void inject(PetProfileActivity petProfileActivity) {
      injectMembers(petProfileActivity);
    }

    private PetProfileActivity injectMembers(PetProfileActivity instance) {
      PetProfileActivity_MembersInjector.injectViewModel(instance, providePetProfileViewModelProvider);
      return instance;
    }

    private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
      private final AlnorelApplicationComponent alnorelApplicationComponent;

      GetPetRepositoryProvider(AlnorelApplicationComponent alnorelApplicationComponent) {
        this.alnorelApplicationComponent = alnorelApplicationComponent;
      }

      @Override
      public PetRepository get() {
        // Asks the application component on every call and throws NullPointerException if it
        // returns null; no caching happens at this level.
        return Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petRepository());
      }
    }
  }
}
