/*
 * Checks that after four counted sessions Home shows the small onboarding card instead of the full
 * one, and that tapping missions_text hides it. The count is raised before Home starts, through
 * the app's own OnboardingTrackerInteractor taken from the application component.
 */
package com.alnorel.android.screens.onboarding;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * After four Home sessions with the onboarding card, Home shows it small; the user skips it and
 * the card goes away.
 */
public class OnboardingSkipTest extends StartJob {

    @Test
    public void smallCardCanBeSkipped() throws Exception {
        HomeCameras.cameraSetUpOnThisPhone();
        OnboardingTrackerInteractor onboarding = ((AlnorelApplication) ApplicationProvider.getApplicationContext())
                .getApplicationComponent().onboardingTrackerInteractor();
        // Four increments are made. incrementDisplayedSessions is a suspend function, so each call
        // runs inside runBlocking, with the continuation passed as its last argument.
        for (int session = 0; session < 4; session++) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, next) -> onboarding.incrementDisplayedSessions(next));
        }

        FragmentActivity main = HomeCameras.startSignedInWithCameras("Living room", "Alnorel Cam");
        waitUntil("the small onboarding card", () -> main.findViewById(R.id.onboarding_tracker_mini_view).isShown());
        assertFalse(main.findViewById(R.id.onboarding_tracker_view).isShown());
        // missions_text is the control the test taps to skip the small card.
        click(main, R.id.missions_text);
        waitUntil("the card gone", () -> !main.findViewById(R.id.onboarding_tracker_mini_view).isShown());
    }
}
