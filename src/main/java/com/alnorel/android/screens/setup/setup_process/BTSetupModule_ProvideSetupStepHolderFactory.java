/*
 * Assembles a SetupStepsHolder from ten step use cases. create() captures the module and one
 * provider per step, and each get() draws a value from all ten providers and passes them to the
 * module's static createSetupStepsHolder. Steps run from one to eight, with step five split into
 * three parts, giving ten arguments in all. No holder is cached here, so each get() causes ten
 * provider lookups plus one creation call, and any reuse of a single holder has to come from
 * whoever wraps this factory. A null from the creation method becomes a NullPointerException with
 * the fixed message.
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

public final class BTSetupModule_ProvideSetupStepHolderFactory
implements Factory<SetupStepsHolder> {
    /**
     * Assigned true in the static block, so each of the eleven constructor null checks
     * short-circuits and never throws. A null provider is kept and fails only with a
     * NullPointerException when get() dereferences it.
     */
    private static final boolean $assertionsOff;
    private final BTSetupModule module;
    private final Provider<SetupStep1UseCase> step1UseCaseProvider;
    private final Provider<SetupStep2UseCase> step2UseCaseProvider;
    private final Provider<SetupStep3UseCase> step3UseCaseProvider;
    private final Provider<SetupStep4UseCase> step4UseCaseProvider;
    /**
     * Step five is split into three separate providers, each for its own use case type, rather
     * than one provider for the whole step.
     */
    private final Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider;
    private final Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider;
    private final Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider;
    private final Provider<SetupStep6UseCase> step6UseCaseProvider;
    private final Provider<SetupStep7UseCase> step7UseCaseProvider;
    private final Provider<SetupStep8UseCase> step8UseCaseProvider;

    static {
        $assertionsOff = true;
    }

    /**
     * Parameter order follows step number, with the three step-five parts placed between step four
     * and step six. create() uses the same order.
     */
    private BTSetupModule_ProvideSetupStepHolderFactory(BTSetupModule module, Provider<SetupStep1UseCase> step1UseCaseProvider, Provider<SetupStep2UseCase> step2UseCaseProvider, Provider<SetupStep3UseCase> step3UseCaseProvider, Provider<SetupStep4UseCase> step4UseCaseProvider, Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider, Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider, Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider, Provider<SetupStep6UseCase> step6UseCaseProvider, Provider<SetupStep7UseCase> step7UseCaseProvider, Provider<SetupStep8UseCase> step8UseCaseProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && step1UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step1UseCaseProvider = step1UseCaseProvider;
        if (!$assertionsOff && step2UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step2UseCaseProvider = step2UseCaseProvider;
        if (!$assertionsOff && step3UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step3UseCaseProvider = step3UseCaseProvider;
        if (!$assertionsOff && step4UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step4UseCaseProvider = step4UseCaseProvider;
        if (!$assertionsOff && step5Part1UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step5Part1UseCaseProvider = step5Part1UseCaseProvider;
        if (!$assertionsOff && step5Part2UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step5Part2UseCaseProvider = step5Part2UseCaseProvider;
        if (!$assertionsOff && step5Part3UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step5Part3UseCaseProvider = step5Part3UseCaseProvider;
        if (!$assertionsOff && step6UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step6UseCaseProvider = step6UseCaseProvider;
        if (!$assertionsOff && step7UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step7UseCaseProvider = step7UseCaseProvider;
        if (!$assertionsOff && step8UseCaseProvider == null) {
            throw new AssertionError();
        }
        this.step8UseCaseProvider = step8UseCaseProvider;
    }

    /**
     * Each parameter has a distinct use case type, so passing providers out of order fails to
     * compile rather than wiring the wrong step.
     */
    public static Factory<SetupStepsHolder> create(BTSetupModule module, Provider<SetupStep1UseCase> step1UseCaseProvider, Provider<SetupStep2UseCase> step2UseCaseProvider, Provider<SetupStep3UseCase> step3UseCaseProvider, Provider<SetupStep4UseCase> step4UseCaseProvider, Provider<SetupStep5Part1UseCase> step5Part1UseCaseProvider, Provider<SetupStep5Part2UseCase> step5Part2UseCaseProvider, Provider<SetupStep5Part3UseCase> step5Part3UseCaseProvider, Provider<SetupStep6UseCase> step6UseCaseProvider, Provider<SetupStep7UseCase> step7UseCaseProvider, Provider<SetupStep8UseCase> step8UseCaseProvider) {
        return new BTSetupModule_ProvideSetupStepHolderFactory(module, step1UseCaseProvider, step2UseCaseProvider, step3UseCaseProvider, step4UseCaseProvider, step5Part1UseCaseProvider, step5Part2UseCaseProvider, step5Part3UseCaseProvider, step6UseCaseProvider, step7UseCaseProvider, step8UseCaseProvider);
    }

    @Override
    public final SetupStepsHolder get() {
        // Java evaluates arguments left to right, so the providers are queried in step order:
        // step1 through step4, then the three step5 parts, then step6 to step8. If any provider
        // throws, the later providers are not queried and no holder is built. For example, a
        // failure in the step5Part2 provider leaves step5Part3 through step8 unrequested.
        return Preconditions.checkNotNull(BTSetupModule.createSetupStepsHolder(this.step1UseCaseProvider.get(), this.step2UseCaseProvider.get(), this.step3UseCaseProvider.get(), this.step4UseCaseProvider.get(), this.step5Part1UseCaseProvider.get(), this.step5Part2UseCaseProvider.get(), this.step5Part3UseCaseProvider.get(), this.step6UseCaseProvider.get(), this.step7UseCaseProvider.get(), this.step8UseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
