package com.alnorel.android.setup.screens.search;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.BleAds;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

import java.util.UUID;

/**
 * After the Play 2 tutorial the search scans over BLE; a Play 2 advertising its service UUID is found
 * and listed, a device advertising nothing of the app's is not.
 */
public class BleSearchTest extends StartJob {

    @Test
    public void advertisingPlay2IsListed() throws Exception {
        Activity search = start(TutorialPages.toSearch(DeviceType.PLAY_2));
        BleAds.advertise(search, "00:11:22:33:44:55", UUID.randomUUID());
        BleAds.advertise(search, "AA:BB:CC:DD:EE:01", UUID.fromString(DeviceType.PLAY_2.getServiceUUIDs()[0]));

        RecyclerView list = await("the device list", () -> {
            RecyclerView l = search.findViewById(R.id.select_device_ist);
            return l.isShown() && l.getAdapter().getItemCount() > 0 ? l : null;
        });
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
