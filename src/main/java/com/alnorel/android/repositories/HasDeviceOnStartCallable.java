/*
 * Reads the flag isAvailable stores in preferences, returning false when it was never written.
 */
package com.alnorel.android.repositories;

import rx.functions.Func0;

class HasDeviceOnStartCallable implements Func0<Boolean> {
    CubeRepositoryImpl repository;

    @Override
    public Boolean call() {
        return repository.preferences.getBoolean("CAMERA_HAS_DEVICE_ON_START", false);
    }
}
