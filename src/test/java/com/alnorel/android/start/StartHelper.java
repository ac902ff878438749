package com.alnorel.android.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.core.account.TokenRepository;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stub.backend.BackendServer;
import stub.backend.RemoteConfigApi;
import stub.backend.Store;

/**
 * Shared start-up for the start-job tests: the application under test first starts a fresh backend
 * stand-in and points the app's own server-address setting at it (before the app builds its
 * Retrofit clients), then the tests drive the real screens and wait for the app's background work.
 */
public final class StartHelper {

    /** AlnorelApplication with the server address set to a new backend stand-in first. */
    public static final class App extends AlnorelApplication {
        @Override
        public void onCreate() {
            FakeAndroidKeyStore.install();
            if (backend != null) {
                backend.stop();
            }
            backend = new BackendServer().start();
            remoteConfig.forEach((key, value) -> RemoteConfigApi.publish(backend.store(), key, value));
            getSharedPreferences("server_address_preferences", Context.MODE_PRIVATE)
                    .edit().putString("server_address", backend.baseUrl()).commit();
            // The user allows notifications when the splash asks; the manifest's normal permissions
            // (INTERNET) are granted at install.
            shadowOf(this).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.INTERNET);
            // The platform's last handler ends the app on a crash; here it keeps the crash for the
            // test to report (Crashlytics, set up in onCreate, hands crashes on to it).
            crash = null;
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                e.printStackTrace();
                crash = e;
            });
            bindSessionService(this);
            installProviders(this);
            // The phone is on Wi-Fi (Robolectric's default active network is a mobile one without a
            // subtype name, which no phone reports).
            shadowOf(getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                    org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                            android.net.NetworkInfo.DetailedState.CONNECTED,
                            android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                            android.net.NetworkInfo.State.CONNECTED));

            super.onCreate();
        }
    }

    /**
     * The platform creates the manifest's content providers before {@code Application.onCreate}
     * (the Facebook and Firebase init providers, androidx.startup); Robolectric does not, so the
     * host does it here.
     */
    public static void installProviders(Context context) {
        try {
            android.content.pm.ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS)
                    .providers;
            for (android.content.pm.ProviderInfo info : providers) {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type =
                        (Class<? extends android.content.ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Firebase Sessions (under Crashlytics) binds its service at start; Robolectric answers a bind with
     * no binder unless told which one, so the host hands it the real service's binder.
     */
    public static void bindSessionService(android.app.Application application) {
        Intent intent = new Intent(application, com.google.firebase.sessions.SessionLifecycleService.class)
                .setAction(String.valueOf(android.os.Process.myPid())).setPackage(application.getPackageName());
        android.app.Service service = Robolectric
                .buildService(com.google.firebase.sessions.SessionLifecycleService.class, intent).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(application, com.google.firebase.sessions.SessionLifecycleService.class),
                service.onBind(intent));
    }

    private static final long TIMEOUT_MS = 15_000;
    public static BackendServer backend;
    /** The Remote Config values the backend serves from the start (a test class's @BeforeClass sets them). */
    public static final java.util.Map<String, String> remoteConfig = new java.util.HashMap<>();
    public static volatile Throwable crash;

    private StartHelper() {}

    public static TokenRepository tokens() {
        return ((AlnorelApplication) ApplicationProvider.getApplicationContext())
                .getCoreComponent().getTokenRepository();
    }

    /** Stores the tokens of a new backend session of this account, as a past sign-in would have. */
    public static void signedInAs(String email) {
        Store store = backend.store();
        com.google.gson.JsonObject login = store.loginResponse(store.newSession(backend.account(email)));
        tokens().setToken(TokenRepository.Type.OLD_TOKEN, login.get("token").getAsString());
        tokens().setToken(TokenRepository.Type.JWT_ACCESS, login.get("access_token").getAsString());
        tokens().setToken(TokenRepository.Type.JWT_REFRESH, login.get("refresh_token").getAsString());
    }

    /** Launches the manifest's launcher activity (the splash). */
    public static Activity launch() {
        Context context = ApplicationProvider.getApplicationContext();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts; fails unless it is of this type. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        Intent intent = await("an activity to start", () -> shadowOf(from).getNextStartedActivity());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("Started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return intent;
    }

    /** Follows the start to the screen of this type and opens it. */
    public static Activity follow(Activity from, Class<? extends Activity> expected) {
        return start(nextStarted(from, expected));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's GPS has a fix here (location on). */
    public static void phoneAt(double latitude, double longitude) {
        LocationManager locationManager = ApplicationProvider.getApplicationContext().getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        idle();
    }

    /** Runs the main looper until the condition holds (background Rx work and HTTP take real time). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        await(what, () -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    public static <T> T await(String what, Supplier<T> value) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // Moves the main looper's clock on too, so posted frames and animations run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (crash != null) {
                throw new AssertionError("The app crashed while waiting for " + what, crash);
            }
            T v = value.get();
            if (v != null) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what + "; backend saw " + backend.requestLog());
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits for a dialog and clicks its button (DialogInterface.BUTTON_POSITIVE / NEGATIVE). */
    public static void clickDialogButton(int which) {
        Dialog dialog = await("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        Button button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    /** True when a visible text view of the activity (a snackbar too) shows this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
