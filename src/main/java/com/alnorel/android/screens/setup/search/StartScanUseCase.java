/*
 * Wraps one start of a Bluetooth LE scan as an RxJava Observable. The caller sets scanCallback and
 * serviceUuids, then builds the observable; building validates them, captures them into a callable
 * and clears the fields. The scan starts when the observable is subscribed: a true result becomes
 * a single null item, a false result becomes FailedToStartScanException, and
 * RetryWithDelayTransformer is applied on top.
 */
package com.alnorel.android.screens.setup.search;

import android.bluetooth.BluetoothAdapter;

import com.alnorel.android.helpers.BluetoothLeHelper;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.setup.common.RetryWithDelayTransformer;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

class StartScanUseCase extends UseCase<Void> {
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Caller-set inputs for the next build only; a successful build resets both to null, so they
     * must be set again before each build.
     */
    BluetoothLeHelper.LeScanCallback scanCallback;
    String[] serviceUuids;

    /**
     * Turns the boolean from startLeScan into a stream: true emits one null item, false emits an
     * error carrying FailedToStartScanException.
     */
    private static class HandleStartScanResultFunc1 implements Func1 {
        private HandleStartScanResultFunc1() {
        }

        public Object call(Object obj) {
            if (((Boolean) obj).booleanValue()) {
                return Observable.just(null);
            }
            return Observable.error(new FailedToStartScanException());
        }
    }

    /**
     * Holds its own copies of the references, so clearing the outer fields after the build does
     * not affect a later subscription.
     */
    private class StartScanCallable implements Callable<Boolean> {
        private BluetoothAdapter adapter;
        private BluetoothLeHelper.LeScanCallback callback;
        private String[] serviceUuids;

        StartScanCallable(BluetoothAdapter bluetoothAdapter, com.alnorel.android.helpers.BluetoothLeHelper.LeScanCallback leScanCallback, String[] strArr) {
            this.adapter = bluetoothAdapter;
            this.callback = leScanCallback;
            this.serviceUuids = strArr;
        }

        public Boolean call() throws Exception {
            return Boolean.valueOf(BluetoothLeHelper.startLeScan(this.adapter, this.callback, this.serviceUuids));
        }
    }

    StartScanUseCase(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter == null) {
            throw new IllegalArgumentException("BluetoothAdapter can't be null");
        }
        this.bluetoothAdapter = bluetoothAdapter;
    }

    protected Observable<Void> buildUseCaseObservable() {
        // Runs before the try, so a rejected call throws without clearing the fields.
        validateArguments(this.scanCallback, this.serviceUuids);
        try {
            // fromCallable is lazy: BluetoothLeHelper.startLeScan is only invoked when this
            // observable is subscribed, not here.
            Observable<Void> observable = Observable.fromCallable(new StartScanCallable(this.bluetoothAdapter, this.scanCallback, this.serviceUuids)).flatMap(new HandleStartScanResultFunc1()).compose(new RetryWithDelayTransformer("StartScanUseCase", 3, 600L));
            return observable;
        } finally {
            // The finally also runs if building the chain throws, so the inputs are cleared in
            // either case.
            this.scanCallback = null;
            this.serviceUuids = null;
        }
    }

    /**
     * Checks the callback first, so a call with both a null callback and an empty array reports
     * the callback. An array of length zero is rejected like null.
     */
    static void validateArguments(com.alnorel.android.helpers.BluetoothLeHelper.LeScanCallback leScanCallback, String[] strArr) {
        if (leScanCallback == null) {
            throw new IllegalArgumentException("leScanCallback shouldn't be null");
        } else if (strArr == null || strArr.length <= 0) {
            throw new IllegalArgumentException("Array of servicesUUIDs can't be null or empty");
        }
    }
}
