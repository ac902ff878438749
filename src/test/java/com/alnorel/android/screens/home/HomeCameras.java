package com.alnorel.android.screens.home;

import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A camera as the backend holds it (the app's Cube JSON), for the Home tests. */
public final class HomeCameras {

    private HomeCameras() {}

    /** The phone has set up a camera before (SetupFinishedPresenter starts the onboarding tracker so). */
    public static void cameraSetUpOnThisPhone() {
        ((com.alnorel.android.AlnorelApplication) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .getApplicationComponent().onboardingTrackerInteractor()
                .setOnboardingTrackerInitializedRx(
                        com.alnorel.android.screens.onboarding.domain.OnboardingDeviceType.CAMERA)
                .blockingAwait();
    }

    /** StartJob.startSignedIn with these cameras (name, device type pairs) on the account first. */
    static FragmentActivity startSignedInWithCameras(String... nameAndType) {
        JsonObject[] cameras = new JsonObject[nameAndType.length / 2];
        for (int i = 0; i < cameras.length; i++) {
            cameras[i] = camera(nameAndType[2 * i], nameAndType[2 * i + 1]);
        }
        return startSignedInWith(cameras);
    }

    /** StartJob.startSignedIn with these cameras (Cube JSON) on the account first. */
    public static FragmentActivity startSignedInWith(JsonObject... cameras) {
        backend.addUser(StartJob.EMAIL, StartJob.USERNAME, StartJob.PASSWORD);
        for (JsonObject camera : cameras) {
            backend.addCamera(StartJob.EMAIL, camera);
        }
        signedInAs(StartJob.EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    /** A camera whose care (video history) is on, awake. */
    public static JsonObject careCamera(String name, String deviceType) {
        JsonObject cube = camera(name, deviceType);
        cube.add("care", com.google.gson.JsonParser.parseString("{\"configuration\": {\"has_video_history\": true}}"));
        cube.add("care_settings", com.google.gson.JsonParser.parseString(
                "{\"care_enabled\": true, \"notifications\": {\"enabled\": true, \"push\": []}}"));
        return cube;
    }

    public static JsonObject camera(String name, String deviceType) {
        JsonObject cube = new JsonObject();
        cube.addProperty("name", name);
        cube.addProperty("device_type", deviceType);
        cube.addProperty("i_can_play", true);
        cube.addProperty("i_can_use_laser", false);
        cube.addProperty("i_can_use_sound", true);
        cube.addProperty("i_can_use_treat_dispenser", false);
        cube.addProperty("i_can_use_pan_tilt", false);
        cube.addProperty("initial_laser_state", false);
        cube.addProperty("initial_treat_dispenser_state", false);
        cube.addProperty("cover_photo", "");
        cube.addProperty("soft_ver", "1.0.0");
        cube.addProperty("prod_rev", "1");
        cube.add("capabilities", new JsonArray());
        return cube;
    }
}
