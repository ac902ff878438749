package com.alnorel.android.screens.onboarding;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.onboarding.ui.actions.OnboardingTrackerActionsActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * After a camera's set-up, "all actions" on Home's onboarding card lists the onboarding actions the
 * user's camera offers (a care camera without laser: smart alerts, no laser play).
 */
public class OnboardingActionListTest extends StartJob {

    @Test
    public void allActionsListsTheCamerasActions() {
        HomeCameras.cameraSetUpOnThisPhone();
        FragmentActivity main = HomeCameras.startSignedInWith(HomeCameras.careCamera("Living room", "Alnorel Cam"));
        waitUntil("the onboarding card", () -> main.findViewById(R.id.onboarding_tracker_view).isShown());
        click(main, R.id.onboarding_tracker_footer_text);

        Activity actions = follow(main, OnboardingTrackerActionsActivity.class);
        waitUntil("the camera's actions", () -> shows(actions, "Add your pet's profile")
                && shows(actions, "Answer a smart alert"));
        assertFalse(shows(actions, "Play with your pet using the laser"));
    }
}
