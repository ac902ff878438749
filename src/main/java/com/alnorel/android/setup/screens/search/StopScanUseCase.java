/*
 * Stops an LE scan for a given callback as an RxJava use case, in the same pattern as starting
 * one. setCallback stores the callback, and buildUseCaseObservable wraps it in a callable that
 * calls stopLeScan when subscribed. A false result is turned into FailedToStopScanException and
 * retried through RetryWithDelayTransformer with arguments 3 and 600 ms. The callback field is
 * cleared on every build, so setCallback is required before each execution.
 */
package com.alnorel.android.setup.screens.search;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import com.alnorel.android.screens.rx.UseCase;
import com.alnorel.android.setup.common.RetryWithDelayTransformer;
import com.alnorel.android.setup.helpers.BluetoothLeHelper;

import java.util.concurrent.Callable;

class StopScanUseCase extends UseCase<Void> {

    private final BluetoothAdapter bluetoothAdapter;
    private BluetoothLeHelper.LeScanCallback scanCallback;

    StopScanUseCase(@NonNull BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Fails fast when setCallback was not called since the last build.
        validateCallback(scanCallback);
        try {
            return Observable.fromCallable(
                    new StopScanCallable(bluetoothAdapter, scanCallback)
            ).flatMap(new HandleStopScanResultFunc1())
                    .compose(new RetryWithDelayTransformer<Void>("StopScanUseCase",
                            3, 600L)
                    );
        } finally {
            // Clearing after assembly does not affect the pending stop, because StopScanCallable
            // keeps its own reference to the callback.
            scanCallback = null;
        }
    }

    void setCallback(@NonNull BluetoothLeHelper.LeScanCallback leScanCallback) {
        validateCallback(leScanCallback);
        this.scanCallback = leScanCallback;
    }

    private void validateCallback(BluetoothLeHelper.LeScanCallback leScanCallback) {
        if (leScanCallback == null) {
            throw new IllegalArgumentException("leScanCallback can't be null");
        }
    }

    /**
     * Because fromCallable is lazy, stopLeScan runs on each subscription, including the
     * resubscriptions made by retries.
     */
    private class StopScanCallable implements Callable<Boolean> {

        private BluetoothAdapter bluetoothAdapter;
        private BluetoothLeHelper.LeScanCallback scanCallback;

        private StopScanCallable(@NonNull BluetoothAdapter bluetoothAdapter,
                                 @NonNull BluetoothLeHelper.LeScanCallback scanCallback) {
            this.bluetoothAdapter = bluetoothAdapter;
            this.scanCallback = scanCallback;
        }

        @Override
        public Boolean call() throws Exception {
            return BluetoothLeHelper.stopLeScan(bluetoothAdapter, scanCallback);
        }
    }

    private static class HandleStopScanResultFunc1 implements Func1<Boolean, Observable<Void>> {

        @Override
        public Observable<Void> call(Boolean isStopScanSucceeded) {
            // Turning false into an error is what lets the retry transformer repeat the stop.
            // Success emits a single null item.
            if (!isStopScanSucceeded) {
                return Observable.error(new FailedToStopScanException());
            }
            return Observable.just(null);
        }
    }
}
