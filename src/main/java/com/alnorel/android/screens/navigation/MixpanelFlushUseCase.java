package com.alnorel.android.screens.navigation;

import com.mixpanel.android.b.o;
import com.alnorel.android.screens.UseCase;

import java.util.concurrent.Callable;

import rx.Observable;

class MixpanelFlushUseCase extends UseCase<Void> {

    private final o mixpanelApi;

    MixpanelFlushUseCase(o mixpanelApi) {
        if (mixpanelApi == null) {
            throw new IllegalArgumentException("Mixpanel api == null");
        }
        this.mixpanelApi = mixpanelApi;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {

        // Nothing runs when the observable is built. The call happens on each subscription, and
        // the stream then emits a single null and completes.
        return Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                mixpanelApi.a();
                return null;
            }
        });
    }
}
