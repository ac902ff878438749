/*
 * Builds the PetcComponent graph from three caller-supplied components. factory() returns a
 * Factory whose create checks every argument for null and then builds a PetcComponentImpl. The
 * implementation keeps the application and mapper components and builds two cached providers once
 * at construction. Each use-case getter calls the matching PetcUseCasesModule provide method with
 * the sync repository plus whatever handlers, game-info mapper, metrics consumer or shared
 * preferences that use case takes.
 */
package com.alnorel.android.petc;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.model.PetcMappersComponent;
import com.alnorel.android.petc.api.di.PetcUtilityComponent;
import com.alnorel.android.petc.usecases.ByeUseCase;
import com.alnorel.android.petc.usecases.DequeueUseCase;
import com.alnorel.android.petc.usecases.EnqueueUseCase;
import com.alnorel.android.petc.usecases.GameInfoUseCase;
import com.alnorel.android.petc.usecases.ListenByeRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenConnectionUseCase;
import com.alnorel.android.petc.usecases.ListenDequeueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenEnqueueRequestsUseCase;
import com.alnorel.android.petc.usecases.ListenGameInfoUseCase;
import com.alnorel.android.petc.usecases.ListenUpdateRequestsUseCase;
import com.alnorel.android.petc.usecases.MainThreadHandler;
import com.alnorel.android.petc.usecases.PetcStatusHandler;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideByeUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideDequeueUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideEnqueueUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideErrorHandlerFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideGameInfoUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenConnectionUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenDequeueUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideMainThreadHandlerFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideSendInviteUseCaseFactory;
import com.alnorel.android.petc.usecases.PetcUseCasesModule_ProvideSendUpdateUseCaseFactory;
import com.alnorel.android.petc.usecases.SendInviteUseCase;
import com.alnorel.android.petc.usecases.SendUpdateUseCase;

/**
 * Holds no state, and the private constructor leaves the static factory() as the only entry point.
 */
public final class DaggerPetcComponent {
  private DaggerPetcComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; all wiring happens later, when create is called.
   */
  public static PetcComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Validates its inputs eagerly, so a missing parent component fails at creation and not at the
   * first getter call.
   */
  private static final class Factory implements PetcComponent.Factory {
    @Override
    public PetcComponent create(AlnorelApplicationComponent alnorelApplicationComponent,
        PetcMappersComponent petcMappersComponent, PetcUtilityComponent utilityComponent) {
      // Preconditions.checkNotNull throws NullPointerException on null, so no PetcComponentImpl is
      // built with a null parent.
      Preconditions.checkNotNull(alnorelApplicationComponent);
      Preconditions.checkNotNull(petcMappersComponent);
      Preconditions.checkNotNull(utilityComponent);
      return new PetcComponentImpl(alnorelApplicationComponent, petcMappersComponent, utilityComponent);
    }
  }

  /**
   * Holds the parent references and the two cached providers. The providers are assigned only in
   * initialize, and the getters only read them.
   */
  private static final class PetcComponentImpl implements PetcComponent {
    /**
     * Source of the sync repository, metrics consumer and shared preferences. Each getter asks it
     * again and does not keep the result.
     */
    private final AlnorelApplicationComponent alnorelApplicationComponent;

    /**
     * Source of the game-info model mapper for six getters: dequeue, enqueue, game-info,
     * listen-dequeue, listen-enqueue and listen-game-info.
     */
    private final PetcMappersComponent petcMappersComponent;

    private final PetcComponentImpl petcComponentImpl = this;

    /**
     * Wrapped in DoubleCheck: the first get() builds the MainThreadHandler, and every later get()
     * from any thread returns that same instance. The bye, dequeue, enqueue, game-info,
     * send-invite and send-update use cases share it.
     */
    private Provider<MainThreadHandler> provideMainThreadHandlerProvider;

    /**
     * Cached the same way, giving one PetcStatusHandler per component instance. Every getter
     * except getListenConnectionUseCase receives it.
     */
    private Provider<PetcStatusHandler> provideErrorHandlerProvider;

