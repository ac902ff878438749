/*
 * Assembles a SetupStepsHolder from ten step use cases: one each for steps 1 to 4 and 6 to 8, and
 * three parts for step 5. Each use case comes from its own provider, and the factory only stores
 * those providers until asked for a holder. get() resolves all ten in step order and passes them
 * to the static method, which forwards them to BTSetupModule.provideSetupStepsHolder and rejects a
 * null result. The static method can also be called directly with use cases that are already
 * built.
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

/**
 * Holds the module and ten unresolved providers; no use case is built until get() runs, and
 * nothing is cached between calls.
 */
public final class BTSetupModule_ProvideSetupStepHolderFactory implements Factory<SetupStepsHolder> {
  private final BTSetupModule module;

  private final Provider<SetupStep1UseCase> step1UseCaseProvider;

  private final Provider<SetupStep2UseCase> step2UseCaseProvider;

  private final Provider<SetupStep3UseCase> step3UseCaseProvider;

  private final Provider<SetupStep4UseCase> step4UseCaseProvider;

  /**
   * Step 5 is split into three separately provided use cases, kept in part order 1, 2, 3.
   */
  private final Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider;

  private final Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider;

  private final Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider;

  private final Provider<SetupStep6UseCase> step6UseCaseProvider;

  private final Provider<SetupStep7UseCase> step7UseCaseProvider;

  private final Provider<SetupStep8UseCase> step8UseCaseProvider;

  /**
   * Each parameter has a distinct type argument, so swapping two providers fails to compile rather
   * than wiring the wrong step.
   */
  public BTSetupModule_ProvideSetupStepHolderFactory(BTSetupModule module,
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
   * Static counterpart of the constructor that forwards all eleven arguments unchanged and in the
   * same order.
   */
  public static BTSetupModule_ProvideSetupStepHolderFactory create(BTSetupModule module,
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
    return new BTSetupModule_ProvideSetupStepHolderFactory(module, step1UseCaseProvider, step2UseCaseProvider, step3UseCaseProvider, step4UseCaseProvider, step5Part1UseCaseProvider, step5Part2UseCaseProvider, step5Part3UseCaseProvider, step6UseCaseProvider, step7UseCaseProvider, step8UseCaseProvider);
  }

  /**
   * Takes use cases that are already resolved, so it can build a holder without any providers.
   */
  public static SetupStepsHolder provideSetupStepHolder(BTSetupModule instance,
      SetupStep1UseCase step1UseCase, SetupStep2UseCase step2UseCase, SetupStep3UseCase step3UseCase,
      SetupStep4UseCase step4UseCase, SetupStep5Part1UseCase step5Part1UseCase,
      SetupStep5Part2UseCase step5Part2UseCase, SetupStep5Part3UseCase step5Part3UseCase,
      SetupStep6UseCase step6UseCase, SetupStep7UseCase step7UseCase,
      SetupStep8UseCase step8UseCase) {
    // The ten use cases reach the module in the same step order as the parameters; checkNotNull
    // throws if the module returns null, though the individual use cases are not checked here.
    return Preconditions.checkNotNull(instance.provideSetupStepsHolder(step1UseCase, step2UseCase, step3UseCase, step4UseCase, step5Part1UseCase, step5Part2UseCase, step5Part3UseCase, step6UseCase, step7UseCase, step8UseCase));
  }

  @Override
  public SetupStepsHolder get() {
    // Arguments are evaluated left to right, so providers are resolved from step 1 through step 8,
    // with step 5 parts 1 to 3 in order; if any provider throws, later ones are not called and no
    // holder is built.
    return provideSetupStepHolder(module, step1UseCaseProvider.get(), step2UseCaseProvider.get(), step3UseCaseProvider.get(), step4UseCaseProvider.get(), step5Part1UseCaseProvider.get(), step5Part2UseCaseProvider.get(), step5Part3UseCaseProvider.get(), step6UseCaseProvider.get(), step7UseCaseProvider.get(), step8UseCaseProvider.get());
  }
}
