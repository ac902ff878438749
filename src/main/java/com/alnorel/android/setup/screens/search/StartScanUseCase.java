/*
 * Starts a service-filtered LE scan as an RxJava use case. setScanArgs stores a callback and a
 * UUID list, and buildUseCaseObservable wraps them in a callable that starts the scan when
 * subscribed. A false result is turned into FailedToStartScanException, and
 * RetryWithDelayTransformer is applied with arguments 3 and 600 ms. The stored arguments are
 * cleared on every build, so setScanArgs must be called before each execution.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.helpers.BluetoothLeHelper;

import java.util.concurrent.Callable;

class StartScanUseCase extends UseCase<Void> {

    private final BluetoothAdapter bluetoothAdapter;

    private BluetoothLeHelper.LeScanCallback scanCallback;
    private String[] serviceUuids;

    StartScanUseCase(@NonNull BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Validated again here because the fields are cleared after each build; building a second
        // time without setScanArgs throws here.
        validateScanArgs(scanCallback, serviceUuids);
        try {
            return Observable.fromCallable(
                    new StartScanCallable(bluetoothAdapter, scanCallback, serviceUuids)
            ).flatMap(new HandleStartScanResultFunc1()).compose(
                    new RetryWithDelayTransformer<Void>("StartScanUseCase",
                            3, 600L)
            );
        } finally {
            // Runs once the observable is assembled, not after the scan. The callable already
            // holds its own references, so clearing the fields does not affect it.
            scanCallback = null;
            serviceUuids = null;
        }
    }

    void setScanArgs(@NonNull BluetoothLeHelper.LeScanCallback leScanCallback,
                     @NonNull @Size(min = 1) String[] serviceUuids) {
        validateScanArgs(leScanCallback, serviceUuids);
        this.scanCallback = leScanCallback;
        this.serviceUuids = serviceUuids;
    }

    private void validateScanArgs(@NonNull BluetoothLeHelper.LeScanCallback leScanCallback,
                                  @NonNull @Size(min = 1) String[] serviceUuids) {
        if (leScanCallback == null) {
            throw new IllegalArgumentException("leScanCallback shouldn't be null");
        }
        if (serviceUuids == null || serviceUuids.length < 1) {
            throw new IllegalArgumentException("Array of servicesUUIDs can't be null or empty");
        }
    }

    /**
     * fromCallable defers call() until subscription, so each retry resubscription starts the scan
     * again.
     */
    private class StartScanCallable implements Callable<Boolean> {

        private BluetoothAdapter bluetoothAdapter;
        private BluetoothLeHelper.LeScanCallback scanCallback;
        private String[] serviceUuids;

        private StartScanCallable(@NonNull BluetoothAdapter bluetoothAdapter,
                                  @NonNull BluetoothLeHelper.LeScanCallback scanCallback,
                                  @NonNull String[] serviceUuids) {
            this.bluetoothAdapter = bluetoothAdapter;
            this.scanCallback = scanCallback;
            this.serviceUuids = serviceUuids;
        }

        @Override
        public Boolean call() throws Exception {
            return BluetoothLeHelper.startLeScan(bluetoothAdapter, scanCallback, serviceUuids);
        }
    }

    private static class HandleStartScanResultFunc1 implements Func1<Boolean, Observable<Void>> {

        @Override
        public Observable<Void> call(Boolean isStartScanSucceeded) {
            // A false result becomes an error so that the retry transformer can try again. Success
            // emits one null item so that onNext runs.
            if (!isStartScanSucceeded) {
                return Observable.error(new FailedToStartScanException());
            }
            return Observable.just(null);
        }
    }
}
