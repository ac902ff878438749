/*
 * Checked exception, since it extends Throwable directly, signalling an offline device.
 */
package com.alnorel.android.petc.api.exception;

public class DeviceOfflineException extends Throwable {

    public DeviceOfflineException() {
        super("Device offline exception.");
    }
}
