/*
 * Checks that once every onboarding action of the camera is done, Home shows the success sheet,
 * and that the sheet's button asks to open MainNavigationActivity on the STORE page. Before Home
 * starts, the test calls getOnboardingTracker for a camera, then tracks each completion through
 * the app's action interactor. It then waits for the sheet, clicks its button and reads the intent
 * that was started.
 */
package com.alnorel.android.screens.onboarding;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alnorel.android.AlnorelApplication;
import com.alnorel.android.AlnorelApplicationComponent;
import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.onboarding.domain.OnboardingActionType;
import com.alnorel.android.screens.onboarding.domain.OnboardingDevice;
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInitData;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The user has done every onboarding action of the camera on this phone (pet added, motion settings
 * adjusted, three live streams, video history checked): Home congratulates with the success sheet,
 * and its button opens the store (no web store for an unpaid user outside the US).
 */
public class OnboardingSuccessTest extends StartJob {

    @Test
    public void allActionsDoneShowsTheSuccessSheet() throws Exception {
        AlnorelApplicationComponent app = ((AlnorelApplication) ApplicationProvider.getApplicationContext())
                .getApplicationComponent();
        HomeCameras.cameraSetUpOnThisPhone();
        // The camera has all four flags false and an empty set; getOnboardingTracker runs with it
        // inside runBlocking, as a suspend call, before any completion is tracked.
        OnboardingTrackerInitData camera = new OnboardingTrackerInitData(
                new OnboardingDevice.Camera(false, false, false, false, Set.of()), null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, next) -> app.onboardingTrackerInteractor().getOnboardingTracker(camera, next));
        // START_THREE_LIVE_STREAMS appears three times, once per stream, while each other action
        // is tracked once: six completions in all.
        for (OnboardingActionType done : new OnboardingActionType[] {OnboardingActionType.ADD_YOUR_PET,
                OnboardingActionType.ADJUST_MOTION_SETTINGS, OnboardingActionType.CHECK_VIDEO_HISTORY,
                OnboardingActionType.START_THREE_LIVE_STREAMS, OnboardingActionType.START_THREE_LIVE_STREAMS,
                OnboardingActionType.START_THREE_LIVE_STREAMS}) {
            // blockingAwait waits until each completion is stored before the next one starts, so
            // all six are stored before Home starts.
            app.onboardingTrackerActionInteractor().trackCompletionRx(done).blockingAwait();
        }

        FragmentActivity main = HomeCameras.startSignedInWithCameras("Living room", "Alnorel Cam");
        // The success sheet is told apart from other dialogs by its emergency-fund offer view.
        Dialog sheet = await("the success sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.onboarding_tracker_success_emergency_fund_offer) != null
                    ? d : null;
        });
        sheet.findViewById(R.id.button).performClick();
        idle();
        // The sheet's button starts MainNavigationActivity, and its EXTRA_NAVIGATION_PAGE extra
        // says which page opens.
        Intent intent = nextStarted(main, MainNavigationActivity.class);
        assertEquals(MainNavigationActivity.NavigationPage.STORE, intent.getSerializableExtra("EXTRA_NAVIGATION_PAGE"));
    }
}
