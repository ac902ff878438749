/*
 * Runs the same step-one chain as the BT variant with one extra stage after the isFirmwareUpToDate
 * check. That stage is the disconnect function from DisconnectFromAlnorelOperation for this
 * address, followed by a final 500 ms delay.
 */
package com.alnorel.android.setup.screens.setup.step1;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

class SetupStep1WifiUseCase extends SetupStep1UseCase {

    SetupStep1WifiUseCase(@NonNull AlnorelConnectionType alnorelConnectionType,
                          @NonNull AlnorelRepository repository) {
        super(alnorelConnectionType, repository, "SetupStep1WifiUseCase");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        // Throws IllegalArgumentException if no address was set since the last build.
        checkAddress(address);
        // The address is used for a single chain and cleared once it is built
        try {
            return Observable.defer(new PingFunc0(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new GetOwnerFunc1(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new SendByeFunc1(address))
                    .flatMap(DisconnectFromAlnorelOperation.createDisconnectFunc(alnorelRepository, address, "SetupStep1WifiUseCase", 1, 500))
                    .delay(500, TimeUnit.MILLISECONDS);
        } finally {
            // Runs even if building throws; the stages and the disconnect function already
            // received the address as an argument.
            address = null;
        }
    }

}
