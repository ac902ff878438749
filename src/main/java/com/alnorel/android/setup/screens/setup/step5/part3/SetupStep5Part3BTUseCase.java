/*
 * Builds the Bluetooth chain for this part of step 5. It checks that the inherited address and
 * Wi-Fi info were set, then chains a bye command, a setup-off command and a disconnect from that
 * address, each starting only after the one before completes. Both fields are cleared once the
 * chain is built, so they must be set again before every build.
 */
package com.alnorel.android.setup.screens.setup.step5.part3;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.Step5Operators;

public class SetupStep5Part3BTUseCase extends SetupStep5Part3UseCase<Boolean> {

    public SetupStep5Part3BTUseCase(@NonNull AlnorelRepository cubeRepository) {
        super(AlnorelConnectionType.BT, "SetupStep5BTUseCase", cubeRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // These checks run before the try block, so a failed check throws and leaves both fields
        // as they were.
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }

        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        // Copied to a local before the finally block clears the field, so the disconnect step
        // still gets the address it was built with.
        final String address = this.address;

        try {
            return Step5Operators.sendByeCompletable(repository, createRetryTransformer())
                    .andThen(Step5Operators.setupOffCompletable(repository, createRetryTransformer()))
                    .andThen(DisconnectFromAlnorelOperation
                            .subscribeDisconnect(
                                    repository,
                                    address,
                                    "Step5: DisconnectFromAlnorelFunc1",
                                    2,
                                    500
                            ))
                    .toObservable();
        } finally {
            // the address and Wi-Fi info are single-use
            this.address = null;
            this.wifiInfo = null;
        }
    }
}
