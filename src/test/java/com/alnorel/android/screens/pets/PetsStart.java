package com.alnorel.android.screens.pets;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A signed-in user's start for the pets area's jobs. The splash is ended once it has finished, as the
 * platform would: a finished splash left running keeps decoding its sprite frames until the heap runs out.
 */
public final class PetsStart {

    private PetsStart() {}

    /** Like StartJob.startSignedIn: a signed-in user's main navigation. */
    public static FragmentActivity signedIn() {
        ActivityController<? extends Activity> splash = splash(null);
        Activity main = start(nextStarted(splash.get(), MainNavigationActivity.class));
        end(splash);
        return (FragmentActivity) main;
    }

    /** A tap on a link of the app (scheme of R.string.app_scheme): the splash opens main navigation with the link's screen on top. */
    public static Activity link(String link, Class<? extends Activity> target) {
        ActivityController<? extends Activity> splash = splash(Uri.parse(link));
        // startActivities(main, target): the screen on top is the link's.
        Activity top = start(nextStarted(splash.get(), target));
        nextStarted(splash.get(), MainNavigationActivity.class);
        end(splash);
        return top;
    }

    private static ActivityController<? extends Activity> splash(Uri link) {
        Context app = ApplicationProvider.getApplicationContext();
        // Animations off, as in a phone's developer options: under Robolectric a frame request moves
        // the clock on at once, so an endless animation (a progress spinner) never lets the looper idle.
        android.provider.Settings.Global.putFloat(app.getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        user();
        signedInAs(StartJob.EMAIL);
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (link != null) {
            launch.setAction(Intent.ACTION_VIEW).setData(link);
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's account on the backend (made once): its id. */
    public static int user() {
        if (backend.account(StartJob.EMAIL) == null) {
            backend.addUser(StartJob.EMAIL, StartJob.USERNAME, StartJob.PASSWORD);
        }
        return backend.account(StartJob.EMAIL).id;
    }

    private static void end(ActivityController<? extends Activity> splash) {
        if (splash.get().isFinishing()) {
            splash.pause().stop().destroy();
            idle();
        }
    }
}
