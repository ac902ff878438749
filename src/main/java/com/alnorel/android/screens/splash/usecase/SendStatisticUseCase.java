/*
 * Uploads device information through UtilityRepository. It is the statistics call the splash
 * presenter starts after a positive login check. The observable is deferred, so device info is
 * read and the repository called only when a subscriber attaches.
 */
package com.alnorel.android.screens.splash.usecase;

import android.content.Context;

import com.alnorel.android.helpers.info.DeviceUtils;
import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.screens.UseCase;

import rx.Observable;
import rx.functions.Func0;

public class SendStatisticUseCase extends UseCase<Void> {

    private final UtilityRepository utilityRepository;
    private final Context context;
    private Func0<Observable<Void>> observableSupplier = new ObservableFunc0();

    public SendStatisticUseCase(UtilityRepository utilityRepository,
                                Context context) {
        super();
        if (utilityRepository == null) {
            throw new IllegalArgumentException("repository == null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.utilityRepository = utilityRepository;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // defer calls observableSupplier on every subscribe, so each subscription reads device
        // info again instead of reusing a value captured at build time.
        return Observable.defer(observableSupplier);
    }

    private class ObservableFunc0 implements Func0<Observable<Void>> {
        @Override
        public Observable<Void> call() {
            return utilityRepository.sendStatistic(DeviceUtils.getDeviceInfo(context));
        }
    }
}
