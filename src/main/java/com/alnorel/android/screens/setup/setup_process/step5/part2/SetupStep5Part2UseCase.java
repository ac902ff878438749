/*
 * Shared base for the step 5 part 2 use cases, which emit SelfTestStep values. It passes this base
 * class's simple name instead of the subclass's, so both connection variants report under one
 * name.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part2;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5BaseUseCase;

public abstract class SetupStep5Part2UseCase extends SetupStep5BaseUseCase<SelfTestStep> {

    /**
     * Each subclass fixes connectionType, to BT or WIFI.
     */
    public SetupStep5Part2UseCase(
            final AlnorelConnectionType connectionType,
            final AlnorelRepository repository) {
        super(connectionType, SetupStep5Part2UseCase.class.getSimpleName(), repository);
    }

}
