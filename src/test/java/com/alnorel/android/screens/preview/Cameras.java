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

import stub.backend.CameraCareApi;

/** The user's camera on the backend, and its preview opened from its card on Home. */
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
        JsonObject cube = com.alnorel.android.screens.home.HomeCameras.camera(name, "Alnorel Cam");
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
        long id = backend.addCamera(StartJob.EMAIL, cube).get("id").getAsLong();
        // A new camera's settings and its Care without a purchase, as the backend keeps them.
        backend.store().table("petcubes").update(id, row -> {
            row.add("settings", CameraCareApi.defaultSettings(name, backend.store().now()));
            row.add("care", CameraCareApi.freeCarePlan(id));
            row.add("care_settings", CameraCareApi.defaultCareSettings());
        });
        return id;
    }

    /** Taps the camera's card on Home and opens the DevicePreviewActivity it starts. */
    public static Activity openPreview(FragmentActivity main, long cubeId) {
        String name = backend.store().table("petcubes").get(cubeId).get("name").getAsString();
        androidx.recyclerview.widget.RecyclerView devices = main.findViewById(com.alnorel.android.R.id.home_devices);
        android.view.View card = com.alnorel.android.start.StartHelper.await("the camera's card on Home", () -> {
            for (int i = 0; i < devices.getChildCount(); i++) {
                android.view.View child = devices.getChildAt(i);
                if (child.isShown() && hasText(child, name)) {
                    return child;
                }
            }
            return null;
        });
        card.performClick();
        com.alnorel.android.start.StartHelper.idle();
        android.content.Intent intent = com.alnorel.android.start.StartHelper.nextStarted(main, DevicePreviewActivity.class);
        if (intent.getLongExtra("extra_cube_id", -1) != cubeId) {
            throw new AssertionError("Home opened camera " + intent.getLongExtra("extra_cube_id", -1));
        }
        return start(intent);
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

    /** The settings button of the preview, followed to the camera settings it opens. */
    public static Activity openSettings(Activity preview) {
        waitUntil("the camera loaded", () -> preview.findViewById(
                com.alnorel.android.R.id.resume_live_stream_icon).isShown());
        clickMenu(preview, com.alnorel.android.R.id.action_settings);
        return follow(preview, com.alnorel.android.screens.camera.settings.CameraSettingsActivity.class);
    }

    /** True when the text view of this id is shown with this text. */
    public static boolean shows(Activity activity, int id, String text) {
        android.view.View v = activity.findViewById(id);
        return v instanceof android.widget.TextView && v.isShown()
                && text.contentEquals(((android.widget.TextView) v).getText());
    }

    /** Types into the text field of the dialog on screen. */
    public static void typeInDialog(String text) {
        android.app.Dialog dialog = com.alnorel.android.start.StartHelper.await("a dialog", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        android.widget.EditText edit = findEditText(dialog.getWindow().getDecorView());
        edit.setText(text);
        com.alnorel.android.start.StartHelper.idle();
    }

    private static android.widget.EditText findEditText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.EditText e = findEditText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
