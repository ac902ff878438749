package com.alnorel.android;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.QueueInfoRepository;

/**
 * Wraps one SuperController provider; the repository itself comes from
 * AlnorelApplicationModule.instance.
 */
public final class AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory implements Factory<QueueInfoRepository> {
  private final ViewModelProviderProvider<SuperController> controllerProvider;

  public AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory(
      ViewModelProviderProvider<SuperController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public QueueInfoRepository get() {
    // No instance is kept, so each get() reads the controller provider and calls the module again.
    return provideQueueInfoRepository(controllerProvider.get());
  }

  public static AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory create(
      ViewModelProviderProvider<SuperController> controllerProvider) {
    // The provider is stored without a check; a null one fails with NullPointerException only on
    // the first get().
    return new AlnorelApplicationModule_ProvideQueueInfoRepositoryFactory(controllerProvider);
  }

  public static QueueInfoRepository provideQueueInfoRepository(SuperController controller) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.instance.provideQueueInfoRepository(controller));
  }
}
