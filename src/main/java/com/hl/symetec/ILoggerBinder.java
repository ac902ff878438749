package com.hl.symetec;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a bound client of the logger service can do: queue a log message, and ask for an upload
 * of the queue with a callback for its end. The service runs in the app's process, so a client
 * reaches the service's own binder object through {@link Stub#asInterface}.
 */
public interface ILoggerBinder extends IInterface {

    String DESCRIPTOR = "com.alnorel.logger.ILoggerBinder";

    void logMessage(String message) throws RemoteException;

    void registerCallback(ILoggerCallback loggerCallback) throws RemoteException;

    abstract class Stub extends Binder implements ILoggerBinder {

        /**
         * The service's binder as this interface, or null when the binder is not one (the
         * implementation attaches itself under {@link #DESCRIPTOR}).
         */
        public static ILoggerBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILoggerBinder ? (ILoggerBinder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
