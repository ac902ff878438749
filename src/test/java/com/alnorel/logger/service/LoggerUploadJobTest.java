package com.alnorel.logger.service;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.hl.symetec.ILoggerBinder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import stub.backend.LogsApi;

/**
 * The old logger's services of the manifest: a message that a bound client logs to LoggingService
 * goes to the logs bucket (the first of each cycle) and waits in the queue; the upload job
 * (UploadLogsJobService, started as the job dispatcher starts it) binds the service, which sends
 * the queue to the logs API, and the job ends, stopping its service.
 */
public class LoggerUploadJobTest extends StartJob {

    private static final String MESSAGE = "{\"msg\":\"camera connected\"}";

    @Test
    public void theUploadJobSendsTheLoggedMessages() {
        launch();
        Application app = ApplicationProvider.getApplicationContext();
        // The platform creates a bound service; Robolectric answers a bind with the binder it is given.
        Intent bind = new Intent(app, LoggingService.class);
        LoggingService service = Robolectric.buildService(LoggingService.class, bind).create().get();
        IBinder binder = service.onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, LoggingService.class), binder);
        try {
            ILoggerBinder.Stub.asInterface(binder).logMessage(MESSAGE);
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }

        ServiceController<UploadLogsJobService> job = Robolectric.buildService(UploadLogsJobService.class,
                new Intent(app, UploadLogsJobService.class).setAction("upload_logs")).create().startCommand(0, 1);

        waitUntil("the upload job to end", () -> shadowOf(job.get()).isStoppedBySelf());
        List<JsonObject> sent = LogsApi.messages(backend.store());
        assertEquals(1, sent.size());
        assertEquals(MESSAGE, sent.get(0).get("message").getAsString());
        waitUntil("the message in the logs bucket", () -> !LogsApi.objects(backend.store()).isEmpty());
        assertTrue(LogsApi.objects(backend.store()).get(0).get("content").getAsString().contains("camera connected"));
    }
}
