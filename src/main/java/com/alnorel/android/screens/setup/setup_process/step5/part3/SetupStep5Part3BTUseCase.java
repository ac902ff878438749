/*
 * Ends the Bluetooth branch of step 5 part 3 by chaining three completables: send a bye, turn
 * setup off, then disconnect from the device address. It first checks that the inherited address
 * and wifiInfo fields were set. Both fields are cleared once the chain is built, so they must be
 * set again before each build.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part3;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.step5.Step5Operators;

import rx.Completable;
import rx.Observable;

public class SetupStep5Part3BTUseCase extends SetupStep5Part3UseCase {

    public SetupStep5Part3BTUseCase(AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.BT, "SetupStep5BTUseCase", alnorelRepository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        if (address == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }
        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        try {
            final String address = this.address;

            // Each andThen starts its operator only after the previous one completes, and an error
            // skips the rest. toObservable emits no Boolean, only completion or that error.
            return Completable.complete()
                    .andThen(Step5Operators.sendByeCompletable(repository, createTransformer()))
                    .andThen(Step5Operators.setupOffCompletable(repository, createTransformer()))
                    .andThen(DisconnectFromAlnorelOperation.disconnectFromAlnorel(repository, address, "Step5: DisconnectFromAlnorelFunc1"))
                    .toObservable();
        } finally {
            address = null;
            wifiInfo = null;
        }
    }
}
