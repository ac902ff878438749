/*
 * Wraps a flush of the Mixpanel client in an Rx Observable, so the flush runs only when something
 * subscribes, and again on each subscription.
 */
package com.alnorel.android.screens.navigation;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import rx.Observable;

class MixpanelFlushUseCase extends UseCase<Void> {

    private final MixpanelAPI mixpanelApi;

    MixpanelFlushUseCase(MixpanelAPI mixpanelApi) {
        // Null is rejected at construction, so a missing client fails here rather than when the
        // observable runs.
        if (mixpanelApi == null) {
            throw new IllegalArgumentException("Mixpanel api == null");
        }
        this.mixpanelApi = mixpanelApi;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        return Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                mixpanelApi.flush();
                return null;
            }
        });
    }
}
