package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import com.symetec.z34;
import com.symetec.pp6;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.common.DisconnectFromAlnorelOperation;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.Step5Operators;

import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi variant. It sends the settings, waits through Step5Operators.sendByeSingle, then runs the
 * DisconnectFromAlnorelOperation step, in that order.
 */
class SetupStep5Part1WifiUseCase extends SetupStep5Part1UseCase {

    SetupStep5Part1WifiUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.WIFI, alnorelRepository);
    }

    @Override
    protected pp6<Boolean> buildUseCaseObservable() {
        // Checked before the try block, so a failed check leaves both fields set.
        if (mAddress == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }

        final String address = mAddress;
        final WifiInfoInput wifiInfo = mWifiInfo;

        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        // The inputs were captured in locals above, so clearing the fields in finally does not
        // affect the chain. The next build needs fresh inputs.
        try {
            return pp6
                    .f0(3000, TimeUnit.MILLISECONDS)
                    .x(new z34<Long, pp6<Boolean>>() {
                        @Override
                        public pp6<Boolean> call(Long empty) {
                            return pp6.j(
                                    new SetWiFiNetworkFunc0(
                                            wifiInfo,
                                            address
                                    )
                            );
                        }
                    })
                    .k(500, TimeUnit.MILLISECONDS)
                    .x(
                            new z34<Boolean, pp6<Boolean>>() {
                                @Override
                                public pp6<Boolean> call(Boolean result) {
                                    return SetupStep5Part1WifiUseCase.this.waitForWifiConnection(
                                            address,
                                            result
                                    );
                                }
                            }
                    )
                    .k(500, TimeUnit.MILLISECONDS)
                    .x(
                            DisconnectFromAlnorelOperation.createDisconnectFunc(
                                    repository,
                                    address,
                                    "Step5: DisconnectFromAlnorelFunc1",
                                    2,
                                    500
                            )
                    );
        } finally {
            mAddress = null;
            mWifiInfo = null;
        }
    }

    /**
     * Ignores result. It builds a fresh stubTransformer for the address and hands it to
     * sendByeSingle.
     */
    private pp6 waitForWifiConnection(String address, Boolean result) {
        final pp6.c<Boolean, Boolean> stubTransformer =
                createTransformer(address, repository);

        return Step5Operators.sendByeSingle(repository, stubTransformer);
    }
}
