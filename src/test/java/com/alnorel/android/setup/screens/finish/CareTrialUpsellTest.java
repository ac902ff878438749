/*
 * Reuses CamSetupFinishTest's cube and smartDetectionOffer to reach the offer, after giving the
 * cube a free care plan whose configuration has no video history. The offer's intent is started by
 * hand. Its JavaScript bridge is then called through reflection, because the shadow hands the
 * bridge back only as an Object. The page's result code is fed back to the finish screen, which
 * must then open the web view on the emergency-fund setup-care URL.
 */
package com.alnorel.android.setup.screens.finish;

import static com.alnorel.android.setup.screens.finish.CamSetupFinishTest.cube;
import static com.alnorel.android.setup.screens.finish.CamSetupFinishTest.smartDetectionOffer;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.UrlHelper;
import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.setup.ComposeClicks;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.backend.CameraCareApi;

/**
 * The end of a Cam's setup for a camera whose plan records no videos: enabling smart detection offers
 * Care on its page, the user starts the trial there (the page reports the subscription) and confirms
 * the care settings, and the setup ends on the emergency-fund upsell that Remote Config turns on
 * (ef__camera_setup_care_trial_upsell_available).
 */
public class CareTrialUpsellTest extends StartJob {

    /**
     * Runs once before any test in the class, so the flag is in Remote Config before the setup's
     * first activity starts.
     */
    @BeforeClass
    public static void served() {
        StartHelper.remoteConfig.put("ef__camera_setup_care_trial_upsell_available", "true");
    }

    @Test
    public void careTrialEndsOnTheEmergencyFundUpsell() throws Exception {
        JsonObject cube = cube();
        cube.add("care", CameraCareApi.freeCarePlan(1));
        // Set after freeCarePlan builds the plan, so this key holds false whatever the plan put
        // there.
        cube.getAsJsonObject("care").getAsJsonObject("configuration").addProperty("has_video_history", false);
        Activity finish = smartDetectionOffer(cube);
        assertTrue(ComposeClicks.click(finish, finish.getString(R.string.setup_finish_smart_detection_enable_btn)));

        // The same intent object is kept because receiveResult has to match it to the request the
        // finish screen started.
        Intent offer = SetupPaths.nextScreen(finish, InteractiveWebViewActivity.class);
        Activity page = start(offer);
        Object nativeApp = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("NativeApp");
        // handleJSONAction takes its message as a JSON string; subscription_success reports the
        // trial's subscription as started.
        nativeApp.getClass().getMethod("handleJSONAction", String.class).invoke(nativeApp, "{\"action\": \"subscription_success\"}");
        // Lets the work queued by the action run, so the page's result code is set before it is
        // read.
        idle();
        // No data intent goes back; the result code alone carries the outcome.
        shadowOf(finish).receiveResult(offer, shadowOf(page).getResultCode(), null);
        idle();
        // first_button confirms the care settings shown once the trial has started.
        click(finish, R.id.first_button);

        Intent upsell = SetupPaths.nextScreen(finish, WebviewActivity.class);
        // The upsell URL travels in url_extra and must equal the helper's emergency-fund
        // setup-care URI as a string.
        assertEquals(UrlHelper.INSTANCE.getEmergencyFundSetupCareUri().toString(), upsell.getStringExtra("url_extra"));
    }
}
