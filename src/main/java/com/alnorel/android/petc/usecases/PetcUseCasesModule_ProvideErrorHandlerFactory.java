/*
 * Dagger Factory for PetcStatusHandler that needs no inputs, so one shared factory instance serves
 * every caller of create.
 */
package com.alnorel.android.petc.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PetcUseCasesModule_ProvideErrorHandlerFactory implements Factory<PetcStatusHandler> {

  @Override
  public PetcStatusHandler get() {
    return provideErrorHandler();
  }

  public static PetcUseCasesModule_ProvideErrorHandlerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PetcStatusHandler provideErrorHandler() {
    return Preconditions.checkNotNullFromProvides(PetcUseCasesModule.INSTANCE.provideErrorHandler());
  }

  /**
   * Holder class: INSTANCE is created when this class is first initialized, on the first create
   * call, through the JVM's class initialization.
   */
  private static final class InstanceHolder {

    private static final PetcUseCasesModule_ProvideErrorHandlerFactory INSTANCE =
        new PetcUseCasesModule_ProvideErrorHandlerFactory();

    static PetcUseCasesModule_ProvideErrorHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
