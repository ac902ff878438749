package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * A device this app does not know fails the device list: Home shows its error section instead of
 * the add-device call, and its button opens the store.
 */
public class HomeErrorTest extends StartJob {

    @Test
    public void unknownDeviceShowsTheErrorSection() {
        FragmentActivity main = HomeCameras.startSignedInWithCameras("Garage", "Alnorel Robot");
        waitUntil("the error section", () -> main.findViewById(R.id.home_error_section_main_layout).isShown());
        assertFalse(main.findViewById(R.id.add_devices_section).isShown());

        click(main, R.id.home_error_section_button);
        Intent intent = nextStarted(main, MainNavigationActivity.class);
        assertEquals(MainNavigationActivity.NavigationPage.STORE,
                intent.getSerializableExtra("EXTRA_NAVIGATION_PAGE"));
    }
}
