package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static com.alnorel.tracker.home.TrackerHomeTest.mapTab;
import static com.alnorel.tracker.home.TrackerHomeTest.openHome;
import static com.alnorel.tracker.home.TrackerHomeTest.paid;
import static com.alnorel.tracker.home.TrackerHomeTest.withTracker;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.home.TrackerHomeActivity;
import com.alnorel.tracker.settings.measurement.SettingsMeasurementActivity;
import com.google.gson.JsonObject;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceInfo;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/**
 * The units screen, opened from the settings hub's row, saves the chosen units on the tracker's
 * backend and shows them.
 */
public class TrackerMeasurementSettingsTest extends StartJob {

    @Test
    public void measurementUnitsAreSavedAndShown() {
        Activity hub = hub();
        await("the units row", () -> row(hub, hub.getString(R.string.measurement_unit_metric))).performClick();
        Activity screen = follow(hub, SettingsMeasurementActivity.class);
        await("the metric choice", () -> ((RadioButton) screen.findViewById(R.id.rb_metric)).isChecked() ? true : null);

        click(screen, R.id.imperial_option);
        waitUntil("the imperial units on the backend", () -> tracker().has("measurementUnitsType")
                && tracker().get("measurementUnitsType").getAsInt() == 1);
        waitUntil("the imperial choice shown", () -> ((RadioButton) screen.findViewById(R.id.rb_imperial)).isChecked()
                && screen.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);
        // The chosen unit carries the mark at its end; the other one none.
        assertNotNull("the imperial choice's mark",
                ((RadioButton) screen.findViewById(R.id.rb_imperial)).getCompoundDrawables()[2]);
        assertNull("no mark on the metric choice",
                ((RadioButton) screen.findViewById(R.id.rb_metric)).getCompoundDrawables()[2]);
    }

    /**
     * The settings hub of the user's tracker Rex, opened by the settings button of the tracker's home
     * (the button is there for a tracker with a plan: the test buys one).
     */
    public static Activity hub() {
        withTracker();
        paid();
        FragmentActivity home = openHome();
        View settings = mapTab(home).findViewById(R.id.bSettings);
        waitUntil("the home's settings button", settings::isShown);
        settings.performClick();
        return follow(home, SettingsActivity.class);
    }

    /** The start of a user with the tracker Rex, to the main screen. */
    static FragmentActivity startWithTracker() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    /** Home's card of the tracker Rex tapped: the tracker as its home loads it. */
    static TrackerDeviceInfo openTracker(FragmentActivity main) {
        long alnorelId = tracker().get("alnorelId").getAsLong();
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        nextStarted(main, TrackerHomeActivity.class);
        TrackerDeviceComponent component = await("the tracker's graph",
                () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        try {
            HomeState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> component.getNotificationHelper().loadDevice(alnorelId, continuation));
            // The home isn't open: its user-location updates stop before Play services' failure ends
            // the app; the tracker stays in the session, as the home keeps it.
            component.getNotificationHelper().dispose();
            component.getDeviceState().addTracker(state.getDevice().getImei());
            return state.getDevice();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject tracker() {
        return backend.store().table("trackers").find(r -> true).get(0);
    }

    /** The clickable row (or card) of the screen that shows this text. */
    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found.isClickable() || !view.isClickable() ? found : view;
                }
            }
        }
        return null;
    }
}
