/*
 * Builds a CompositeSetupErrorHandler for injection. It pulls a Context and eight step error
 * handlers (steps 1 to 4, the two parts of step 5, then 6 and 7) from their providers and passes
 * them to SetupErrorHandlersModule.INSTANCE.createCompositeSetupErrorHandler. The providers are
 * stored at construction and read only when get() runs, so every dependency is resolved at call
 * time. get() routes through the static provideSetupErrorHandlerFacade, which a caller can also
 * use directly with objects it has already built. The factory holds no built composite, so each
 * get() reaches the module again.
 */
package com.alnorel.android.setup.screens.setup;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1ErrorHandler;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2ErrorHandler;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3ErrorHandler;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4ErrorHandler;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1ErrorHandler;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2ErrorHandler;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6ErrorHandler;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7ErrorHandler;

public final class SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory implements Factory<CompositeSetupErrorHandler> {
  /**
   * These providers are fixed at construction, and none is called until get(), so creating the
   * factory builds no handler.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SetupStep1ErrorHandler> step1ErrorHandlerProvider;

  private final Provider<SetupStep2ErrorHandler> step2ErrorHandlerProvider;

  private final Provider<SetupStep3ErrorHandler> step3ErrorHandlerProvider;

  private final Provider<SetupStep4ErrorHandler> step4ErrorHandlerProvider;

  private final Provider<SetupStep5Part1ErrorHandler> step5Part1ErrorHandlerProvider;

  private final Provider<SetupStep5Part2ErrorHandler> step5Part2ErrorHandlerProvider;

  private final Provider<SetupStep6ErrorHandler> step6ErrorHandlerProvider;

  private final Provider<SetupStep7ErrorHandler> step7ErrorHandlerProvider;

  /**
   * Stores the nine providers unchanged without null checks, so a null provider only surfaces
   * later, when get() dereferences it.
   */
  public SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory(
      Provider<Context> contextProvider,
      Provider<SetupStep1ErrorHandler> step1ErrorHandlerProvider,
      Provider<SetupStep2ErrorHandler> step2ErrorHandlerProvider,
      Provider<SetupStep3ErrorHandler> step3ErrorHandlerProvider,
      Provider<SetupStep4ErrorHandler> step4ErrorHandlerProvider,
      Provider<SetupStep5Part1ErrorHandler> step5Part1ErrorHandlerProvider,
      Provider<SetupStep5Part2ErrorHandler> step5Part2ErrorHandlerProvider,
      Provider<SetupStep6ErrorHandler> step6ErrorHandlerProvider,
      Provider<SetupStep7ErrorHandler> step7ErrorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.step1ErrorHandlerProvider = step1ErrorHandlerProvider;
    this.step2ErrorHandlerProvider = step2ErrorHandlerProvider;
    this.step3ErrorHandlerProvider = step3ErrorHandlerProvider;
    this.step4ErrorHandlerProvider = step4ErrorHandlerProvider;
    this.step5Part1ErrorHandlerProvider = step5Part1ErrorHandlerProvider;
    this.step5Part2ErrorHandlerProvider = step5Part2ErrorHandlerProvider;
    this.step6ErrorHandlerProvider = step6ErrorHandlerProvider;
    this.step7ErrorHandlerProvider = step7ErrorHandlerProvider;
  }

  /**
   * Returns a new factory on every call, and factories made this way share nothing with each
   * other.
   */
  public static SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory create(
          Provider<Context> contextProvider,
          Provider<SetupStep1ErrorHandler> step1ErrorHandlerProvider,
          Provider<SetupStep2ErrorHandler> step2ErrorHandlerProvider,
          Provider<SetupStep3ErrorHandler> step3ErrorHandlerProvider,
          Provider<SetupStep4ErrorHandler> step4ErrorHandlerProvider,
          Provider<SetupStep5Part1ErrorHandler> step5Part1ErrorHandlerProvider,
          Provider<SetupStep5Part2ErrorHandler> step5Part2ErrorHandlerProvider,
          Provider<SetupStep6ErrorHandler> step6ErrorHandlerProvider,
          Provider<SetupStep7ErrorHandler> step7ErrorHandlerProvider) {
    return new SetupErrorHandlersModule_ProvideSetupErrorHandlerFacadeFactory(
            contextProvider,
            step1ErrorHandlerProvider,
            step2ErrorHandlerProvider,
            step3ErrorHandlerProvider,
            step4ErrorHandlerProvider,
            step5Part1ErrorHandlerProvider,
            step5Part2ErrorHandlerProvider,
            step6ErrorHandlerProvider,
            step7ErrorHandlerProvider);
  }

  /**
   * Lets a caller that already holds the nine objects get the composite without any providers. The
   * arguments reach the module in the same order: the Context first, then steps 1, 2, 3, 4, 5 part
   * 1, 5 part 2, 6 and 7.
   */
  public static CompositeSetupErrorHandler provideSetupErrorHandlerFacade(
          Context context,
          SetupStep1ErrorHandler step1ErrorHandler,
          SetupStep2ErrorHandler step2ErrorHandler,
          SetupStep3ErrorHandler step3ErrorHandler,
          SetupStep4ErrorHandler step4ErrorHandler,
          SetupStep5Part1ErrorHandler step5Part1ErrorHandler,
          SetupStep5Part2ErrorHandler step5Part2ErrorHandler,
          SetupStep6ErrorHandler step6ErrorHandler,
          SetupStep7ErrorHandler step7ErrorHandler) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException if the module returns null,
    // so a caller never receives a null composite; the inputs themselves are not checked here.
    return Preconditions.checkNotNull(
            SetupErrorHandlersModule.INSTANCE.createCompositeSetupErrorHandler(
                    context,
                    step1ErrorHandler,
                    step2ErrorHandler,
                    step3ErrorHandler,
                    step4ErrorHandler,
                    step5Part1ErrorHandler,
                    step5Part2ErrorHandler,
                    step6ErrorHandler,
                    step7ErrorHandler));
  }

  @Override
  public CompositeSetupErrorHandler get() {
    // Java evaluates arguments left to right, so contextProvider.get() runs first and
    // step7ErrorHandlerProvider.get() runs last. If one provider throws, the ones after it are not
    // called and no composite is built.
    return provideSetupErrorHandlerFacade(
            contextProvider.get(),
            step1ErrorHandlerProvider.get(),
            step2ErrorHandlerProvider.get(),
            step3ErrorHandlerProvider.get(),
            step4ErrorHandlerProvider.get(),
            step5Part1ErrorHandlerProvider.get(),
            step5Part2ErrorHandlerProvider.get(),
            step6ErrorHandlerProvider.get(),
            step7ErrorHandlerProvider.get());
  }
}
