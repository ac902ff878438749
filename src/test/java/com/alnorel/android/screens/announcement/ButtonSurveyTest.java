/*
 * Seeds a user, one camera and a two-button rating reminder in the user's config, walks from Home
 * into that camera's preview where the reminder dialog appears, taps its secondary button and
 * checks the survey result row the backend stores. Order matters: the config must be in place
 * before sign-in and launch, the preview must open before the dialog is looked for, and the
 * backend row is read only after waitUntil sees the table non-empty.
 */
package com.alnorel.android.screens.announcement;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.preview.DevicePreviewActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.AnnouncementsApi;

/**
 * The backend holds a "rate your camera" reminder for the user: opening the camera from Home shows
 * it with its two buttons, and "later" is sent to the backend as the answer.
 */
public class ButtonSurveyTest extends StartJob {

    @Test
    public void laterOnTheReminderIsRecorded() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        // The camera's id is kept so the test can later check that the answer names this camera.
        long cubeId = backend.addCamera(EMAIL, com.alnorel.android.screens.home.HomeCameras.camera(
                "Living room", "Alnorel Cam")).get("id").getAsLong();
        // The reminder lists a submit action with a link and a decline action titled Later. The
        // test expects the decline action to sit behind the dialog's secondary button.
        backend.store().setUserConfig(backend.account(EMAIL).id, JsonParser.parseString("{\"rating\": [{"
                + "\"type\": \"rating_device_reminder\", \"value\": {\"title\": \"Rate your camera\","
                + " \"message\": \"Tell others about it\", \"actions\": ["
                + "{\"type\": \"submit\", \"title\": \"Rate now\", \"link\": \"https://example.com/rate\"},"
                + "{\"type\": \"decline\", \"title\": \"Later\"}]}}]}").getAsJsonObject());
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        waitUntil("the camera's card", () -> shows(main, "Living room"));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        // The card at adapter position 0 is the only camera seeded, so clicking it opens that
        // camera's preview.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Activity preview = follow(main, DevicePreviewActivity.class);

        // Polls for the most recent dialog that is showing and has a secondary button, so an
        // earlier or unrelated dialog is not taken for the survey.
        Dialog survey = await("the survey", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.secondaryButton) != null ? d : null;
        });
        survey.findViewById(R.id.secondaryButton).performClick();
        idle();
        waitUntil("the answer on the backend",
                () -> !backend.store().table(AnnouncementsApi.SURVEY_RESULTS).list().isEmpty());
        JsonObject answer = backend.store().table(AnnouncementsApi.SURVEY_RESULTS).list().get(0);
        assertEquals("device_rating_reminder", answer.get("type").getAsString());
        assertEquals(cubeId, answer.get("alnorel").getAsLong());
        // The decline is stored as answer 0, with meta.final_state set to later.
        assertEquals(0, answer.get("answer").getAsInt());
        assertEquals("later", answer.getAsJsonObject("meta").get("final_state").getAsString());
    }
}
