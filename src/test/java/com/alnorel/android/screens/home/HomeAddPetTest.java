/*
 * Marks the onboarding tracker as initialized for a camera, then signs in with one camera so Home
 * shows the onboarding card. Tapping the card's body text must start the pet flow with the default
 * add configuration.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.core.content.IntentCompat;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.pets.flow.PetFlowActivity;
import com.alnorel.android.screens.pets.flow.PetFlowConfig;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * After a camera's set-up the Home onboarding card asks for the user's pet; tapping it opens the
 * add-pet flow.
 */
public class HomeAddPetTest extends StartJob {

    @Test
    public void onboardingCardOpensAddPet() {
        // Runs before Home starts, so the tracker state is already stored when Home first loads.
        HomeCameras.cameraSetUpOnThisPhone();
        FragmentActivity main = HomeCameras.startSignedInWithCameras("Living room", "Alnorel Cam");
        waitUntil("the onboarding card", () -> main.findViewById(R.id.onboarding_tracker_view).isShown());
        click(main, R.id.body_text);

        Intent intent = nextStarted(main, PetFlowActivity.class);
        assertEquals(PetFlowConfig.Add.getDEFAULT(),
                IntentCompat.getParcelableExtra(intent, "EXTRA_CONFIG", PetFlowConfig.class));
    }
}
