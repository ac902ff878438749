/*
 * Runs step 5 over a Wi-Fi link. After a 3-second wait it sends the credentials, pauses 500 ms,
 * sends bye, pauses again and disconnects; unlike the Bluetooth variant, it has no protocol check,
 * status poll or setup-off stage. It needs configure() before each build because the credential
 * fields are cleared once the chain is built.
 */
package com.alnorel.android.screens.setup.setup_process.step5;

import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.DisconnectFromAlnorelFunc1;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class SetupStep5WifiUseCase extends SetupStep5UseCase {

    SetupStep5WifiUseCase(final AlnorelRepository repository) {
        super(AlnorelConnectionType.WIFI, repository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Throws IllegalArgumentException when a previous build cleared the fields and configure()
        // was not called again.
        validateAddressAndSsid(address, ssid);
        try {
            // copied because the fields are cleared before the delayed call runs
            final String ssid = this.ssid;
            final String password = this.password;
            final String address = this.address;
            return Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(final Long aLong) {
                            // Deferring here means the repository call happens only after the
                            // timer fires.
                            return Observable.defer(new SetWiFiNetworkFunc0(ssid, password, address));
                        }
                    })
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new SendByeFunc1(address))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap(new DisconnectFromAlnorelFunc1(
                            repository,
                            address,
                            "Step5: DisconnectFromAlnorelFunc1",
                            2,
                            500
                    ));
        } finally {
            address = null;
            ssid = null;
            password = null;
        }
    }

}
