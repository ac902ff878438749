package com.alnorel.android.setup;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.screens.DeviceTypeExtKt;
import com.alnorel.android.setup.screens.selection.SetupDeviceSelectionActivity;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;

/** The user's way into device setup: Home's add-device, the picker, a model picked. */
public final class SetupPaths {

    private SetupPaths() {}

    /** From main navigation, Home's "add device" to the device picker, its list loaded. */
    public static Activity openPicker() {
        FragmentActivity main = StartJob.startSignedIn();
        waitUntil("the add-device section", () -> main.findViewById(R.id.add_devices_section).isShown());
        click(main, R.id.add_devices_button);
        Activity picker = follow(main, SetupDeviceSelectionActivity.class);
        waitUntil("the device list", () -> ComposeClicks.find(picker, name(picker, DeviceType.values()[0])) != null);
        return picker;
    }

    public static String name(Activity activity, DeviceType type) {
        return activity.getString(DeviceTypeExtKt.getDeviceTypeNameRes(type));
    }

    /** Taps the model in the picker; returns the tutorial Intent the app starts. */
    public static Intent pick(Activity picker, DeviceType type) {
        assertTrue(ComposeClicks.click(picker, name(picker, type)));
        return nextStarted(picker, SetupTutorialActivity.class);
    }

    /**
     * The next screen the app starts, past the system permission prompts already answered
     * (TutorialPages.acceptPermissions) and the system's "turn Bluetooth on?" prompts; fails unless
     * it is of this type.
     */
    public static Intent nextScreen(Activity from, Class<? extends Activity> expected) {
        Intent intent = await("an activity to start", () -> {
            Intent i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            while (i != null && ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())
                    || android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(i.getAction()))) {
                i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            }
            return i;
        });
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static SetupInfo setupInfo(Intent intent) {
        return intent.getParcelableExtra("EXTRA_SETUP_INFO");
    }
}
