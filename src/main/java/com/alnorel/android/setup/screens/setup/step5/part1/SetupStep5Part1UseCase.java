/*
 * Base for the step 5 part 1 use cases, holding the shared Wi-Fi settings request and a factory.
 * Subclasses wrap SetWiFiNetworkFunc0 in Observable.defer. On each subscription it asks the
 * repository to connect with the given settings and turns the reply into true or
 * SetWifiNetworkFailedException, bounded by a timeout and two transformers.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.Observable;
import com.symetec.PlottLogger;
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.setup.step5.SetupStep5BaseUseCase;

import java.util.concurrent.TimeUnit;

public abstract class SetupStep5Part1UseCase extends SetupStep5BaseUseCase {

    protected SetupStep5Part1UseCase(@NonNull AlnorelConnectionType connectionType,
                                     @NonNull AlnorelRepository alnorelRepository) {
        super(connectionType, "SetupStep5Part1UseCase", alnorelRepository);
    }

    /**
     * Holds its own copies of the settings and address, so it keeps working after the subclass
     * clears its fields.
     */
    class SetWiFiNetworkFunc0 implements Func0<Observable<Boolean>> {

        @NonNull
        private final WifiInfoInput wifiInfo;
        private final String address;

        SetWiFiNetworkFunc0(@NonNull WifiInfoInput wifiInfo, @NonNull String address) {
            this.wifiInfo = wifiInfo;
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {

            // Built on each call from the address and repository; it is applied after the timeout,
            // so timeout errors reach it too.
            final Observable.Transformer<Boolean, Boolean> stubTransformer =
                    createTransformer(address, repository);

            // take(1) uses only the first network the repository emits; an 8-second wait with no
            // reply fails with a TimeoutException, which then passes through both transformers.
            return repository
                    .connectToWifi(wifiInfo)
                    .take(1)
                    .flatMap(new Func1<WiFiNetwork, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(WiFiNetwork wiFiNetwork) {
                            boolean newWiFiNetworkHasBeenSet = wiFiNetwork != null;

                            PlottLogger.info("SetupStep5Part1UseCase", "setWifiSettings(): " +
                                            "newWiFiNetworkHasBeenSet = " + newWiFiNetworkHasBeenSet
                            );

                            // A null network is treated as a failed request rather than a success.
                            if (!newWiFiNetworkHasBeenSet) {
                                return Observable.error(new SetWifiNetworkFailedException());
                            }
                            return Observable.just(true);
                        }
                    })
                    .timeout(8, TimeUnit.SECONDS)
                    .compose(stubTransformer)
                    .compose(new RetryWithDelayTransformer<Boolean>("SetWiFiNetworkFunc0",
                            3, 500));
        }
    }

    public static final class Factory {
        public static SetupStep5Part1UseCase createUseCase(
                @NonNull AlnorelRepository alnorelRepository) {
            if (alnorelRepository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }
            // Always returns the Wi-Fi variant; the BT and QR variants are not produced here.
            return new SetupStep5Part1WifiUseCase(alnorelRepository);
        }
    }
}
