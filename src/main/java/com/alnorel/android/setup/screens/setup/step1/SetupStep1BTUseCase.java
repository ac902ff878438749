/*
 * Builds the step-one chain for the BT connection type. It pings the device, reads the device
 * info, then checks isFirmwareUpToDate, with a 500 ms delay after each stage. The chain emits the
 * CubeInfo read in the middle stage.
 */
package com.alnorel.android.setup.screens.setup.step1;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

class SetupStep1BTUseCase extends SetupStep1UseCase {

    SetupStep1BTUseCase(@NonNull AlnorelConnectionType alnorelConnectionType,
                        @NonNull AlnorelRepository repository) {
        super(alnorelConnectionType, repository, "SetupStep1BTUseCase");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        // Throws IllegalArgumentException if setAddress was not called since the last build,
        // because each build clears the address below.
        checkAddress(address);
        // The address is used for a single chain and cleared once it is built
        try {
            return Observable.defer(new PingFunc0(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new GetOwnerFunc1(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new SendByeFunc1(address))
                    .delay(500, TimeUnit.MILLISECONDS);
        } finally {
            // Runs even if building throws; each stage was already given its own copy of the
            // address as a constructor argument.
            address = null;
        }
    }

}
