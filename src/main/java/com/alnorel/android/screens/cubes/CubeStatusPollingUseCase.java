/*
 * Activity-scoped RxJava 1 use case whose stream is a PublishSubject of CubeStatus. Subscribers
 * see only values emitted after they subscribe, and those values are buffered under backpressure.
 * Unsubscribing from the current subscription does nothing here.
 */
package com.alnorel.android.screens.cubes;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.subjects.PublishSubject;

@PerActivity
public class CubeStatusPollingUseCase extends UseCase<CubeStatus> {

    private final PublishSubject<CubeStatus> statusSubject;

    CubeStatusPollingUseCase() {
        statusSubject = PublishSubject.create();
    }

    @Override
    protected Observable<CubeStatus> buildUseCaseObservable() {
        return statusSubject.asObservable().onBackpressureBuffer();
    }

    @Override
    public void unSubscribeFromCurrent() {
        //no op
    }

}
