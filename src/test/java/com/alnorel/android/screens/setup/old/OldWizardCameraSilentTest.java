package com.alnorel.android.screens.setup.old;

import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alnorel.android.screens.setup.error.SetupErrorActivity;
import com.alnorel.android.setup.ApCamera;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The old wizard's first step with a camera that doesn't answer on its access point (switched off
 * after the phone joined its network): the pings fail, and the wizard opens its error screen with
 * the ping error and its code.
 */
public class OldWizardCameraSilentTest extends StartJob {

    @Test
    public void cameraThatDoesNotAnswerEndsOnTheErrorScreen() throws Exception {
        Activity main = startSignedIn();
        new ApCamera("hw-old-2").close();
        Activity wizard = OldCameraWizardTest.openWizard(main);

        Activity error = start(nextStarted(wizard, SetupErrorActivity.class));
        assertTrue(shows(error, error.getString(com.alnorel.android.R.string.setup_error_ping_not_successfull)));
        assertTrue(shows(error, error.getString(com.alnorel.android.R.string.setup_error_error_code, 1003)));
    }
}
