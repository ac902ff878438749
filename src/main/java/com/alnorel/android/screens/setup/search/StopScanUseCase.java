/*
 * Wraps one stop of a Bluetooth LE scan as an RxJava Observable. The caller sets scanCallback
 * before building; building validates it, captures it with the adapter into a callable and clears
 * the field. Subscribing calls stopLeScan2: true yields one null item, false yields
 * FailedToStopScanException, and the chain goes through RetryWithDelayTransformer.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;

import com.alnorel.android.helpers.BluetoothLeHelper;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

class StopScanUseCase extends UseCase<Void> {
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Must be set before each build; a successful build resets it to null.
     */
    BluetoothLeHelper.LeScanCallback scanCallback;

    /**
     * Copies adapter and callback at build time, so a subscription made after the field is cleared
     * still has them.
     */
    private class StopScanCallable implements Callable<Boolean> {
        private BluetoothAdapter adapter;
        private BluetoothLeHelper.LeScanCallback callback;

        StopScanCallable(BluetoothAdapter bluetoothAdapter, com.alnorel.android.helpers.BluetoothLeHelper.LeScanCallback leScanCallback) {
            this.adapter = bluetoothAdapter;
            this.callback = leScanCallback;
        }

        public Boolean call() throws Exception {
            return Boolean.valueOf(BluetoothLeHelper.stopLeScan2(this.adapter, this.callback));
        }
    }

    private static class HandleStopScanResultFunc1 implements Func1 {
        private HandleStopScanResultFunc1() {
        }

        /**
         * true emits a single null item; false emits an error with FailedToStopScanException.
         */
        public Object call(Object obj) {
            if (((Boolean) obj).booleanValue()) {
                return Observable.just(null);
            }
            return Observable.error(new FailedToStopScanException());
        }
    }

    StopScanUseCase(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        this.bluetoothAdapter = bluetoothAdapter;
    }

    protected Observable<Void> buildUseCaseObservable() {
        // Validation precedes the try, so a null callback throws without touching the field.
        validateCallback(this.scanCallback);
        try {
            // Nothing runs against the adapter until subscription, because fromCallable defers the
            // call.
            Observable<Void> observable = Observable.fromCallable(new StopScanCallable(this.bluetoothAdapter, this.scanCallback)).flatMap(new HandleStopScanResultFunc1()).compose(new RetryWithDelayTransformer("StopScanUseCase", 3, 600L));
            return observable;
        } finally {
            this.scanCallback = null;
        }
    }

    /**
     * Only null is rejected; any non-null callback is accepted.
     */
    static void validateCallback(BluetoothLeHelper.LeScanCallback leScanCallback) {
        if (leScanCallback == null) {
            throw new IllegalArgumentException("leScanCallback can't be null");
        }
    }
}
