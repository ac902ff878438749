/*
 * Builds the dependency graph for PetJournalFragment from the application component.
 * factory().create null-checks the component and builds PetJournalComponentImpl. Its initialize
 * wires plain providers that call the application component on every get(), and four
 * DoubleCheck-cached providers: the current-user-profile use case, the family-invite respond
 * repository, the feed-actions interactor built from that repository, and the view model. These
 * cached providers form a chain, so the view model's first get() builds what it needs and later
 * calls reuse it. inject places the view-model provider and a Lazy superapp manager on the
 * fragment.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.push.action.FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory;
import com.alnorel.android.repositories.UserProfileRepository;
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalFeedActionsInteractor;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;
import com.alnorel.android.screens.petjournal.ui.PetJournalFragment;
import com.alnorel.android.screens.petjournal.ui.PetJournalFragment_MembersInjector;
import com.alnorel.android.screens.petjournal.ui.PetJournalViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;
import com.alnorel.android.screens.profile.domain.usecase.GetCurrentUserProfileUseCase;
import com.alnorel.android.superapp.SuperappManager;

/**
 * Cannot be instantiated; factory() hands out the component factory.
 */
public final class DaggerPetJournalComponent {
  private DaggerPetJournalComponent() {
  }

  public static PetJournalComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PetJournalComponent.Factory {
    @Override
    public PetJournalComponent create(AlnorelApplicationComponent appComponent) {
      // Throws NullPointerException on a null component before any provider is created. Every
      // forwarding provider keeps this reference, so it must be non-null.
      Preconditions.checkNotNull(appComponent);
      return new PetJournalComponentImpl(appComponent);
    }
  }

  /**
   * Forwarding provider: each get() calls appComponent again and rejects a null result with
   * NullPointerException. No caching happens at this level, and the other Get*Provider classes
   * follow the same pattern.
   */
  private static final class GetMixpanelEventTrackerProvider implements Provider<MixpanelEventTracker> {
    private final AlnorelApplicationComponent appComponent;

    GetMixpanelEventTrackerProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MixpanelEventTracker get() {
      return Preconditions.checkNotNullFromComponent(appComponent.mixpanelEventTracker());
    }
  }

  private static final class GetPetJournalEventsInteractorProvider implements Provider<PetJournalEventsInteractor> {
    private final AlnorelApplicationComponent appComponent;

    GetPetJournalEventsInteractorProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PetJournalEventsInteractor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.petJournalEventsInteractor());
    }
  }

  private static final class GetPetJournalRepositoryProvider implements Provider<PetJournalRepository> {
    private final AlnorelApplicationComponent appComponent;

    GetPetJournalRepositoryProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PetJournalRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.petJournalRepository());
    }
  }

  /**
   * This one provider feeds both the Lazy built inside the view model factory and the Lazy given
   * to the fragment. Each Lazy calls it separately on first use.
   */
  private static final class GetSuperappManagerProvider implements Provider<SuperappManager> {
    private final AlnorelApplicationComponent appComponent;

    GetSuperappManagerProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuperappManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.superappManager());
    }
  }

  private static final class GetPrivateApiProvider implements Provider<PrivateApi> {
    private final AlnorelApplicationComponent appComponent;

    GetPrivateApiProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PrivateApi get() {
      return Preconditions.checkNotNullFromComponent(appComponent.privateApi());
    }
  }

  private static final class GetPetRepositoryProvider implements Provider<PetRepository> {
    private final AlnorelApplicationComponent appComponent;

    GetPetRepositoryProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PetRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.petRepository());
    }
  }

  /**
   * Holds one provider per binding. Only initialize sets the fields, and its order matters because
   * each create call copies the provider references it is given.
   */
  private static final class PetJournalComponentImpl implements PetJournalComponent {
    private final PetJournalComponentImpl self = this;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<GetCurrentUserProfileUseCase> provideGetCurrentUserProfileUseCaseProvider;

    private Provider<PetJournalEventsInteractor> petJournalEventsInteractorProvider;

    private Provider<PetJournalRepository> petJournalRepositoryProvider;

    private Provider<PrivateApi> privateApiProvider;

    private Provider<IFamilyInviteRespondRepository> provideFamilyRespondRepositoryProvider;

    private Provider<PetJournalFeedActionsInteractor> providePetJournalFeedActionsInteractorProvider;

    private Provider<PetRepository> petRepositoryProvider;

    private Provider<SuperappManager> superappManagerProvider;

    private Provider<MixpanelEventTracker> trackerProvider;

    private Provider<PetJournalViewModel> petJournalViewModelProvider;

    private PetJournalComponentImpl(AlnorelApplicationComponent appComponent) {
      initialize(appComponent);
    }

    private void initialize(final AlnorelApplicationComponent appComponent) {
      this.userProfileRepositoryProvider = new GetUserProfileRepositoryProvider(appComponent);
      // Cached: the use case is built from the user profile repository on the first get() and
      // reused for as long as this component lives.
      this.provideGetCurrentUserProfileUseCaseProvider = DoubleCheck.provider(PetJournalFeedModule_ProvideGetCurrentUserProfileUseCaseFactory.create(userProfileRepositoryProvider));
      this.petJournalEventsInteractorProvider = new GetPetJournalEventsInteractorProvider(appComponent);
      this.petJournalRepositoryProvider = new GetPetJournalRepositoryProvider(appComponent);
      this.privateApiProvider = new GetPrivateApiProvider(appComponent);
      // Fed by privateApiProvider, which is assigned just above. Caching means the repository
      // built on first use is the one every later get() returns.
      this.provideFamilyRespondRepositoryProvider = DoubleCheck.provider(FamilyInviteActionModule_ProvideFamilyRespondRepositoryFactory.create(privateApiProvider));
      // Depends on the two providers set above. If this line ran before them, the factory would
      // hold null references and fail on its first get().
      this.providePetJournalFeedActionsInteractorProvider = DoubleCheck.provider(PetJournalFeedModule_ProvidePetJournalFeedActionsInteractorFactory.create(petJournalRepositoryProvider, provideFamilyRespondRepositoryProvider));
      this.petRepositoryProvider = new GetPetRepositoryProvider(appComponent);
      this.superappManagerProvider = new GetSuperappManagerProvider(appComponent);
      this.trackerProvider = new GetMixpanelEventTrackerProvider(appComponent);
      // The view model takes six inputs. superappManagerProvider is passed as a holder, and the
      // factory turns it into a Lazy instead of resolving it.
      this.petJournalViewModelProvider = DoubleCheck.provider(PetJournalFeedModule_ProvidePetJournalViewModelFactory.create(provideGetCurrentUserProfileUseCaseProvider, petJournalEventsInteractorProvider, providePetJournalFeedActionsInteractorProvider, petRepositoryProvider, superappManagerProvider, trackerProvider));
    }

    private PetJournalFragment injectPetJournalFragment(PetJournalFragment instance) {
      // The fragment receives the cached provider rather than an instance, so it decides when the
      // view model and the chain behind it are first built.
      PetJournalFragment_MembersInjector.injectViewModel(instance, petJournalViewModelProvider);
      // This Lazy is separate from the one the view model factory builds, so the fragment and the
      // view model may each trigger their own appComponent.superappManager() call.
      PetJournalFragment_MembersInjector.injectSuperappManager(instance, DoubleCheck.lazy(superappManagerProvider));
      return instance;
    }

    @Override
    public void inject(PetJournalFragment fragment) {
      injectPetJournalFragment(fragment);
    }

    /**
     * Nested inside the component implementation, unlike the other forwarding providers, but it
     * works the same way: each get() calls appComponent.userProfileRepository() and rejects null.
     */
    private static final class GetUserProfileRepositoryProvider implements Provider<UserProfileRepository> {
      private final AlnorelApplicationComponent appComponent;

      GetUserProfileRepositoryProvider(AlnorelApplicationComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.userProfileRepository());
      }
    }
  }
}
