/*
 * For the QR connection type, step one makes no device calls: it emits one newly constructed
 * CubeInfo and completes, ignoring any address that was set.
 */
package com.alnorel.android.setup.screens.setup.step1;

import androidx.annotation.NonNull;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

class SetupStep1QRUseCase extends SetupStep1UseCase {

    SetupStep1QRUseCase(@NonNull AlnorelConnectionType alnorelConnectionType,
                        @NonNull AlnorelRepository repository) {
        super(alnorelConnectionType, repository, "SetupStep1BTUseCase");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {
        // There is no address check here, so this chain can be built without calling setAddress.
        return Observable.just(new CubeInfo());
    }

}
