package com.alnorel.android.setup.screens.setup.configuration;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * Where a setup run starts: from the very beginning, or from step 3 (checking the connection)
 * after the phone has already been joined to the device's network. Parcelled with
 * writeSerializable, so renaming a constant breaks restoring older values.
 */
public enum SetupStage {

    FROM_BEGIN(SetupStep.STEP1, AlnorelConnectionType.BT, AlnorelConnectionType.WIFI, AlnorelConnectionType.QR),
    FROM_STEP3(SetupStep.STEP3, AlnorelConnectionType.WIFI);

    @NonNull
    private final SetupStep step;
    @NonNull
    private final List<AlnorelConnectionType> supportedConnectionTypes;

    SetupStage(@NonNull SetupStep step, @NonNull AlnorelConnectionType... supportedConnectionTypes) {
        this.step = step;
        this.supportedConnectionTypes = Arrays.asList(supportedConnectionTypes);
    }

    /**
     * The step the setup flow runs first when it starts at this stage.
     */
    @NonNull
    public SetupStep getStep() {
        return step;
    }

    @NonNull
    public List<AlnorelConnectionType> getSupportedConnectionTypes() {
        return supportedConnectionTypes;
    }
}
