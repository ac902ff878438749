/*
 * Binds to LoggingService with BIND_AUTO_CREATE, so binding starts the service if it is not
 * running, and publishes the connected interface in a volatile field that any thread can read. The
 * field stays null until the connection callback fires and turns null again after a disconnect, so
 * every reader must check it before each use.
 */
package com.hl.symetec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alnorel.logger.service.LoggingService;

/**
 * A binding to the logger service; {@link #service} is set while it is connected.
 */
public final class LoggingServiceTransport {

    @Nullable
    public volatile ILoggerBinder service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ILoggerBinder.Stub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public void attach(Context context) {
        context.bindService(new Intent(context, LoggingService.class), connection, Context.BIND_AUTO_CREATE);
    }
}
