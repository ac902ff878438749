package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** Home of an account with no devices: the add-device call to action, no device cards. */
public class HomeNoDevicesTest extends StartJob {

    @Test
    public void emptyAccountShowsAddDevice() {
        FragmentActivity main = startSignedIn();
        waitUntil("the add-device section", () -> main.findViewById(R.id.add_devices_section).isShown());
        androidx.recyclerview.widget.RecyclerView devices = main.findViewById(R.id.home_devices);
        assertFalse(devices.getAdapter().getItemCount() > 0);
    }
}
