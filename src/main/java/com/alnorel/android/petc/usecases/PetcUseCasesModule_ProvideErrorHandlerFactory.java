package com.alnorel.android.petc.usecases;

import com.symetec.ag3;
import com.symetec.gx7;

/**
 * Takes no dependencies, so create always returns the same shared factory.
 */
public final class PetcUseCasesModule_ProvideErrorHandlerFactory implements ag3<PetcStatusHandler> {

  @Override
  public PetcStatusHandler get() {
    return provideErrorHandler();
  }

  public static PetcUseCasesModule_ProvideErrorHandlerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PetcStatusHandler provideErrorHandler() {
    return gx7.e(PetcUseCasesModule.INSTANCE.provideErrorHandler());
  }

  /**
   * The instance is built when getInstance first loads this holder class, not when the outer
   * factory class loads.
   */
  private static final class InstanceHolder {

    private static final PetcUseCasesModule_ProvideErrorHandlerFactory INSTANCE =
        new PetcUseCasesModule_ProvideErrorHandlerFactory();

    static PetcUseCasesModule_ProvideErrorHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
