package com.alnorel.android.repositories;

import rx.Observable;

/**
 * Runs the firmware fix on a cube over SSH: uploads the binary and emits the updater's status
 * code, 0 on success.
 */
public interface SSHUpdaterRepository {
    Observable<Integer> updateCubeFirmware(String certificatePath, String binaryPath, long cubeId);
}
