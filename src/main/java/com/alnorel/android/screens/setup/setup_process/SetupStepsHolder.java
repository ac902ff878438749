/*
 * Bundles one use case for each setup step into a single object, covering steps 1 to 8 with step 5
 * split into three parts. The fields are final and package-private, so code in this package reads
 * them directly and none can be replaced after construction. The constructor checks all ten
 * arguments before assigning any field. A holder is therefore either complete or never created.
 */
package com.alnorel.android.screens.setup.setup_process;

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

public class SetupStepsHolder {
    /**
     * Fields follow step order, with the three step 5 parts kept in sequence between steps 4 and
     * 6.
     */
    final SetupStep1UseCase setupStep1UseCase;
    final SetupStep2UseCase setupStep2UseCase;
    final SetupStep3UseCase setupStep3UseCase;
    final SetupStep4UseCase setupStep4UseCase;
    final SetupStep5Part1UseCase setupStep5Part1UseCase;
    final SetupStep5Part2UseCase setupStep5Part2UseCase;
    final SetupStep5Part3UseCase setupStep5Part3UseCase;
    final SetupStep6UseCase setupStep6UseCase;
    final SetupStep7UseCase setupStep7UseCase;
    final SetupStep8UseCase setupStep8UseCase;

    public SetupStepsHolder(SetupStep1UseCase setupStep1UseCase,
                            SetupStep2UseCase setupStep2UseCase,
                            SetupStep3UseCase setupStep3UseCase,
                            SetupStep4UseCase setupStep4UseCase,
                            SetupStep5Part1UseCase setupStep5Part1UseCase,
                            SetupStep5Part2UseCase setupStep5Part2UseCase,
                            SetupStep5Part3UseCase setupStep5Part3UseCase,
                            SetupStep6UseCase setupStep6UseCase,
                            SetupStep7UseCase setupStep7UseCase,
                            SetupStep8UseCase setupStep8UseCase) {
        // The checks run in parameter order and each message names its parameter, so only the
        // first null is reported. For example, if steps 3 and 6 are both null, the message reads
        // "setupStep3UseCase == null". A null argument throws IllegalStateException here, not
        // IllegalArgumentException.
        if (setupStep1UseCase == null) { throw new IllegalStateException("setupStep1UseCase == null"); }
        if (setupStep2UseCase == null) { throw new IllegalStateException("setupStep2UseCase == null"); }
        if (setupStep3UseCase == null) { throw new IllegalStateException("setupStep3UseCase == null"); }
        if (setupStep4UseCase == null) { throw new IllegalStateException("setupStep4UseCase == null"); }
        if (setupStep5Part1UseCase == null) { throw new IllegalStateException("setupStep5Part1UseCase == null"); }
        if (setupStep5Part2UseCase == null) { throw new IllegalStateException("setupStep5Part2UseCase == null"); }
        if (setupStep5Part3UseCase == null) { throw new IllegalStateException("setupStep5Part3UseCase == null"); }
        if (setupStep6UseCase == null) { throw new IllegalStateException("setupStep6UseCase == null"); }
        if (setupStep7UseCase == null) { throw new IllegalStateException("setupStep7UseCase == null"); }
        if (setupStep8UseCase == null) { throw new IllegalStateException("setupStep8UseCase == null"); }

        // Assignment starts only after every check has passed, so no exception can leave a partly
        // filled instance.
        this.setupStep1UseCase = setupStep1UseCase;
        this.setupStep2UseCase = setupStep2UseCase;
        this.setupStep3UseCase = setupStep3UseCase;
        this.setupStep4UseCase = setupStep4UseCase;
        this.setupStep5Part1UseCase = setupStep5Part1UseCase;
        this.setupStep5Part2UseCase = setupStep5Part2UseCase;
        this.setupStep5Part3UseCase = setupStep5Part3UseCase;
        this.setupStep6UseCase = setupStep6UseCase;
        this.setupStep7UseCase = setupStep7UseCase;
        this.setupStep8UseCase = setupStep8UseCase;
    }
}
