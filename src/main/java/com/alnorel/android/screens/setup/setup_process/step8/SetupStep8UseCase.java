/*
 * Base for the step 8 use cases, which receive the setup info through setSetupInfo before
 * building. Factory returns either the Bluetooth variant, which restores the saved Bluetooth
 * state, or the Wi-Fi variant, which only emits TRUE. Both factory methods reject a null Context.
 */
package com.alnorel.android.screens.setup.setup_process.step8;

import android.content.Context;

import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;

public abstract class SetupStep8UseCase extends UseCase<Boolean> {
    /**
     * Checked for null in the constructor and kept as passed in.
     */
    private Context context;

    protected SetupStep8UseCase(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    public abstract void setSetupInfo(SetupInfo setupInfo);

    public static final class Factory {
        public static SetupStep8UseCase createBTUseCase(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            return new SetupStep8BTUseCase(context);
        }

        public static SetupStep8UseCase createWifiUseCase(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }
            return new SetupStepWifiUseCase(context);
        }
    }
}
