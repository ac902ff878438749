/*
 * Holds helpers shared by the Alexa tests. tapAlexaIcon signs in with one camera that has the
 * Alexa capability and taps its Home icon, cameraId reads that camera's id from the backend's
 * petcubes table, and controls finds the controls sheet. Tests call tapAlexaIcon first, then poll
 * controls and check the backend row by its id.
 */
package com.alnorel.android.avs;

import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.shows;
import static com.alnorel.android.start.StartHelper.waitUntil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnorel.android.R;
import com.alnorel.android.avs.controls.AlexaControlsDialogFragment;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.start.StartHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Home with one own camera that has Alexa, for the Alexa job tests. */
final class Alexa {

    private Alexa() {}

    /** Signs in with the camera on the account and taps its Alexa icon on Home. */
    static FragmentActivity tapAlexaIcon(String name, boolean alexaOn) {
        JsonObject camera = HomeCameras.camera(name, "Alnorel Cam");
        camera.getAsJsonArray("capabilities").add("alexa");
        // Without the alexa object, the camera has the capability but no Alexa state, and the
        // sign-in test relies on this.
        if (alexaOn) {
            camera.add("alexa", JsonParser.parseString(
                    "{\"alexa_state\": \"on\", \"mute_mic\": \"off\", \"listening_sound\": \"off\"}"));
        }
        FragmentActivity main = HomeCameras.startSignedInWith(camera);
        waitUntil("the camera's card", () -> shows(main, name));
        RecyclerView devices = main.findViewById(R.id.home_devices);
        // Position 0 holds this card because the account has only this one camera.
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_alexa_status).performClick();
        idle();
        return main;
    }

    static long cameraId(String name) {
        // find returns every row with that name and the first is taken, so camera names must
        // differ within a test.
        return StartHelper.backend.store().table("petcubes")
                .find(row -> name.equals(row.get("name").getAsString())).get(0).get("id").getAsLong();
    }

    static AlexaControlsDialogFragment controls(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AlexaControlsDialogFragment && fragment.getView() != null) {
                return (AlexaControlsDialogFragment) fragment;
            }
            // The search goes depth first through the child fragment managers, because the sheet
            // may sit inside another fragment. A null result lets await keep polling.
            AlexaControlsDialogFragment inner = controls(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
