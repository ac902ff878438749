/*
 * Takes Cam's tutorial from the picker to its second page and answers with the negative button. It
 * then checks only that the web-view screen started next was given an HTTPS URL, not which page it
 * is.
 */
package com.alnorel.android.setup.screens.help;

import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.URLUtil;

import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Cam's tutorial: the camera is not in setup mode; "need help" opens the help page on the web. */
public class CamSetupModeHelpTest extends StartJob {

    @Test
    public void notInSetupModeOpensTheHelpPage() {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAM));
        TutorialPages.next(tutorial, 0);
        // Page index 1 is reached by next from page 0; its negative button says the camera is not
        // in setup mode.
        TutorialPages.tap(tutorial, 1, com.alnorel.android.libstyle.R.id.negativeButton);

        Intent page = SetupPaths.nextScreen(tutorial, WebviewActivity.class);
        // The URL is also the assertion message, so a failing run shows what would have opened.
        assertTrue(page.getStringExtra("url_extra"), URLUtil.isHttpsUrl(page.getStringExtra("url_extra")));
    }
}
