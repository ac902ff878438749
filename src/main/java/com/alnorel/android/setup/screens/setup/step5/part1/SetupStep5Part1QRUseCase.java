/*
 * QR flavour of step 5 part 1, where no Wi-Fi settings are sent.
 */
package com.alnorel.android.setup.screens.setup.step5.part1;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public class SetupStep5Part1QRUseCase extends SetupStep5Part1UseCase {
    public SetupStep5Part1QRUseCase(@NonNull AlnorelRepository repository) {
        super(AlnorelConnectionType.QR, repository);
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable() {
        // Emits true at once and completes, without reading the inherited address or wifiInfo
        // fields.
        return Observable.just(true);
    }
}
