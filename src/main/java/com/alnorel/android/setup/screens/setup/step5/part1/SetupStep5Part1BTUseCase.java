package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import com.symetec.z34;
import com.symetec.pp6;
import com.symetec.s5;
import com.symetec.bu7;
import com.alnorel.android.common.old.cubeapi.CubeApiVersions;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WifiStatus;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Bluetooth variant. It sends the Wi-Fi settings and then, on API V1_1 and newer, checks the
 * device's Wi-Fi status.
 */
public class SetupStep5Part1BTUseCase extends SetupStep5Part1UseCase {
    public SetupStep5Part1BTUseCase(@NonNull AlnorelRepository alnorelRepository) {
        super(AlnorelConnectionType.BT, alnorelRepository);
    }

    @Override
    protected pp6<Boolean> buildUseCaseObservable() {
        // Both inputs are checked before the try block, so a failed check throws without clearing
        // mAddress or mWifiInfo.
        if (mAddress == null) {
            throw new IllegalArgumentException("mAddress shouldn't be null");
        }

        // The chain captures these local copies. The finally block below clears the fields, so
        // each set of inputs serves one build, and a second build without new inputs throws.
        final String address = mAddress;
        final WifiInfoInput wifiInfo = mWifiInfo;

        if (wifiInfo == null) {
            throw new IllegalArgumentException("mWifiInfo shouldn't be null");
        }

        try {
            return pp6.j(
                    new SetWiFiNetworkFunc0(
                            wifiInfo,
                            address
                    )
            )
                    .k(500, TimeUnit.MILLISECONDS)
                    .x(new WifiStatusChechFunc1());
        } finally {
            mAddress = null;
            mWifiInfo = null;
        }
    }

    private class WifiStatusChechFunc1 implements z34<Boolean, pp6<Boolean>> {
        @Override
        public pp6<Boolean> call(Boolean result) {
            // Devices below API V1_1 get no status check, and the result passes through unchanged.
            if (!repository.getApiVersion().isAtLeast(CubeApiVersions.V1_1.getVersion())) {
                return pp6.D(result);
            }

            return pp6.D(result).x(new WifiStatusCheckFunc1());
        }
    }

    private class WifiConnectionCheckFunc1 implements z34<WifiStatus, pp6<Boolean>> {
        @Override
        public pp6<Boolean> call(WifiStatus wifiStatus) {
            bu7.b("SetupStep5BTUseCase", "wifiStatus: " + wifiStatus.name());
            // AUTH_FAILED, CONNECTING and UNKNOWN become errors. Every other status counts as
            // connected.
            switch (wifiStatus) {
                case AUTH_FAILED:
                    return pp6.u(new WifiPasswordErrorException());
                case CONNECTING:
                case UNKNOWN:
                    return pp6.u(new RuntimeException());
                default:
                    return pp6.D(Boolean.TRUE);
            }
        }
    }

    private class WifiStatusCheckFunc1 implements z34<Boolean, pp6<Boolean>> {
        @Override
        public pp6<Boolean> call(Boolean result) {
            // The incoming result is ignored; only the status check decides what is emitted.
            return repository.getStatus()
                    .a0(1)
                    .x(new WifiConnectionCheckFunc1())
                    .S(new z34<pp6<? extends Throwable>, pp6<?>>() {
                        @Override
                        public pp6<?> call(pp6<? extends Throwable> notificationHandler) {
                            return notificationHandler
                                    .r(new s5<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Only WifiPasswordErrorException is rethrown here.
                                            // The plain RuntimeException for CONNECTING or UNKNOWN
                                            // passes through untouched.
                                            if (throwable instanceof WifiPasswordErrorException) {
                                                throw (WifiPasswordErrorException) throwable;
                                            }
                                        }
                                    })
                                    .k(1, TimeUnit.SECONDS);
                        }
                    })
                    .c0(120, TimeUnit.SECONDS)
                    .M(new z34<Throwable, pp6<? extends Boolean>>() {
                        @Override
                        public pp6<? extends Boolean> call(Throwable throwable) {
                            // A TimeoutException is reported as WifiConnectingException, which the
                            // error handler maps to ERROR_WIFI_CONNECTION. Other errors pass
                            // unchanged, WifiPasswordErrorException included.
                            if (throwable instanceof TimeoutException) {
                                return pp6.u(new WifiConnectingException());
                            }
                            return pp6.u(throwable);
                        }
                    });
        }
    }
}
