package com.alnorel.android.setup.screens.help;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Play 2's tutorial: the user's device is not in setup mode; the help page on enabling it opens, and
 * "reset and try again" starts the tutorial over for the same device.
 */
public class SetupModeHelpTest extends StartJob {

    @Test
    public void notInSetupModeOpensHelpThatRestartsTheTutorial() {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.PLAY_2));
        TutorialPages.next(tutorial, 0);
        TutorialPages.tap(tutorial, 1, com.alnorel.android.libstyle.R.id.negativeButton);

        Activity help = follow(tutorial, HowEnableSetupModeActivity.class);
        click(help, com.alnorel.android.libstyle.R.id.positiveButton);

        Intent again = nextStarted(help, SetupTutorialActivity.class);
        assertEquals(DeviceType.PLAY_2, SetupPaths.setupInfo(again).getDeviceType());
    }
}
