/*
 * Abstract base for step 5; the Bluetooth and Wi-Fi subclasses build their own chains from the
 * shared stages defined here. A caller picks a subclass through Factory, calls configure() with
 * address, ssid, password and protocol version, then builds the observable through SetupUseCase,
 * and the subclasses clear the credentials after each build. The set-Wi-Fi and bye stages each
 * make one repository request, fail on a negative answer, time out after 8000 ms, and are wrapped
 * in the connection transformer and a retry transformer.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.core.device.entity.WiFiNetwork;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.ByeNotReachedException;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.common.SetupUseCase;
import com.alnorel.android.screens.setup.common.WifiInfoInput;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public abstract class SetupStep5UseCase extends SetupUseCase<Boolean> {

    /**
     * Shared by the subclasses and the inner stages, which call it when the chain runs, not when
     * it is built.
     */
    protected final AlnorelRepository repository;

    /**
     * Set by configure(). Subclasses null address, ssid and password once the chain is built,
     * while protocolVersion stays until the next configure().
     */
    protected String address;
    protected String ssid;
    protected String password;
    protected String protocolVersion;

    protected SetupStep5UseCase(final AlnorelConnectionType connectionType,
                                final AlnorelRepository repository) {
        super(connectionType, SetupStep5UseCase.class.getSimpleName());

        if (repository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }
        this.repository = repository;
    }

    public final void configure(
            final String address,
            final String ssid,
            final String password,
            final String protocolVersion
    ) {
        // Rejects bad input before touching any field, so a failed call leaves the previous values
        // in place. Password and protocolVersion are not checked and may be null or empty.
        validateAddressAndSsid(address, ssid);
        this.address = address;
        this.ssid = ssid;
        this.password = password;
        this.protocolVersion = protocolVersion;
    }

    /**
     * TextUtils.isEmpty rejects null and zero-length strings alike; a string of spaces passes.
     */
    static void validateAddressAndSsid(final String address, final String ssid) {
        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("address can't be null or empty");
        }
        if (TextUtils.isEmpty(ssid)) {
            throw new IllegalArgumentException("ssid can't be null or empty");
        }
    }

    public static final class Factory {

        /**
         * Checks the repository before construction, so a null fails here with the same message
         * the constructor would give.
         */
        public static SetupStep5UseCase createBtUseCase(final AlnorelRepository repository) {
            if (repository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }
            return new SetupStep5BTUseCase(repository);
        }

        public static SetupStep5UseCase createWifiUseCase(final AlnorelRepository repository) {
            if (repository == null) {
                throw new IllegalArgumentException("AlnorelRepository can't be null");
            }
            return new SetupStep5WifiUseCase(repository);
        }

    }

    class SetWiFiNetworkFunc0 implements Func0 {

        private final String ssid;
        private final String password;
        private final String address;

        SetWiFiNetworkFunc0(final String ssid, final String password, final String address) {
            this.ssid = ssid;
            this.password = password;
            this.address = address;
        }

        @Override
        public Object call() {
            final Observable.Transformer connectionTransformer = createTransformer(address, repository);
            return repository.connectToWifi(new WifiInfoInput(ssid, null, password))
                    .take(1)
                    .flatMap(new Func1<WiFiNetwork, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(final WiFiNetwork wiFiNetwork) {
                            final boolean newWiFiNetworkHasBeenSet = wiFiNetwork != null;
                            Logger.info(LogScopes.SETUP, "SetupStep5UseCase", "setWifiSettings(): newWiFiNetworkHasBeenSet = "
                                    + newWiFiNetworkHasBeenSet);
                            return newWiFiNetworkHasBeenSet ? Observable.just(true) :
                                    Observable.<Boolean>error(new SetWifiNetworkFailedException());
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(connectionTransformer)
                    .compose(new RetryWithDelayTransformer("SetWiFiNetworkFunc0", 3, 500));
        }
    }

    class SendByeFunc1 implements Func1<Boolean, Observable<Boolean>> {

        private final String address;

        SendByeFunc1(final String address) {
            this.address = address;
        }

        @Override
        public Observable<Boolean> call(final Boolean isSetWiFiNetworkSuccessfully) {
            final Observable.Transformer connectionTransformer = createTransformer(address, repository);
            return repository.isFirmwareUpdating()
                    .take(1)
                    .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(final Boolean isSentByeSuccessfully) {
                            Logger.info(LogScopes.SETUP, "SetupStep5UseCase", "SendByeFunc1(Step5): isSentByeSuccessfully = " +
                                    isSentByeSuccessfully);
                            return isSentByeSuccessfully ? Observable.just(true) :
                                    Observable.<Boolean>error(new ByeNotReachedException());
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(connectionTransformer)
                    .compose(new RetryWithDelayTransformer("SendByeFunc1(Step5)", 3, 500))
                    // passes on the result of the previous step
                    .map(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(final Boolean o) {
                            // The bye result is discarded, so downstream stages see the set-Wi-Fi
                            // result, which is true whenever that stage succeeded.
                            return isSetWiFiNetworkSuccessfully;
                        }
                    });
        }
    }

}
