package com.alnorel.tracker.update;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.home.TrackerHomeTest.mapTab;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The home's firmware-update notice (a tracker in reach whose firmware is older than the backend's
 * release) stays when the home next updates (here the tracker's light turned on), and its Update
 * still opens the update.
 */
public class FirmwareNoticeTest extends StartJob {

    @Test
    public void noticeStaysWhenTheHomeUpdates() {
        FragmentActivity home = FirmwareTransferTest.openWithRelease(rexInReach(), new byte[] {'P', 'K', 3, 4});
        String update = home.getString(R.string.tracker_notice_action_update);
        await("the update notice", () -> row(home, update));

        View tab = mapTab(home);
        tab.findViewById(R.id.vLight).performClick();
        waitUntil("the light on", () -> home.getString(R.string.lightOn).contentEquals(((TextView) tab.findViewById(R.id.tvLight)).getText()));
        await("the update notice still", () -> row(home, update)).performClick();
        follow(home, FirmwareUpdateActivity.class);
    }
}
