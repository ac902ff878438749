package com.alnorel.android.screens.preview;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The user's camera on the backend, and its preview opened the way Home opens it. */
public final class Cameras {

    private Cameras() {}

    /** The signed-in start of the user added before (with their cameras). */
    public static FragmentActivity startSignedIn() {
        signedInAs(StartJob.EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    /** StartJob.startSignedIn with this camera of the user's on the backend first. */
    public static FragmentActivity startSignedInWithCamera(String name, String... capabilities) {
        backend.addUser(StartJob.EMAIL, StartJob.USERNAME, StartJob.PASSWORD);
        addCamera(name, capabilities);
        signedInAs(StartJob.EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    /** The id the backend gave the camera of this name. */
    public static long cameraId(String name) {
        return backend.store().table("petcubes")
                .find(row -> name.equals(row.get("name").getAsString())).get(0).get("id").getAsLong();
    }

    /** A camera of the test user (the app's Cube JSON), stored on the backend; its id. */
    public static long addCamera(String name, String... capabilities) {
        JsonObject cube = new JsonObject();
        cube.addProperty("name", name);
        cube.addProperty("device_type", "Alnorel Cam");
        cube.addProperty("i_can_play", true);
        cube.addProperty("i_can_use_laser", false);
        cube.addProperty("i_can_use_sound", true);
        cube.addProperty("i_can_use_treat_dispenser", false);
        cube.addProperty("i_can_use_pan_tilt", false);
        cube.addProperty("initial_laser_state", false);
        cube.addProperty("initial_treat_dispenser_state", false);
        cube.addProperty("cover_photo", "");
        cube.addProperty("soft_ver", "2.4.1");
        cube.addProperty("prod_rev", "3");
        JsonArray caps = new JsonArray();
        for (String c : capabilities) {
            caps.add(c);
        }
        cube.add("capabilities", caps);
        JsonObject owner = backend.account(StartJob.EMAIL).toProfileJson(true);
        cube.add("owner", owner);
        cube.add("user", owner);
        return backend.addCamera(StartJob.EMAIL, cube).get("id").getAsLong();
    }

    /** DevicePreviewActivity started with the Intent HomeFragment.openDevicePreviewScreen builds. */
    public static Activity openPreview(FragmentActivity main, long cubeId) {
        return start(DevicePreviewActivity.createIntent(main, cubeId,
                new com.alnorel.android.screens.navigation.action.DevicePreviewNavigationParams(null, null)));
    }

    /** Taps the toolbar's menu button of this item (shown as an action), as a user would. */
    public static void clickMenu(Activity activity, int itemId) {
        waitUntil("the menu button", () -> {
            activity.invalidateOptionsMenu();
            android.view.View item = activity.findViewById(itemId);
            return item != null && item.isShown();
        });
        click(activity, itemId);
    }
}
