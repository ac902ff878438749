/*
 * Signs in with one tracker and opens its card so that the tracker feature has its graph, then
 * starts the walk onboarding scenario by hand and taps the action of an upsell step. The test
 * follows the started intents to the proxy activity and on to the web page, hands the page's OK
 * result back to the proxy, and waits until the proxy finishes and the scenario's pager moves to
 * its last item.
 */
package com.alnorel.android.superapp.ui.proxy;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static com.alnorel.tracker.home.TrackerHomeTest.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.home.TrackerHomeActivity;
import com.alnorel.tracker.onboarding.OnboardingScenarioActivity;
import com.alnorel.tracker.onboarding.OnboardingScenarioArguments;
import com.symetec.ContextExtensionsKt;
import com.symetec.TrackerOnboardingActionType;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The walk scenario's emergency-fund upsell opens the superapp proxy flow, which opens the
 * subscription page; when the page returns, the flow closes and tells the tracker feature, and the
 * scenario moves on to its last step.
 */
public class SuperappProxyFlowTest extends StartJob {

    @Test
    public void upsellOpensTheSubscriptionPageAndTheScenarioMovesOn() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // addTracker returns the id that the scenario arguments below carry.
        long alnorelId = addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        // Opening the card and waiting for the tracker device's component gives the tracker
        // feature its graph before the scenario activity is started directly.
        await("the tracker's card", () -> card(main.findViewById(R.id.home_devices), "Rex")).performClick();
        await("the tracker's graph", () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        // Checks that the card started the tracker's home screen; the returned intent is dropped,
        // so that screen itself is never run.
        nextStarted(main, TrackerHomeActivity.class);

        Activity scenario = start(OnboardingScenarioActivity.Companion.createIntent(main, new OnboardingScenarioArguments(
                TrackerOnboardingActionType.WALK, "356938035643809", "TRK-1", alnorelId, 7, "Rex", true)));
        ViewPager2 steps = scenario.findViewById(R.id.vpSteps);
        // Jumps to item 7 without animation; idling the main looper lets the pager settle before
        // the action button is looked up in the scenario.
        steps.setCurrentItem(7, false);
        ShadowLooper.idleMainLooper();
        scenario.findViewById(R.id.bAction).performClick();

        Activity proxy = start(nextStarted(scenario, SuperappProxyFlowActivity.class));
        Intent page = nextStarted(proxy, InteractiveWebViewActivity.class);
        assertTrue(((Uri) page.getParcelableExtra("URI_KEY")).getPath().contains("/emergency-fund/"));
        // Robolectric delivers the page's OK result to the proxy as if the web page had finished
        // with it.
        shadowOf(proxy).receiveResult(page, Activity.RESULT_OK, null);

        // Each condition returns null while it does not yet hold, so await keeps polling until it
        // returns true.
        await("the flow to close", () -> proxy.isFinishing() ? true : null);
        // With 9 items in the adapter, index 8 is the scenario's last step.
        await("the scenario's last step", () -> steps.getCurrentItem() == 8 ? true : null);
        assertEquals(9, steps.getAdapter().getItemCount());
    }
}
