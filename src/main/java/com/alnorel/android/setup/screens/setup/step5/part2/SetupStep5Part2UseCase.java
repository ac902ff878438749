/*
 * Common base for the step 5 part 2 use cases, whose streams emit the SelfTestStep about to run;
 * it passes the connection type, a fixed name and the repository to SetupStep5BaseUseCase.
 */
package com.alnorel.android.setup.screens.setup.step5.part2;

import androidx.annotation.NonNull;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.SetupStep5BaseUseCase;

public abstract class SetupStep5Part2UseCase extends SetupStep5BaseUseCase<SelfTestStep> {

    public SetupStep5Part2UseCase(@NonNull AlnorelConnectionType connectionType,
                                  @NonNull AlnorelRepository alnorelRepository) {
        super(connectionType, "SetupStep5Part2UseCase", alnorelRepository);
    }
}
