/*
 * Runs step 1 over Wi-Fi with the same ping, info and bye sequence as the Bluetooth flow, then
 * disconnects from the device before the final 500 ms pause.
 */
package com.alnorel.android.screens.setup.setup_process.step1;

import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

import rx.Observable;

class SetupStep1WifiUseCase extends SetupStep1UseCase {

    SetupStep1WifiUseCase(AlnorelConnectionType alnorelConnectionType,
                          AlnorelRepository alnorelRepository) {
        super(alnorelConnectionType, alnorelRepository, "SetupStep1WifiUseCase");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        // Throws IllegalArgumentException if no address was set since the previous build, because
        // that build nulled it.
        validateAddress(address);

        try {
            // Same order as the Bluetooth flow, but the Wi-Fi flow also runs
            // DisconnectFromAlnorelOperation after the bye step.
            return Observable.defer(new PingFunc0(address))
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new GetOwnerFunc1(address))
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .flatMap(new SendByeFunc1(address))
                    .flatMap(DisconnectFromAlnorelOperation.disconnectTransformer(repository, address, "SetupStep1WifiUseCase", 1, 500L))
                    .delay(500L, TimeUnit.MILLISECONDS);
        } finally {
            // Runs even after the chain is returned. The functions and the disconnect step keep
            // their own address argument, so clearing the field only forces a new setAddress
            // before the next build.
            address = null;
        }
    }
}
