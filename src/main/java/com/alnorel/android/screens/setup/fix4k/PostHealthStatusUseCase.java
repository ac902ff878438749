/*
 * Posts a cube's health status to the server after a fixed delay, as an RxJava observable. A
 * caller sets the package-visible cubeId and healthStatusCode fields. buildUseCaseObservable then
 * checks the id, copies both values into a PostHealthFunc1 and clears the fields, so each setting
 * serves one build only. The stream waits on a timer, then turns its single tick into a repository
 * update wrapped in a retry-with-delay transformer.
 */
package com.alnorel.android.screens.setup.fix4k;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.alnorel.android.model.cube.data.HealthStatus;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class PostHealthStatusUseCase extends UseCase<Void> {

    private final Context applicationContext;
    private final CubeRepository cubeRepository;

    long cubeId;
    int healthStatusCode;
    WifiInfo wifiInfo;

    PostHealthStatusUseCase(Context context, CubeRepository cubeRepository) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        if (cubeRepository == null) {
            throw new IllegalArgumentException("CubeRepository can't be null");
        }

        applicationContext = context.getApplicationContext();
        this.cubeRepository = cubeRepository;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Runs before the try, so an invalid id throws without the fields being cleared.
        checkCubeId(cubeId);

        try {
            return Observable.timer(4000L, TimeUnit.MILLISECONDS)
                    .flatMap(new PostHealthFunc1(cubeId, healthStatusCode));
        } finally {
            // The parameters are single-use; reset them for the next execution
            cubeId = -1;
            healthStatusCode = -1;
            wifiInfo = null;
        }
    }

    /**
     * Keeps its own copies of the id and code because the outer fields are reset before the timer
     * fires.
     */
    private class PostHealthFunc1 implements Func1<Long, Observable<Void>> {

        private final long cubeId;
        private final int statusCode;

        PostHealthFunc1(long cubeId, int statusCode) {
            this.cubeId = cubeId;
            this.statusCode = statusCode;
        }

        @Override
        public Observable<Void> call(Long aLong) {
            return cubeRepository.updateHealthStatus(cubeId, new HealthStatus(statusCode))
                    .compose(new RetryWithDelayTransformer("PostHealthStatusUseCase", 3, 1000L));
        }
    }

    /**
     * Rejects 0 and negatives, including the -1 left by a reset, so a second build without a new
     * id throws.
     */
    static void checkCubeId(long cubeId) {
        if (cubeId < 1) {
            throw new IllegalArgumentException("Cube id can't be less than 1");
        }
    }
}
