/*
 * Polls the repository for QR setup status and turns each result into the owner and cube info pair
 * the flow needs next. The inherited pollIntervalMillis must be set before building. Nothing is
 * cleared afterwards, unlike in the Bluetooth variant, so the same instance can be built again.
 */
package com.alnorel.android.setup.screens.setup.step5.part3;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.device.AlnorelRepository;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.core.network.entity.cube.setup.QRSetupStatus;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;

import java.util.concurrent.TimeUnit;

public class SetupStep5Part3QRUseCase extends SetupStep5Part3UseCase<Pair<CubeInfo, Cube>> {

    public SetupStep5Part3QRUseCase(@NonNull AlnorelRepository mCubeRepository) {
        super(AlnorelConnectionType.BT, "SetupStep5BTUseCase", mCubeRepository);
    }

    @NonNull
    private static Pair<CubeInfo, Cube> toCubeInfoPair(@NonNull QRSetupStatus qrSetupStatus) {
        Cube cube = qrSetupStatus.getAlnorel();
        UserProfile owner = cube.getOwner();
        return Pair.create(new CubeInfo(
                String.valueOf(owner.getId()),
                owner.getUsername(),
                owner.getName(),
                String.valueOf(cube.getId()),
                String.valueOf(qrSetupStatus.getToken())
        ), cube);
    }

    private void validateSetupIntentId() {
        // -1 marks the value as unset, so building before it is assigned throws here and no
        // request is sent.
        if (pollIntervalMillis == -1L) {
            throw new IllegalArgumentException("setupIntentId must be set");
        }
    }

    @Override
    @NonNull
    protected Observable<Pair<CubeInfo, Cube>> buildUseCaseObservable() {
        validateSetupIntentId();
        // The timeout comes after the mapping and before the retry transformer. A status that
        // takes longer than 20 000 ms fails with a TimeoutException, which the transformer
        // receives like any other error.
        return repository.checkQRSetupStatus(pollIntervalMillis)
                .toObservable()
                .map(SetupStep5Part3QRUseCase::toCubeInfoPair)
                .timeout(20000, TimeUnit.MILLISECONDS)
                .compose(new RetryWithDelayTransformer<>("RegisterCubeFunc1", 3, 1000));
    }
}
