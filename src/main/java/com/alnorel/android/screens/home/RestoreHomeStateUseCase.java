/*
 * Restores the home screen state from the private file home_state, but only while the last save
 * timestamp in preferences is within HomeContract.TIMEOUT_MILLIS. A single callable is reused for
 * every build and reads the context and preferences fields when it runs, so both must be set
 * before subscription. A null result means nothing was restored. A missing file also gives null,
 * and other read errors reach the subscriber as errors.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.screens.UseCase;
import com.alnorel.logger.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.concurrent.Callable;

import rx.Observable;

class RestoreHomeStateUseCase extends UseCase<HomeState> {
    private Context context;
    private SharedPreferences preferences;

    private RestoreHomeStateCallable callable = new RestoreHomeStateCallable();

    @Override
    protected Observable<HomeState> buildUseCaseObservable() {
        return Observable.fromCallable(callable);
    }

    private class RestoreHomeStateCallable implements Callable<HomeState> {
        RestoreHomeStateUseCase useCase = RestoreHomeStateUseCase.this;

        @Override
        public HomeState call() throws Exception {
            long currentTimeMillis = System.currentTimeMillis();
            // With no stored timestamp the default is the current time, so the age is 0 and the
            // file is still read.
            long lastUpdated = useCase.preferences.getLong("EXTRA_HOME_STATE_LAST_UPDATED", currentTimeMillis);
            if (currentTimeMillis - lastUpdated >= HomeContract.TIMEOUT_MILLIS) {
                return null;
            }
            FileInputStream fileInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                fileInputStream = useCase.context.openFileInput("home_state");
                objectInputStream = new ObjectInputStream(fileInputStream);
                HomeState result = (HomeState) objectInputStream.readObject();
                Logger.info(LogScopes.HOME, "RestoreHomeStateUseCase", "Home state restored");
                return result;
            } catch (FileNotFoundException e) {
                Logger.info(LogScopes.HOME, "RestoreHomeStateUseCase", "Fail to restore home state from file");
                return null;
            } finally {
                // Closing the object stream also closes the file stream it wraps, so only the
                // outermost stream that was opened needs closing.
                if (objectInputStream != null) {
                    objectInputStream.close();
                } else if (fileInputStream != null) {
                    fileInputStream.close();
                }
            }
        }
    }
}
