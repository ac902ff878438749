/*
 * Builds the dependency graph for PetJournalLogEventActivity from the application component and
 * the activity's Arguments. create null-checks both, then initialize wires forwarding providers
 * for the events interactor, pet repository, tracker and Context. It adds a fixed provider for the
 * arguments and a DoubleCheck-cached provider for the view model, which takes all five. inject
 * gives the activity only that cached provider; unlike the journal feed component, no Lazy
 * superapp manager is injected here.
 */
package com.alnorel.android.screens.petjournal.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.core.analytics.MixpanelEventTracker;
import com.alnorel.android.screens.petjournal.domain.PetJournalEventsInteractor;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventActivity_MembersInjector;
import com.alnorel.android.screens.petjournal.ui.logevent.PetJournalLogEventViewModel;
import com.alnorel.android.screens.pets.domain.PetRepository;

public final class DaggerPetJournalLogEventComponent {
  private DaggerPetJournalLogEventComponent() {
  }

  public static PetJournalLogEventComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements PetJournalLogEventComponent.Factory {
    @Override
    public PetJournalLogEventComponent create(AlnorelApplicationComponent appComponent,
        PetJournalLogEventActivity.Arguments arguments) {
      // Rejects a null component or null arguments with NullPointerException before anything is
      // wired. The arguments object is then captured once, and every argumentsProvider.get()
      // returns that same instance.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(arguments);
      return new PetJournalLogEventComponentImpl(appComponent, arguments);
    }
  }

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

  /**
   * Supplies whatever appComponent.context() returns, checked for null on each get() with no
   * caching.
   */
  private static final class GetAppContextProvider implements Provider<Context> {
    private final AlnorelApplicationComponent appComponent;

    GetAppContextProvider(AlnorelApplicationComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.context());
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

  private static final class PetJournalLogEventComponentImpl implements PetJournalLogEventComponent {
    private final PetJournalLogEventComponentImpl self = this;

    private Provider<PetJournalEventsInteractor> petJournalEventsInteractorProvider;

    private Provider<PetRepository> petRepositoryProvider;

    private Provider<MixpanelEventTracker> trackerProvider;

    private Provider<PetJournalLogEventActivity.Arguments> argumentsProvider;

    private Provider<Context> appContextProvider;

    /**
     * Cached per component: the first get() builds the view model from all five inputs, and later
     * calls return it. A fresh view model requires a new component from create.
     */
    private Provider<PetJournalLogEventViewModel> petJournalLogEventViewModelProvider;

    private PetJournalLogEventComponentImpl(AlnorelApplicationComponent appComponent,
        PetJournalLogEventActivity.Arguments argumentsParam) {
      initialize(appComponent, argumentsParam);
    }

    private void initialize(final AlnorelApplicationComponent appComponent,
        final PetJournalLogEventActivity.Arguments argumentsParam) {
      this.petJournalEventsInteractorProvider = new GetPetJournalEventsInteractorProvider(appComponent);
      this.petRepositoryProvider = new GetPetRepositoryProvider(appComponent);
      this.trackerProvider = new GetMixpanelEventTrackerProvider(appComponent);
      // Wraps the already-checked arguments in a constant provider. It is assigned before the view
      // model line, which copies it.
      this.argumentsProvider = InstanceFactory.create(argumentsParam);
      this.appContextProvider = new GetAppContextProvider(appComponent);
      // All five providers are assigned above, and the factory copies them now. Moving this line
      // earlier would leave the factory holding nulls.
      this.petJournalLogEventViewModelProvider = DoubleCheck.provider(PetJournalLogEventModule_ProvidePetJournalLogEventViewModelFactory.create(petJournalEventsInteractorProvider, petRepositoryProvider, trackerProvider, argumentsProvider, appContextProvider));
    }

    private PetJournalLogEventActivity injectPetJournalLogEventActivity(
        PetJournalLogEventActivity instance) {
      // Only the view-model provider is injected, and the activity resolves it when it calls
      // get().
      PetJournalLogEventActivity_MembersInjector.injectViewModel(instance, petJournalLogEventViewModelProvider);
      return instance;
    }

    @Override
    public void inject(PetJournalLogEventActivity activity) {
      injectPetJournalLogEventActivity(activity);
    }
  }
}
