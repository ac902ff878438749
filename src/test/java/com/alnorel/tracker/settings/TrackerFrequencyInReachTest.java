package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.hub;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.openConnected;
import static com.alnorel.tracker.home.TrackerHomeInReachTest.rexInReach;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.row;
import static com.alnorel.tracker.settings.TrackerMeasurementSettingsTest.tracker;
import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.BleTracker;
import com.alnorel.tracker.settings.frequencyconfig.SettingsFrequencyConfigActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * The reporting frequency of a tracker in Bluetooth reach (the tracker's home connects it): the
 * frequent preset picked on the frequency screen goes to the tracker as its report intervals,
 * same-place and Wi-Fi counts and lost-mode duration, the tracker takes them, and the backend keeps
 * the preset.
 */
public class TrackerFrequencyInReachTest extends StartJob {

    @Test
    public void frequencyChoiceIsTakenByTheTracker() {
        BleTracker tracker = rexInReach();
        Activity hub = hub(openConnected(tracker));
        await("the frequency row", () -> row(hub, hub.getString(R.string.frequency_config_normal))).performClick();
        Activity screen = follow(hub, SettingsFrequencyConfigActivity.class);
        await("the frequent preset", () -> row(screen, hub.getString(R.string.F2))).performClick();

        waitUntil("the frequent preset on the backend", () -> tracker().has("frequencyConfigType")
                && tracker().get("frequencyConfigType").getAsInt() == 2);
        assertArrayEquals(values(2, 120, 60, 10, 5, 120, 60, 600, 0), tracker.last(0x0B));
        assertArrayEquals(new byte[] {1, 2, 5, 0}, tracker.last(0x17));
        assertArrayEquals(values(-1, 600), tracker.last(0x0C));
    }

    /** A kind byte (unless negative), then unsigned 16-bit little-endian values. */
    static byte[] values(int kind, int... values) {
        ByteBuffer out = ByteBuffer.allocate((kind < 0 ? 0 : 1) + 2 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        if (kind >= 0) {
            out.put((byte) kind);
        }
        for (int v : values) {
            out.putShort((short) v);
        }
        return out.array();
    }
}
