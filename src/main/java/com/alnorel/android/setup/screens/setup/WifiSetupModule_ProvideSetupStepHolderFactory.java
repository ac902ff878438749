/*
 * Dagger factory that assembles a SetupStepsHolder from ten step use cases: steps one to eight,
 * with step five split into three parts. It keeps the module and one provider per use case. get()
 * resolves every provider in step order and passes the results through the static provide method
 * to WifiSetupModule.setupStepsHolder. Its step 7 and step 8 inputs come from providers like the
 * two step factories in this package, so building one holder runs each of those providers once.
 */
package com.alnorel.android.setup.screens.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.setup.screens.setup.step1.SetupStep1UseCase;
import com.alnorel.android.setup.screens.setup.step2.SetupStep2UseCase;
import com.alnorel.android.setup.screens.setup.step3.SetupStep3UseCase;
import com.alnorel.android.setup.screens.setup.step4.SetupStep4UseCase;
import com.alnorel.android.setup.screens.setup.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.setup.screens.setup.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.setup.screens.setup.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.setup.screens.setup.step6.SetupStep6UseCase;
import com.alnorel.android.setup.screens.setup.step7.SetupStep7UseCase;
import com.alnorel.android.setup.screens.setup.step8.SetupStep8UseCase;

public final class WifiSetupModule_ProvideSetupStepHolderFactory implements Factory<SetupStepsHolder> {
  private final WifiSetupModule module;

  private final Provider<SetupStep1UseCase> step1UseCaseProvider;

  private final Provider<SetupStep2UseCase> step2UseCaseProvider;

  private final Provider<SetupStep3UseCase> step3UseCaseProvider;

  private final Provider<SetupStep4UseCase> step4UseCaseProvider;

  private final Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider;

  private final Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider;

  private final Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider;

  private final Provider<SetupStep6UseCase> step6UseCaseProvider;

  private final Provider<SetupStep7UseCase> step7UseCaseProvider;

  private final Provider<SetupStep8UseCase> step8UseCaseProvider;

  /**
   * Each provider has a distinct element type, so a misordered argument fails to compile rather
   * than wiring the wrong step into the holder.
   */
  public WifiSetupModule_ProvideSetupStepHolderFactory(WifiSetupModule module,
      Provider<SetupStep1UseCase> step1UseCaseProvider,
      Provider<SetupStep2UseCase> step2UseCaseProvider,
      Provider<SetupStep3UseCase> step3UseCaseProvider,
      Provider<SetupStep4UseCase> step4UseCaseProvider,
      Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider,
      Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider,
      Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider,
      Provider<SetupStep6UseCase> step6UseCaseProvider,
      Provider<SetupStep7UseCase> step7UseCaseProvider,
      Provider<SetupStep8UseCase> step8UseCaseProvider) {
    this.module = module;
    this.step1UseCaseProvider = step1UseCaseProvider;
    this.step2UseCaseProvider = step2UseCaseProvider;
    this.step3UseCaseProvider = step3UseCaseProvider;
    this.step4UseCaseProvider = step4UseCaseProvider;
    this.step5Part1UseCaseProvider = step5Part1UseCaseProvider;
    this.step5Part2UseCaseProvider = step5Part2UseCaseProvider;
    this.step5Part3UseCaseProvider = step5Part3UseCaseProvider;
    this.step6UseCaseProvider = step6UseCaseProvider;
    this.step7UseCaseProvider = step7UseCaseProvider;
    this.step8UseCaseProvider = step8UseCaseProvider;
  }

  /**
   * Only forwards to the constructor, taking the providers in the same step order.
   */
  public static WifiSetupModule_ProvideSetupStepHolderFactory create(WifiSetupModule module,
      Provider<SetupStep1UseCase> step1UseCaseProvider,
      Provider<SetupStep2UseCase> step2UseCaseProvider,
      Provider<SetupStep3UseCase> step3UseCaseProvider,
      Provider<SetupStep4UseCase> step4UseCaseProvider,
      Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider,
      Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider,
      Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider,
      Provider<SetupStep6UseCase> step6UseCaseProvider,
      Provider<SetupStep7UseCase> step7UseCaseProvider,
      Provider<SetupStep8UseCase> step8UseCaseProvider) {
    return new WifiSetupModule_ProvideSetupStepHolderFactory(module, step1UseCaseProvider, step2UseCaseProvider, step3UseCaseProvider, step4UseCaseProvider, step5Part1UseCaseProvider, step5Part2UseCaseProvider, step5Part3UseCaseProvider, step6UseCaseProvider, step7UseCaseProvider, step8UseCaseProvider);
  }

  /**
   * Takes already resolved use cases, so a caller holding instances can build a holder without any
   * providers; the ten values reach the module in the same order as the parameters.
   */
  public static SetupStepsHolder provideSetupStepHolder(WifiSetupModule instance,
      SetupStep1UseCase step1UseCase, SetupStep2UseCase step2UseCase,
      SetupStep3UseCase step3UseCase, SetupStep4UseCase step4UseCase,
      SetupStep5Part1UseCase step5Part1UseCase, SetupStep5Part2UseCase step5Part2UseCase,
      SetupStep5Part3UseCase step5Part3UseCase, SetupStep6UseCase step6UseCase,
      SetupStep7UseCase step7UseCase, SetupStep8UseCase step8UseCase) {
    // A null holder from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.setupStepsHolder(step1UseCase, step2UseCase, step3UseCase, step4UseCase, step5Part1UseCase, step5Part2UseCase, step5Part3UseCase, step6UseCase, step7UseCase, step8UseCase));
  }

  @Override
  public SetupStepsHolder get() {
    // Java evaluates arguments left to right, so step1 is resolved first and step8 last, and any
    // side effects of building a use case follow that order. If one provider throws, the later
    // ones are not called and no holder is built.
    return provideSetupStepHolder(module, step1UseCaseProvider.get(), step2UseCaseProvider.get(), step3UseCaseProvider.get(), step4UseCaseProvider.get(), step5Part1UseCaseProvider.get(), step5Part2UseCaseProvider.get(), step5Part3UseCaseProvider.get(), step6UseCaseProvider.get(), step7UseCaseProvider.get(), step8UseCaseProvider.get());
  }
}
