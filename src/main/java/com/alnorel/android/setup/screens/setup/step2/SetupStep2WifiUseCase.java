/*
 * Registers a cube after it joins Wi-Fi, using the same check-then-register chain as the Bluetooth
 * variant but starting it after an 8-second timer. Input is read, checked and cleared at build
 * time, so each run needs setCubeAndSetupInfo first.
 */
package com.alnorel.android.setup.screens.setup.step2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.common.old.cubeapi.entity.CubeInfo;
import com.alnorel.android.core.network.entity.cube.Cube;
import com.alnorel.android.setup.repositories.CubeRegistrationRepository;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;

import java.util.concurrent.TimeUnit;

public class SetupStep2WifiUseCase extends SetupStep2UseCase {

    private final Context context;

    SetupStep2WifiUseCase(
            @NonNull final Context context,
            @NonNull final CubeRegistrationRepository repository) {
        super(repository);
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        this.context = context;
    }

    @Override
    protected Observable<Pair<CubeInfo, Cube>> buildUseCaseObservable() {
        final CubeInfo cubeInfo = getCubeInfo();
        final SetupInfo setupInfo = getSetupInfo();
        validateInfo(cubeInfo, setupInfo);
        try {
            // The timer emits once after 8000 ms, and only then are the check and registration
            // built, so their timeouts start from that point. The anonymous function captures the
            // local cubeInfo, so clearing the fields in finally does not affect the delayed run.
            return Observable.timer(
                    8000L,
                    TimeUnit.MILLISECONDS
            ).flatMap(new Func1<Long, Observable<Pair<CubeInfo, Cube>>>() {
                @Override
                public Observable<Pair<CubeInfo, Cube>> call(Long aLong) {
                    return Observable.defer(
                            new CheckIsCubeRegisteredFunc0(getRepository(), cubeInfo)
                    ).flatMap(new RegisterCubeFunc1(getRepository(), cubeInfo));
                }
            });
        } finally {
            setCubeInfo(null);
            setSetupInfo(null);
        }
    }
}
