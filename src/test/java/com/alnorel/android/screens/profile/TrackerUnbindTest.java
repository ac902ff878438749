/*
 * Tests unbinding a tracker from the profile's device menu, including one failed try. The test
 * signs a user in with one tracker and waits until Home shows it. It then clicks the card's menu
 * and its disconnect item, and confirms with the backend stopped. It checks that the dialog stays
 * open and ready for a retry and that the tracker row is kept. After restarting the backend on the
 * same port and confirming again, it waits for the row to go and for Home to show its
 * empty-devices section.
 */
package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.fountain.devicepage.ui.Fountains;
import com.alnorel.tracker.home.TrackerHomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile's device menu unbinds the user's tracker on the tracker backend, after the confirmation;
 * back on Home, the tracker is no longer among the user's devices.
 */
public class TrackerUnbindTest extends StartJob {

    @Test
    public void menuUnbindsTheTracker() {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        TrackerHomeTest.addTracker("Rex's tracker", "Rex");
        signedInAs(EMAIL);
        // Home is built from the Intent the launch screen actually started, so it gets the same
        // extras the app would pass. The controller is kept so the lifecycle can be replayed at
        // the end.
        ActivityController<MainNavigationActivity> home = Robolectric.buildActivity(MainNavigationActivity.class,
                nextStarted(launch(), MainNavigationActivity.class)).setup();
        FragmentActivity main = home.get();
        // The profile is opened only once Home has loaded the tracker's card, so the profile's
        // device list has the tracker to show.
        await("the tracker on Home", () -> TrackerHomeTest.card(main.findViewById(R.id.home_devices), "Rex's tracker"));
        Activity profile = SettingsPath.openProfile(main);

        // clickMenuOf returns false while the Compose tree lacks the card or its button, so
        // waitUntil keeps retrying until a click lands.
        waitUntil("the tracker's menu", () -> clickMenuOf(profile, "Rex's tracker"));
        String disconnect = main.getString(R.string.device_tracker_disconnect_device);
        ComposeNodes.click(await("the menu's disconnect", () -> Fountains.clickableInWindow(disconnect, true)));
        // The port is saved so the backend can be restarted on the same one before the retry.
        int port = backend.port();
        backend.stop(); // the phone has no internet for the first try
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The confirmation dialog is still the latest dialog, so the later checks read its
        // snackbar, buttons and progress bar.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String noInternet = main.getString(R.string.mitracker_disconnect_error_no_internet);
        waitUntil("the no-internet message", () -> dialog.findViewById(com.google.android.material.R.id.snackbar_text)
                instanceof TextView message && message.getText().toString().equals(noInternet));
        // The dialog stays, ready for another try: its buttons enabled again and no progress shown.
        waitUntil("the dialog's buttons enabled again", () -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled()
                && dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
        assertFalse(dialog.findViewById(R.id.progress_bar).isShown());
        assertTrue(dialog.isShowing());
        // The failed try must leave the backend unchanged: the single tracker row is still there.
        assertEquals(1, backend.store().table("trackers").list().size());

        backend.start(port); // the internet is back; the user tries again
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Success is judged on the backend's store, not on the UI.
        waitUntil("the tracker unbound", () -> backend.store().table("trackers").list().isEmpty());

        // Replaying pause, stop, start and resume on the kept controller makes Home come back to
        // the foreground and show its current devices.
        home.pause().stop().start().resume(); // the user comes back to Home
        // The add-devices section is shown only when the user has no devices.
        waitUntil("Home with no devices", () -> main.findViewById(R.id.add_devices_section).isShown());
    }

    /** Clicks the first clickable node without text after the text (its card's menu button). */
    private static boolean clickMenuOf(Activity activity, String text) {
        for (SemanticsNode node : ComposeScreen.nodes(activity)) {
            // Text is trimmed before the comparison. A node with no parent has no siblings to
            // search, so it is skipped.
            if (ComposeScreen.text(node).trim().equals(text) && node.getParent() != null) {
                boolean after = false;
                for (SemanticsNode sibling : node.getParent().getChildren()) {
                    // The check runs before the flag is updated, so the text node itself is never
                    // picked; only a later sibling that is clickable and has no text qualifies.
                    if (after && sibling.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                            && ComposeScreen.text(sibling).trim().isEmpty()) {
                        // The id is copied into a local so the lambda below can match the same
                        // node in a fresh tree.
                        int id = sibling.getId();
                        return ComposeScreen.click(activity, n -> n.getId() == id);
                    }
                    // Once the text node is passed the flag stays true, because |= never clears
                    // it.
                    after |= sibling.getId() == node.getId();
                }
            }
        }
        // False tells waitUntil that nothing was clicked yet.
        return false;
    }
}
