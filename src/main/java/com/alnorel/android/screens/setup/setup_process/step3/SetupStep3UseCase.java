/*
 * Third setup step: sends the registered CubeInfo through AlnorelRepository so the cube records
 * its owner. Callers set cubeInfo and address, then build; the fields are cleared right after
 * building, while SetAlnorelOwnerFunc0 keeps its own references. On subscription the single
 * Boolean reply becomes either the cube info or a SetOwnerFailedException, bounded by an 8000 ms
 * timeout, a connection-specific transformer and a retry transformer, and the result is emitted
 * 500 ms late.
 */
package com.alnorel.android.screens.setup.setup_process.step3;

import android.text.TextUtils;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.cube.data.CubeInfo;
import com.alnorel.android.repositories.AlnorelRepository;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.screens.setup.common.SetupUseCase;
import com.alnorel.android.screens.setup.setup_process.configuration.AlnorelConnectionType;
import com.alnorel.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

@SuppressWarnings("unchecked")
public class SetupStep3UseCase extends SetupUseCase<CubeInfo> {

    private final AlnorelRepository alnorelRepository;
    public CubeInfo cubeInfo;
    public String address;

    public SetupStep3UseCase(AlnorelConnectionType connectionType, AlnorelRepository alnorelRepository) {
        super(connectionType, "SetupStep3UseCase");

        if (alnorelRepository == null) {
            throw new IllegalArgumentException("AlnorelRepository can't be null");
        }

        this.alnorelRepository = alnorelRepository;
    }

    public static void checkArguments(final CubeInfo cubeInfo, final String address) {
        if (cubeInfo == null) throw new IllegalArgumentException("CubeInfo can't be null");
        // TextUtils.isEmpty rejects both null and empty text, so either fails before anything is
        // built.
        if (TextUtils.isEmpty(address)) throw new IllegalArgumentException("Address can't be null or empty");
    }

    @Override
    protected Observable<CubeInfo> buildUseCaseObservable() {

        checkArguments(cubeInfo, address);
        try {
            // SetAlnorelOwnerFunc0 is constructed before the finally block runs, so it holds the
            // values that the reset below clears from the fields.
            return Observable.defer(new SetAlnorelOwnerFunc0(cubeInfo, address))
                      .delay(500, TimeUnit.MILLISECONDS);
        } finally {
            this.cubeInfo = null;
            this.address = null;
        }
    }


    class SetAlnorelOwnerFunc0 implements Func0 {

        final CubeInfo cubeInfo;
        private final String address;

        private SetAlnorelOwnerFunc0(final CubeInfo cubeInfo, final String address) {
            this.cubeInfo = cubeInfo;
            this.address = address;
        }

        @Override
        public Object call() {
            // Built by the inherited createTransformer from the address and repository, and
            // applied after the timeout.
            final Observable.Transformer transformer = createTransformer(address, alnorelRepository);
            // take(1) keeps only the first reply, so a stream that keeps emitting still finishes
            // after one result.
            return alnorelRepository.registerCube(cubeInfo)
                    .take(1)
                    .flatMap(new Func1() {
                        @Override
                        public Object call(final Object o) {
                            // A null item throws NullPointerException on unboxing and reaches
                            // subscribers as an error.
                            boolean isAlnorelOwnerSetSuccessfully = (Boolean) o;
                            Logger.d(LogScopes.SETUP, "SetupStep3UseCase", "SetAlnorelOwnerFunc0: isAlnorelOwnerSetSuccessfully = " + isAlnorelOwnerSetSuccessfully);
                            if (isAlnorelOwnerSetSuccessfully) {
                                return Observable.just(cubeInfo);
                            } else {
                                // Turning false into an error lets the retry transformer below
                                // handle a refused owner like a failed request.
                                return Observable.error(new SetOwnerFailedException());
                            }
                        }
                    })
                    .timeout(8000L, TimeUnit.MILLISECONDS)
                    .compose(transformer)
                    .compose(new RetryWithDelayTransformer("SetPetcubeOwnerFunc0", 3, 500));
        }
    }
}
