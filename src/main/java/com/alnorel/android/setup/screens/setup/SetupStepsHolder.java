/*
 * Holds one use case for each setup step, ten in all: steps 1 to 4, three parts of step 5, and
 * steps 6 to 8. They are checked for null once at construction and then exposed through plain
 * getters. Every caller that shares a holder gets the same instances from it. resetSteps() calls
 * unsubscribe() on all ten in step order and keeps the references, so the holder serves the same
 * use cases after a reset.
 */
package com.alnorel.android.setup.screens.setup;

import androidx.annotation.NonNull;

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

public class SetupStepsHolder {
    /**
     * The ten references are final and set only in the constructor, so a holder never swaps a use
     * case, and resetSteps() always acts on these same objects.
     */
    private final SetupStep1UseCase step1UseCase;
    private final SetupStep2UseCase step2UseCase;
    private final SetupStep3UseCase step3UseCase;
    private final SetupStep4UseCase step4UseCase;
    private final SetupStep5Part1UseCase step5Part1UseCase;
    private final SetupStep5Part2UseCase step5Part2UseCase;
    private final SetupStep5Part3UseCase step5Part3UseCase;
    private final SetupStep6UseCase step6UseCase;
    private final SetupStep7UseCase step7UseCase;
    private final SetupStep8UseCase step8UseCase;

    public SetupStepsHolder(@NonNull final SetupStep1UseCase setupStep1UseCase,
                            @NonNull final SetupStep2UseCase setupStep2UseCase,
                            @NonNull final SetupStep3UseCase setupStep3UseCase,
                            @NonNull final SetupStep4UseCase setupStep4UseCase,
                            @NonNull final SetupStep5Part1UseCase setupStep5Part1UseCase,
                            @NonNull final SetupStep5Part2UseCase setupStep5Part2UseCase,
                            @NonNull final SetupStep5Part3UseCase setupStep5Part3UseCase,
                            @NonNull final SetupStep6UseCase setupStep6UseCase,
                            @NonNull final SetupStep7UseCase setupStep7UseCase,
                            @NonNull final SetupStep8UseCase setupStep8UseCase) {
        // The checks run in parameter order, and the first null aborts construction with an
        // IllegalStateException naming that parameter. For example, nulls for both step 2 and step
        // 6 report only "setupStep2UseCase == null", and no field is assigned.
        if (setupStep1UseCase == null) {
            throw new IllegalStateException("setupStep1UseCase == null");
        }
        if (setupStep2UseCase == null) {
            throw new IllegalStateException("setupStep2UseCase == null");
        }
        if (setupStep3UseCase == null) {
            throw new IllegalStateException("setupStep3UseCase == null");
        }
        if (setupStep4UseCase == null) {
            throw new IllegalStateException("setupStep4UseCase == null");
        }
        if (setupStep5Part1UseCase == null) {
            throw new IllegalStateException("setupStep5Part1UseCase == null");
        }
        if (setupStep5Part2UseCase == null) {
            throw new IllegalStateException("setupStep5Part2UseCase == null");
        }
        if (setupStep5Part3UseCase == null) {
            throw new IllegalStateException("setupStep5Part3UseCase == null");
        }
        if (setupStep6UseCase == null) {
            throw new IllegalStateException("setupStep6UseCase == null");
        }
        if (setupStep7UseCase == null) {
            throw new IllegalStateException("setupStep7UseCase == null");
        }
        if (setupStep8UseCase == null) {
            throw new IllegalStateException("setupStep8UseCase == null");
        }
        // Assignment comes only after all ten checks pass, so a holder that finishes construction
        // has every field set; the getters and resetSteps() rely on this and never test for null.
        this.step1UseCase = setupStep1UseCase;
        this.step2UseCase = setupStep2UseCase;
        this.step3UseCase = setupStep3UseCase;
        this.step4UseCase = setupStep4UseCase;
        this.step5Part1UseCase = setupStep5Part1UseCase;
        this.step5Part2UseCase = setupStep5Part2UseCase;
        this.step5Part3UseCase = setupStep5Part3UseCase;
        this.step6UseCase = setupStep6UseCase;
        this.step7UseCase = setupStep7UseCase;
        this.step8UseCase = setupStep8UseCase;
    }

    /**
     * Returns the stored reference itself, so any state the caller changes on it is seen by every
     * other user of this holder.
     */
    public SetupStep1UseCase getStep1UseCase() {
        return step1UseCase;
    }

    public SetupStep2UseCase getStep2UseCase() {
        return step2UseCase;
    }

    public SetupStep3UseCase getStep3UseCase() {
        return step3UseCase;
    }

    public SetupStep4UseCase getStep4UseCase() {
        return step4UseCase;
    }

    public SetupStep5Part1UseCase getStep5Part1UseCase() {
        return step5Part1UseCase;
    }

    public SetupStep5Part2UseCase getStep5Part2UseCase() {
        return step5Part2UseCase;
    }

    public SetupStep5Part3UseCase getStep5Part3UseCase() {
        return step5Part3UseCase;
    }

    public SetupStep6UseCase getStep6UseCase() {
        return step6UseCase;
    }

    public SetupStep7UseCase getStep7UseCase() {
        return step7UseCase;
    }

    public SetupStep8UseCase getStep8UseCase() {
        return step8UseCase;
    }

    /**
     * Calls unsubscribe() on steps 1 through 8 in order, with the three parts of step 5 in
     * sequence. Nothing catches exceptions, so if one call throws, the remaining unsubscribe()
     * calls are skipped. The use cases stay in the holder, and the getters return the same objects
     * after a reset.
     */
    public void resetSteps() {
        step1UseCase.unsubscribe();
        step2UseCase.unsubscribe();
        step3UseCase.unsubscribe();
        step4UseCase.unsubscribe();
        step5Part1UseCase.unsubscribe();
        step5Part2UseCase.unsubscribe();
        step5Part3UseCase.unsubscribe();
        step6UseCase.unsubscribe();
        step7UseCase.unsubscribe();
        step8UseCase.unsubscribe();
    }
}
