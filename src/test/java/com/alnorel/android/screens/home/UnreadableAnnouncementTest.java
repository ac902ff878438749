/*
 * Serves a truncated announcement and checks that the app logs an error and shows no announcement
 * dialog. A ConsoleLogWriter is added to the app's logger before the app starts. The test then
 * waits for an ERROR line under the StartupAnnouncementsRepositoryImpl tag in ShadowLog and runs
 * pending work before checking the shown dialogs.
 */
package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.alnorel.android.R;
import com.alnorel.android.start.StartHelper;
import com.alnorel.android.start.StartJob;
import com.symetec.ConsoleLogWriter;
import com.symetec.PlottLogger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A served device announcement the app can't read (cut short): the app logs it, and Home opens with no announcement. */
public class UnreadableAnnouncementTest extends StartJob {

    @BeforeClass
    public static void served() {
        // The JSON stops right after the title key, so it cannot be parsed.
        StartHelper.remoteConfig.put("common__device_announcement", "[{\"id\": \"night-vision\", \"title\": ");
    }

    @Test
    public void unreadableAnnouncementIsSkipped() {
        PlottLogger.INSTANCE.addWriter(new ConsoleLogWriter());
        startSignedIn();
        waitUntil("the announcement read", () -> ShadowLog.getLogsForTag("StartupAnnouncementsRepositoryImpl")
                .stream().anyMatch(line -> line.type == Log.ERROR));
        idle();
        // Announcement dialogs are told apart by their R.id.secondaryImage close button, so other
        // dialogs shown at start don't fail the check.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.secondaryImage) != null));
    }
}
