// Stand-in for the camera's SSH firmware updater (SSHUpdaterRepositoryImpl), written for this project.
// The 4K fix uploads a binary to the camera and runs the camera's updater over SSH; the camera is a
// device, which is not rebuilt here, so no SSH session is opened: every update reports that the
// camera could not be reached, and the fix screen takes its connection-error path.
package com.alnorel.android.repositories;

import java.io.IOException;

import rx.Observable;

public class SSHUpdaterRepositoryImpl implements SSHUpdaterRepository {

    @Override
    public Observable<Integer> updateCubeFirmware(String certificatePath, String binaryPath, long cubeId) {
        return Observable.error(new IOException("No SSH connection to camera " + cubeId));
    }
}
