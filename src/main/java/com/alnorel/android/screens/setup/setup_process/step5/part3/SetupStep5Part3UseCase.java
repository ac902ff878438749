/*
 * Abstract base shared by the Bluetooth and Wi-Fi variants of step 5 part 3. It adds nothing to
 * the step 5 base use case and only forwards the connection type, tag and repository.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part3;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5BaseUseCase;

public abstract class SetupStep5Part3UseCase extends SetupStep5BaseUseCase {
    public SetupStep5Part3UseCase(AlnorelConnectionType connectionType,
                                  String tag,
                                  AlnorelRepository alnorelRepository) {
        super(connectionType, tag, alnorelRepository);
    }
}
