/*
 * Serializes the given camera and archived cube lists as one HomeState into the private file
 * home_state. It then records the save time in preferences for the restore use case's timeout
 * check. Both lists must be set before each build: the build throws synchronously if either is
 * null, captures them, and clears the fields whether or not building succeeds. The file and
 * preference work happens only when the returned Observable is subscribed.
 */
package com.alnorel.android.screens.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

class SaveHomeStateUseCase extends UseCase<Void> {
    private Context context;
    private SharedPreferences preferences;

    private List<HomeCameraModel> homeCameraModels;
    private List<ArchivedCubeModel> archivedCubeModels;

    @SuppressLint("ApplySharedPref")
    @Override
    protected Observable<Void> buildUseCaseObservable() {
        final List<HomeCameraModel> cameras = homeCameraModels;
        final List<ArchivedCubeModel> archivedCubes = archivedCubeModels;
        if (cameras == null) {
            throw new IllegalArgumentException("homeCameraModels can't be null");
        }
        if (archivedCubes == null) {
            throw new IllegalArgumentException("archivedCubeModels can't be null");
        }
        try {
            return Observable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The old file is removed first, so a write that fails partway leaves no
                    // earlier state behind to be restored.
                    context.deleteFile("home_state");
                    ObjectOutputStream objectOutputStream = null;
                    try {
                        // Mode 0 is Context.MODE_PRIVATE, which creates the file for this app only
                        // and replaces any contents.
                        FileOutputStream fileOutputStream = context.openFileOutput("home_state", 0);
                        objectOutputStream = new ObjectOutputStream(fileOutputStream);
                        objectOutputStream.writeObject(new HomeState(cameras, archivedCubes));
                        objectOutputStream.flush();
                        objectOutputStream.close();
                        // The timestamp is written only after the object has been written and the
                        // stream closed, and commit stores it synchronously before the callable
                        // returns.
                        preferences.edit()
                                .putLong("EXTRA_HOME_STATE_LAST_UPDATED", System.currentTimeMillis())
                                .commit();
                        Logger.info(LogScopes.HOME, "SaveHomeStateUseCase", "Home state saved successfully");
                    } finally {
                        if (objectOutputStream != null) {
                            objectOutputStream.close();
                            objectOutputStream.flush();
                        }
                    }
                    return null;
                }
            });
        } finally {
            // The fields are cleared even when a null check threw, so the caller must supply both
            // lists again before the next build.
            homeCameraModels = null;
            archivedCubeModels = null;
        }
    }
}
