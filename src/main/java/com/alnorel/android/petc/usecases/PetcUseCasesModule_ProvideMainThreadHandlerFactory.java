/*
 * Supplies the MainThreadHandler through a factory that has no dependencies. create() therefore
 * hands out one shared factory object instead of building a new one.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetcUseCasesModule_ProvideMainThreadHandlerFactory
    implements Factory<MainThreadHandler> {
  public PetcUseCasesModule_ProvideMainThreadHandlerFactory() {
  }

  public static PetcUseCasesModule_ProvideMainThreadHandlerFactory create() {
    // InstanceHolder is initialized by the JVM on first use, which lazily creates the single
    // factory object.
    return InstanceHolder.getInstance();
  }

  public static MainThreadHandler provideMainThreadHandler() {
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideMainThreadHandler());
  }

  @Override
  public MainThreadHandler get() {
    // Delegates to the module on every call. Whether the handler is shared depends on
    // PetcUseCasesModule.
    return provideMainThreadHandler();
  }

  private static final class InstanceHolder {
    private static final PetcUseCasesModule_ProvideMainThreadHandlerFactory INSTANCE =
        new PetcUseCasesModule_ProvideMainThreadHandlerFactory();

    static PetcUseCasesModule_ProvideMainThreadHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
