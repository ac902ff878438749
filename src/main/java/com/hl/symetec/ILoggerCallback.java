package com.hl.symetec;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The logger service's callback: told when an upload of the queued log messages is over.
 * Callbacks are handed to the service in the app's own process (the service runs there), so the
 * stub is the callback object itself.
 */
public interface ILoggerCallback extends IInterface {

    /**
     * @param needRerun true when messages are left in the queue because a batch failed to send
     */
    void onUploadFinished(boolean needRerun) throws RemoteException;

    abstract class Stub extends Binder implements ILoggerCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
