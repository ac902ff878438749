package com.alnorel.android.screens.onboarding;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.play.PlayActivity;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.onboarding.ui.actions.OnboardingTrackerActionsActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/**
 * A care camera that supports motion zones: its "set up a motion zone" onboarding action explains
 * the zone, and the explanation's button opens the camera's player in motion-zone mode.
 */
public class OnboardingMotionZoneTest extends StartJob {

    @Test
    public void motionZoneActionOpensTheZonePlayer() {
        HomeCameras.cameraSetUpOnThisPhone();
        JsonObject camera = HomeCameras.careCamera("Living room", "Alnorel Cam");
        camera.getAsJsonObject("care_settings").add("capabilities",
                JsonParser.parseString("{\"motion_zone_support\": true}"));
        FragmentActivity main = HomeCameras.startSignedInWith(camera);
        waitUntil("the onboarding card", () -> main.findViewById(R.id.onboarding_tracker_view).isShown());
        click(main, R.id.onboarding_tracker_footer_text);
        FragmentActivity actions = (FragmentActivity) follow(main, OnboardingTrackerActionsActivity.class);

        RecyclerView list = actions.findViewById(R.id.action_list);
        View row = await("the motion-zone action", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.second_text);
                if (text != null && text.getText().toString().equals("Choose where your camera watches for motion")) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2); // the user scrolls down the list
            return null;
        });
        row.performClick();
        idle();

        String cta = actions.getString(R.string.onboarding_tracker_setup_motion_zone_action);
        SemanticsNode button = await("the explanation's button", () -> ComposeNodes.clickable(
                actions.findViewById(android.R.id.content), cta));
        ComposeNodes.click(button);
        idle();

        Intent intent = nextStarted(actions, PlayActivity.class);
        assertEquals(PlayActivity.PlayerType.MOTION_ZONE, intent.getSerializableExtra("EXTRA_GAME_TYPE"));
    }
}
