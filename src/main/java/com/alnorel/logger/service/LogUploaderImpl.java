/*
 * Binds to LoggingService and hands each upload callback to the bound ILoggerBinder through
 * registerCallback. Callbacks that arrive before onServiceConnected wait in pending and are all
 * registered once the connection is made. uploadLogs and the two connection callbacks share
 * service and pending under the object's lock, so each callback is either queued or registered,
 * not both.
 */
package com.alnorel.logger.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.hl.symetec.ILoggerBinder;
import com.hl.symetec.ILoggerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link LogUploader} through a binding to {@link LoggingService}; an upload asked for before the
 * binding is connected starts once it is.
 */
public class LogUploaderImpl implements LogUploader, ServiceConnection {

    private ILoggerBinder service;
    private final List<ILoggerCallback> pending = new ArrayList<>();

    @Override
    public void bind(Context context) {
        context.bindService(new Intent(context, LoggingService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void unbind(Context context) {
        context.unbindService(this);
        // Clearing service makes later uploads queue in pending until a new bind connects.
        service = null;
    }

    @Override
    public synchronized void uploadLogs(ILoggerCallback callback) {
        if (service == null) {
            pending.add(callback);
        } else {
            register(service, callback);
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = ILoggerBinder.Stub.asInterface(binder);
        for (ILoggerCallback callback : pending) {
            register(service, callback);
        }
        pending.clear();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        // After a disconnect, uploads queue in pending again until the binding connects again.
        service = null;
    }

    private static void register(ILoggerBinder service, ILoggerCallback callback) {
        try {
            service.registerCallback(callback);
        } catch (RemoteException e) {
            // A failed registration is only logged. The callback is not retried and not kept.
            Log.e("LogUploaderImpl", "Failed to start the upload", e);
        }
    }
}
