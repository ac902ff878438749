/*
 * Builds the scenario's arguments from the app's own loaded device rather than from constants.
 * Tapping Home's card makes the tracker's component available. Its notification helper then loads
 * the device by the id addTracker returned, and the imei, device id and pet fields go into the
 * Intent. The test checks the pager's page count and the button's visibility on the first page. It
 * then jumps to the last page and presses the button. row searches any view tree depth first.
 */
package com.alnorel.tracker.onboarding;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceInfo;
import com.symetec.TrackerOnboardingActionType;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The walk scenario (opened on the Intent that the tracker's home builds) shows its eight steps
 * without the upsell when the tracker has a subscription; the button shows only on the last step,
 * with the scenario's finish text, and ends the scenario with RESULT_OK.
 */
public class TrackerOnboardingTest extends StartJob {

    @Test
    public void walkScenarioStepsToItsEnd() throws Exception {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // The returned id is the Home device id, the key loadDevice takes below.
        long alnorelId = addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        // await treats null as not yet, so it retries until the card exists and returns it for the
        // tap.
        await("the tracker's card", () -> row(main.findViewById(R.id.home_devices), "Rex")).performClick();
        TrackerDeviceComponent component = await("the tracker's graph",
                () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        // runBlocking runs the suspend loadDevice on the test thread: the lambda hands its
        // continuation on, and the call returns the resulting HomeState.
        HomeState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.getNotificationHelper().loadDevice(alnorelId, continuation));
        // The home isn't open: its user-location updates stop before Play services' failure ends the app.
        component.getNotificationHelper().dispose();
        // The device carries the backend's tracker fields: imei, deviceId, alnorelId and the pet's
        // id and name as addTracker stored them.
        TrackerDeviceInfo device = state.getDevice();

        Activity screen = start(OnboardingScenarioActivity.Companion.createIntent(main, new OnboardingScenarioArguments(
                TrackerOnboardingActionType.WALK, device.getImei(), device.getDeviceId(), device.getAlnorelId(),
                device.getPet().getId(), device.getPet().getName(), false)));
        ViewPager2 steps = screen.findViewById(R.id.vpSteps);
        MaterialButton action = screen.findViewById(R.id.bAction);
        // Waiting for the first title ensures the pager has bound its first page before its
        // adapter and the button are checked.
        await("the first step", () -> row(steps, screen.getString(R.string.walkStep1Title)));
        assertEquals(8, steps.getAdapter().getItemCount());
        // INVISIBLE, not GONE: the button keeps its place in the layout on the earlier steps.
        assertEquals(View.INVISIBLE, action.getVisibility());

        // Index 7 is the eighth and last page; false jumps there without a smooth scroll.
        steps.setCurrentItem(7, false);
        // Runs the queued page change so the last page binds and the button's state updates before
        // the checks.
        ShadowLooper.idleMainLooper();
        await("the last step", () -> row(steps, screen.getString(R.string.walkStep8Title)));
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(screen.getString(R.string.tracker_device_onboarding_scenario_walk_finish), action.getText().toString());
        // On the last of eight steps the progress bar is full.
        assertEquals(100, ((LinearProgressIndicator) screen.findViewById(R.id.pbSteps)).getProgress());

        action.performClick();
        // The shadow records the code passed to setResult; isFinishing confirms the button also
        // called finish.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** The child of the list that shows this text. */
    private static View row(View list, String text) {
        // A TextView with exactly this text matches itself, which ends the recursion.
        if (list instanceof TextView && text.contentEquals(((TextView) list).getText())) {
            return list;
        }
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                // Returns the direct child whose subtree holds the text, not the deeper TextView.
                // For the pager this is its own direct child; children are tried in order, so the
                // first match wins.
                if (row(((ViewGroup) list).getChildAt(i), text) != null) {
                    return ((ViewGroup) list).getChildAt(i);
                }
            }
        }
        // Null when nothing matches, which await reads as not yet.
        return null;
    }
}
