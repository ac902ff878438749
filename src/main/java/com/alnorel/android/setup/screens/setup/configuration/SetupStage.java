package com.alnorel.android.setup.screens.setup.configuration;

/**
 * Where a setup run starts: from the very beginning, or from step 3 (checking the connection)
 * after the phone has already been joined to the device's network. Parcelled with
 * writeSerializable, so renaming a constant breaks restoring older values.
 */
public enum SetupStage {

    FROM_BEGIN,
    FROM_STEP3
}
