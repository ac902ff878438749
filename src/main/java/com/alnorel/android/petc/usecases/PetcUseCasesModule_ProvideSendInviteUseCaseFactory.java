/*
 * Supplies SendInviteUseCase objects to Dagger. This factory has the widest dependency set in the
 * group: the sync repository, SharedPreferences, the MainThreadHandler, the status handler and a
 * MetricsConsumer. get() resolves all five providers and passes them in that exact order to
 * PetcUseCasesModule.INSTANCE. A null result throws instead of being injected. The
 * MainThreadHandler dependency matches the one the retry callback in this package requires.
 */
package com.alnorel.android.petc.usecases;

import android.content.SharedPreferences;

import com.alnorel.android.metrics.MetricsConsumer;
import com.alnorel.android.petc.api.repository.PetcRepositorySync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PetcUseCasesModule_ProvideSendInviteUseCaseFactory
    implements Factory<SendInviteUseCase> {
  private final Provider<PetcRepositorySync> petcRepositorySyncProvider;

  /**
   * Provider of Android SharedPreferences. Which preferences file it yields is decided by the
   * binding that supplies it.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MainThreadHandler> mainThreadHandlerProvider;

  private final Provider<PetcStatusHandler> petcStatusHandlerProvider;

  private final Provider<MetricsConsumer> metricsConsumerProvider;

  /**
   * Parameter order here, in create and in provideSendInviteUseCase must stay aligned, because all
   * five arguments are passed positionally.
   */
  public PetcUseCasesModule_ProvideSendInviteUseCaseFactory(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider) {
    this.petcRepositorySyncProvider = petcRepositorySyncProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainThreadHandlerProvider = mainThreadHandlerProvider;
    this.petcStatusHandlerProvider = petcStatusHandlerProvider;
    this.metricsConsumerProvider = metricsConsumerProvider;
  }

  public static PetcUseCasesModule_ProvideSendInviteUseCaseFactory create(
      Provider<PetcRepositorySync> petcRepositorySyncProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MainThreadHandler> mainThreadHandlerProvider,
      Provider<PetcStatusHandler> petcStatusHandlerProvider,
      Provider<MetricsConsumer> metricsConsumerProvider) {
    return new PetcUseCasesModule_ProvideSendInviteUseCaseFactory(petcRepositorySyncProvider, sharedPreferencesProvider, mainThreadHandlerProvider, petcStatusHandlerProvider, metricsConsumerProvider);
  }

  public static SendInviteUseCase provideSendInviteUseCase(
      PetcRepositorySync petcRepositorySync,
      SharedPreferences sharedPreferences,
      MainThreadHandler mainThreadHandler,
      PetcStatusHandler petcStatusHandler,
      MetricsConsumer metricsConsumer) {
    // checkNotNullFromProvides raises NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideSendInviteUseCase(petcRepositorySync, sharedPreferences, mainThreadHandler, petcStatusHandler, metricsConsumer));
  }

  @Override
  public SendInviteUseCase get() {
    // Each call resolves all five providers anew. Nothing is cached, so reuse of the use case or
    // its dependencies follows their bindings.
    return provideSendInviteUseCase(petcRepositorySyncProvider.get(), sharedPreferencesProvider.get(), mainThreadHandlerProvider.get(), petcStatusHandlerProvider.get(), metricsConsumerProvider.get());
  }
}
