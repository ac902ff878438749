/*
 * Common parent for the last part of step 5. It hands the connection type, log tag and repository
 * straight to SetupStep5BaseUseCase and adds nothing, so each subclass supplies its own chain.
 */
package com.alnorel.android.setup.screens.setup.step5.part3;

import androidx.annotation.NonNull;

import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.SetupStep5BaseUseCase;

public abstract class SetupStep5Part3UseCase<T> extends SetupStep5BaseUseCase<T> {

    public SetupStep5Part3UseCase(@NonNull AlnorelConnectionType connectionType,
                                  @NonNull String tag,
                                  @NonNull AlnorelRepository mCubeRepository) {
        super(connectionType, tag, mCubeRepository);
    }
}