    /**
     * Assigns the parent references and then builds the cached providers in initialize, so every
     * getter can be called as soon as the constructor returns.
     */
    private PetcComponentImpl(AlnorelApplicationComponent alnorelApplicationComponentParam,
        PetcMappersComponent petcMappersComponentParam, PetcUtilityComponent utilityComponentParam) {
      alnorelApplicationComponent = alnorelApplicationComponentParam;
      petcMappersComponent = petcMappersComponentParam;

      initialize(alnorelApplicationComponentParam, petcMappersComponentParam, utilityComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AlnorelApplicationComponent alnorelApplicationComponentParam,
        final PetcMappersComponent petcMappersComponentParam,
        final PetcUtilityComponent utilityComponentParam) {
      // The providers are created once here and not per getter, which is what makes the handlers
      // shared. Building them inside a getter would give each use case its own handler.
      this.provideMainThreadHandlerProvider = DoubleCheck.provider(PetcUseCasesModule_ProvideMainThreadHandlerFactory.create());
      this.provideErrorHandlerProvider = DoubleCheck.provider(PetcUseCasesModule_ProvideErrorHandlerFactory.create());
    }

    @Override
    public ByeUseCase getByeUseCase() {
      // This getter and those below call the module's provide method afresh on every call, with no
      // caching in this class. checkNotNullFromComponent throws NullPointerException if the
      // application component returns a null repository.
      return PetcUseCasesModule_ProvideByeUseCaseFactory.provideByeUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get());
    }

    @Override
    public DequeueUseCase getDequeueUseCase() {
      // Same pattern with the game-info mapper added after the two shared handlers.
      return PetcUseCasesModule_ProvideDequeueUseCaseFactory.provideDequeueUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()));
    }

    @Override
    public EnqueueUseCase getEnqueueUseCase() {
      // Also takes the metrics consumer, in the order repository, main-thread handler, status
      // handler, mapper, metrics.
      return PetcUseCasesModule_ProvideEnqueueUseCaseFactory.provideEnqueueUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()));
    }

    @Override
    public GameInfoUseCase getGameInfoUseCase() {
      // Takes the same four arguments in the same order as the dequeue use case.
      return PetcUseCasesModule_ProvideGameInfoUseCaseFactory.provideGameInfoUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()));
    }

    @Override
    public ListenByeRequestsUseCase getListenByeRequestsUseCase() {
      // None of the listening use cases gets the main-thread handler. This one receives only the
      // repository and the status handler.
      return PetcUseCasesModule_ProvideListenByeRequestsUseCaseFactory.provideListenByeRequestsUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideErrorHandlerProvider.get());
    }

    @Override
    public ListenConnectionUseCase getListenConnectionUseCase() {
      // The only use case built without the status handler: it receives the repository alone.
      return PetcUseCasesModule_ProvideListenConnectionUseCaseFactory.provideListenConnectionUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()));
    }

    @Override
    public ListenDequeueRequestsUseCase getListenDequeueRequestsUseCase() {
      // Receives the repository, the status handler and the game-info mapper, in that order.
      return PetcUseCasesModule_ProvideListenDequeueUseCaseFactory.provideListenDequeueUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()));
    }

    @Override
    public ListenEnqueueRequestsUseCase getListenEnqueueRequestsUseCase() {
      // Same three arguments as the listen-dequeue use case.
      return PetcUseCasesModule_ProvideListenEnqueueRequestsUseCaseFactory.provideListenEnqueueRequestsUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()));
    }

    @Override
    public ListenGameInfoUseCase getListenGameInfoUseCase() {
      // Like the listen-enqueue use case, with the metrics consumer appended.
      return PetcUseCasesModule_ProvideListenGameInfoUseCaseFactory.provideListenGameInfoUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(petcMappersComponent.getGameInfoModelMapper()), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()));
    }

    @Override
    public ListenUpdateRequestsUseCase getListenUpdateRequestsUseCase() {
      // Same two arguments as the listen-bye use case.
      return PetcUseCasesModule_ProvideListenUpdateRequestsUseCaseFactory.provideListenUpdateRequestsUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideErrorHandlerProvider.get());
    }

    @Override
    public SendInviteUseCase getSendInviteUseCase() {
      // The only getter that reads shared preferences from the application component, passed
      // second after the repository.
      return PetcUseCasesModule_ProvideSendInviteUseCaseFactory.provideSendInviteUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.sharedPreferences()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get(), Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.metricsConsumer()));
    }

    @Override
    public SendUpdateUseCase getSendUpdateUseCase() {
      // Receives the repository and both shared handlers, the same arguments as the bye use case.
      return PetcUseCasesModule_ProvideSendUpdateUseCaseFactory.provideSendUpdateUseCase(Preconditions.checkNotNullFromComponent(alnorelApplicationComponent.petcRepositorySync()), provideMainThreadHandlerProvider.get(), provideErrorHandlerProvider.get());
    }
  }
}
