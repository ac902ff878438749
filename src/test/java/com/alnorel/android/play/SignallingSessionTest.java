/*
 * Builds the splash and main navigation activities through Robolectric controllers so their
 * lifecycles can be stepped one call at a time. PetCamera reports the connection as the server
 * sees it and drops it on demand.
 */
package com.alnorel.android.play;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.android.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The application keeps its signalling session with the app in the foreground: a session the
 * server dropped while the app was away is connected again when the app comes back.
 */
public class SignallingSessionTest extends StartJob {

    @Test
    public void comingBackRestoresTheSignallingSession() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        signedInAs(EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
        ActivityController<MainNavigationActivity> home = Robolectric.buildActivity(MainNavigationActivity.class,
                nextStarted(splash.get(), MainNavigationActivity.class)).setup();
        // The splash is torn down after home is set up, so home is the only activity whose stop
        // and start stand for leaving and returning.
        splash.pause().stop().destroy();
        waitUntil("the signalling session", PetCamera::connected);

        home.pause().stop(); // the user leaves the app
        // The looper is advanced a second after stopping and before the drop, so anything the app
        // posted on going to the background runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PetCamera.dropConnection();
        // The wait checks the app's own view of the connection, not the server's. This way the
        // reconnect below is known to follow a real disconnect.
        waitUntil("the app disconnected", () -> !((AlnorelApplication) context).getCoreComponent().getSuperController().isConnected());

        home.start().resume(); // and comes back
        waitUntil("the session restored", PetCamera::connected);
    }
}
