/*
 * Third-step use case for QR setup: it fetches a QR setup intent from the device repository and
 * emits it paired with a string. It ignores the address and cube info stored by configure.
 */
package com.alnorel.android.setup.screens.setup.step3;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupIntent;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

public class SetupStep3QRUseCase extends SetupStep3UseCase<Pair<String, QRSetupIntent>> {

    public SetupStep3QRUseCase(
            @NonNull final AlnorelConnectionType connectionType,
            @NonNull final AlnorelRepository repository) {
        super(
                connectionType,
                repository,
                "SetupStep3QRUseCase"
        );
    }

    @Override
    protected Observable<Pair<String, QRSetupIntent>> buildUseCaseObservable() {
        // toObservable turns the repository's result into an Observable; no timeout or retry is
        // added here.
        return repository.getQRSetupIntent().toObservable();
    }
}
