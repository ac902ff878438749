/*
 * Produces a QueueInfoRepository on each get() call by resolving the SuperController provider and
 * handing the controller to the module through the static provideQueueInfoRepository, which
 * refuses a null result.
 */
package com.alnorel.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;

/**
 * Wraps one SuperController provider; the repository itself comes from
 * AlnorelApplicationModule.INSTANCE.
 */
public final class AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory implements Factory<QueueInfoRepository> {
  private final Provider<SuperController> controllerProvider;

  public AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory(
      Provider<SuperController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public QueueInfoRepository get() {
    // The controller is fetched anew on each call; whether it is shared depends on the provider
    // passed in.
    return provideQueueInfoRepository(controllerProvider.get());
  }

  public static AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory create(
      Provider<SuperController> controllerProvider) {
    return new AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory(controllerProvider);
  }

  public static QueueInfoRepository provideQueueInfoRepository(SuperController controller) {
    // Throws if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideQueueInfoRepository(controller));
  }
}
