package com.alnorel.android.screens.onboarding;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.onboarding.ui.actions.OnboardingTrackerActionsActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Tapping the smart-alerts onboarding action opens its explanation sheet. */
public class OnboardingActionExplanationTest extends StartJob {

    @Test
    public void smartAlertsActionExplainsItself() {
        HomeCameras.cameraSetUpOnThisPhone();
        FragmentActivity main = HomeCameras.startSignedInWith(HomeCameras.careCamera("Living room", "Alnorel Cam"));
        waitUntil("the onboarding card", () -> main.findViewById(R.id.onboarding_tracker_view).isShown());
        click(main, R.id.onboarding_tracker_footer_text);
        FragmentActivity actions = (FragmentActivity) follow(main, OnboardingTrackerActionsActivity.class);

        RecyclerView list = actions.findViewById(R.id.action_list);
        View row = await("the smart-alerts action", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.second_text);
                if (text != null && text.getText().toString().equals("Answer a smart alert")) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        row.performClick();
        idle();

        Dialog sheet = await("the explanation sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.title_text) != null ? d : null;
        });
        assertEquals(actions.getString(R.string.onboarding_device_screen_explanation_dialog_title_text_smart_alerts),
                ((TextView) sheet.findViewById(R.id.title_text)).getText().toString());
        assertEquals(actions.getString(R.string.onboarding_device_screen_explanation_dialog_description_text_smart_alerts),
                ((TextView) sheet.findViewById(R.id.description_text)).getText().toString());
    }
}
