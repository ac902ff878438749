package com.alnorel.android.screens.profile;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.clickDialogButton;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.waitUntil;

import android.app.Activity;
import android.content.DialogInterface;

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
        ActivityController<MainNavigationActivity> home = Robolectric.buildActivity(MainNavigationActivity.class,
                nextStarted(launch(), MainNavigationActivity.class)).setup();
        FragmentActivity main = home.get();
        await("the tracker on Home", () -> TrackerHomeTest.card(main.findViewById(R.id.home_devices), "Rex's tracker"));
        Activity profile = SettingsPath.openProfile(main);

        waitUntil("the tracker's menu", () -> clickMenuOf(profile, "Rex's tracker"));
        String disconnect = main.getString(R.string.device_tracker_disconnect_device);
        ComposeNodes.click(await("the menu's disconnect", () -> Fountains.clickableInWindow(disconnect, true)));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil("the tracker unbound", () -> backend.store().table("trackers").list().isEmpty());

        home.pause().stop().start().resume(); // the user comes back to Home
        waitUntil("Home with no devices", () -> main.findViewById(R.id.add_devices_section).isShown());
    }

    /** Clicks the first clickable node without text after the text (its card's menu button). */
    private static boolean clickMenuOf(Activity activity, String text) {
        for (SemanticsNode node : ComposeScreen.nodes(activity)) {
            if (ComposeScreen.text(node).trim().equals(text) && node.getParent() != null) {
                boolean after = false;
                for (SemanticsNode sibling : node.getParent().getChildren()) {
                    if (after && sibling.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                            && ComposeScreen.text(sibling).trim().isEmpty()) {
                        int id = sibling.getId();
                        return ComposeScreen.click(activity, n -> n.getId() == id);
                    }
                    after |= sibling.getId() == node.getId();
                }
            }
        }
        return false;
    }
}
