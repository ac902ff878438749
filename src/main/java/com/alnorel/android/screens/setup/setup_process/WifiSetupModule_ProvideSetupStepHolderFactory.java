/*
 * Builds the SetupStepsHolder that gathers the use cases for every setup step. create stores the
 * module and one provider for each use case: steps 1 to 4, the three parts of step 5, and steps 6
 * to 8. Each get call pulls a fresh value from all ten providers and passes them to
 * WifiSetupModule.provideSetupStepsHolder. That call is where the per-step factories in this
 * package, such as the step 6, 7 and 8 factories, are reached. The holder is returned only if it
 * is not null.
 */
package com.alnorel.android.screens.setup.setup_process;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.setup.setup_process.step1.SetupStep1UseCase;
import com.alnorel.android.screens.setup.setup_process.step2.SetupStep2UseCase;
import com.alnorel.android.screens.setup.setup_process.step3.SetupStep3UseCase;
import com.alnorel.android.screens.setup.setup_process.step4.SetupStep4UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part1.SetupStep5Part1UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part2.SetupStep5Part2UseCase;
import com.alnorel.android.screens.setup.setup_process.step5.part3.SetupStep5Part3UseCase;
import com.alnorel.android.screens.setup.setup_process.step6.SetupStep6UseCase;
import com.alnorel.android.screens.setup.setup_process.step7.SetupStep7UseCase;
import com.alnorel.android.screens.setup.setup_process.step8.SetupStep8UseCase;

import javax.inject.Provider;

/**
 * Each get call builds a new holder argument list, so whether use case instances are shared
 * between holders depends on the providers passed to create.
 */
public final class WifiSetupModule_ProvideSetupStepHolderFactory implements Factory<SetupStepsHolder> {
  private final WifiSetupModule module;

  /**
   * Each provider field is typed by its own use case, so a provider passed in the wrong position
   * is rejected by the compiler instead of being wired to the wrong step.
   */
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

  private WifiSetupModule_ProvideSetupStepHolderFactory(
      WifiSetupModule module,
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
    // All eleven asserts only run with assertions enabled; without them, a null provider is stored
    // and only shows up when get dereferences it.
    assert module != null;
    this.module = module;
    assert step1UseCaseProvider != null;
    this.step1UseCaseProvider = step1UseCaseProvider;
    assert step2UseCaseProvider != null;
    this.step2UseCaseProvider = step2UseCaseProvider;
    assert step3UseCaseProvider != null;
    this.step3UseCaseProvider = step3UseCaseProvider;
    assert step4UseCaseProvider != null;
    this.step4UseCaseProvider = step4UseCaseProvider;
    assert step5Part1UseCaseProvider != null;
    this.step5Part1UseCaseProvider = step5Part1UseCaseProvider;
    assert step5Part2UseCaseProvider != null;
    this.step5Part2UseCaseProvider = step5Part2UseCaseProvider;
    assert step5Part3UseCaseProvider != null;
    this.step5Part3UseCaseProvider = step5Part3UseCaseProvider;
    assert step6UseCaseProvider != null;
    this.step6UseCaseProvider = step6UseCaseProvider;
    assert step7UseCaseProvider != null;
    this.step7UseCaseProvider = step7UseCaseProvider;
    assert step8UseCaseProvider != null;
    this.step8UseCaseProvider = step8UseCaseProvider;
  }

  @Override
  public SetupStepsHolder get() {
    // The providers are called in step order, from step 1 to step 8 with the step 5 parts in
    // between, because Java evaluates arguments left to right. If one provider throws, the later
    // ones are never asked. A null holder returned by provideSetupStepsHolder is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        WifiSetupModule.provideSetupStepsHolder(
            step1UseCaseProvider.get(),
            step2UseCaseProvider.get(),
            step3UseCaseProvider.get(),
            step4UseCaseProvider.get(),
            step5Part1UseCaseProvider.get(),
            step5Part2UseCaseProvider.get(),
            step5Part3UseCaseProvider.get(),
            step6UseCaseProvider.get(),
            step7UseCaseProvider.get(),
            step8UseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameters come in the same order as the private constructor's, which keeps this the only
   * way to build the factory from outside the class.
   */
  public static Factory<SetupStepsHolder> create(
      WifiSetupModule module,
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
    return new WifiSetupModule_ProvideSetupStepHolderFactory(
        module,
        step1UseCaseProvider,
        step2UseCaseProvider,
        step3UseCaseProvider,
        step4UseCaseProvider,
        step5Part1UseCaseProvider,
        step5Part2UseCaseProvider,
        step5Part3UseCaseProvider,
        step6UseCaseProvider,
        step7UseCaseProvider,
        step8UseCaseProvider);
  }
}
