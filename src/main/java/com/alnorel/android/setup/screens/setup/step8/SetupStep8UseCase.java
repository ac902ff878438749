/*
 * Base type for the step-8 use cases, each producing a Boolean through UseCase. Callers get a
 * Bluetooth, Wi-Fi or QR variant from the nested Factory, then hand it setup information with
 * setSetupInfo before the observable is built. The constructor and each factory method reject a
 * null Context with IllegalArgumentException.
 */
package com.alnorel.android.setup.screens.setup.step8;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

public abstract class SetupStep8UseCase extends UseCase<Boolean> {

    private Context context;

    protected SetupStep8UseCase(@NonNull final Context context) {

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        this.context = context;
    }

    /**
     * Implementations differ: the Bluetooth and Wi-Fi variants keep the info for one build only,
     * while the QR variant ignores it.
     */
    public abstract void setSetupInfo(@NonNull final SetupInfo setupInfo);

    /**
     * Static creators returning package-private subclasses, so code outside this package obtains
     * instances only through these methods.
     */
    public static final class Factory {

        public static SetupStep8UseCase createBluetoothUseCase(@NonNull final Context context) {

            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }

            return new SetupStep8BTUseCase(context);
        }

        public static SetupStep8UseCase createWifiUseCase(@NonNull final Context context) {

            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }

            return new SetupStepWifiUseCase(context);
        }

        public static SetupStep8UseCase createQrUseCase(@NonNull final Context context) {

            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            }

            return new SetupStep8QRUseCase(context);
        }
    }
}
