/*
 * Shared base for the step 5 part 1 use cases. It fixes the log tag and supplies
 * SetWiFiNetworkFunc0, the deferred step that asks the repository to connect the device to the
 * given Wi-Fi network. That step yields true for a non-null network and
 * SetWifiNetworkFailedException for null. It is bounded by an 8-second timeout, followed by the
 * address-specific transformer and a RetryWithDelayTransformer given 3 and 500 ms. Factory.create
 * always returns the Wi-Fi variant.
 */
package com.alnorel.android.screens.setup.setup_process.step5.part1;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.android.screens.setup.setup_process.step5.SetupStep5BaseUseCase;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public abstract class SetupStep5Part1UseCase extends SetupStep5BaseUseCase<Boolean> {

    protected SetupStep5Part1UseCase(AlnorelConnectionType connectionType, AlnorelRepository repository) {
        super(connectionType, "SetupStep5Part1UseCase", repository);
    }

    /**
     * As an inner class it reaches the enclosing use case's repository, yet keeps its own Wi-Fi
     * input and address because the use case clears its fields right after building.
     */
    class SetWiFiNetworkFunc0 implements Func0<Observable<Boolean>> {

        private final WifiInfoInput wifiInfo;
        private final String address;

        SetWiFiNetworkFunc0(WifiInfoInput wifiInfo, String address) {
            this.wifiInfo = wifiInfo;
            this.address = address;
        }

        @Override
        public Observable<Boolean> call() {
            // Built per subscription from the captured address through the inherited two-argument
            // createTransformer, not the field-based overload, which would read the cleared
            // address.
            Observable.Transformer<Boolean, Boolean> transformer = createTransformer(address, repository);
            return repository.connectToWifi(wifiInfo)
                    .take(1)
                    .flatMap(new Func1<WiFiNetwork, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(WiFiNetwork wiFiNetwork) {
                            // The repository's returned network is only tested for null; its
                            // contents are not inspected.
                            boolean newWiFiNetworkHasBeenSet = wiFiNetwork != null;
                            Logger.d(LogScopes.SETUP, "SetupStep5Part1UseCase", "setWifiSettings(): newWiFiNetworkHasBeenSet = " + newWiFiNetworkHasBeenSet);
                            if (!newWiFiNetworkHasBeenSet) {
                                return Observable.error(new SetWifiNetworkFailedException());
                            }
                            return Observable.just(true);
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(transformer)
                    .compose(
                            new RetryWithDelayTransformer<Boolean>("SetWiFiNetworkFunc0",
                                    3,
                                    500L)
                    );
        }
    }

    public static final class Factory {

        /**
         * Always returns SetupStep5Part1WifiUseCase; the Bluetooth subclass is not created here.
         */
        public static SetupStep5Part1UseCase create(AlnorelRepository repository) {
            if (repository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }
            return new SetupStep5Part1WifiUseCase(repository);
        }
    }
}
