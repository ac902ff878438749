/*
 * Test helpers for fountain flows: seeding a signed-in account with one fountain device and its
 * maintenance dates, opening its device page from Home, and finding text, editable fields, the
 * menu icon and clickable nodes in Compose semantics trees. Each search walks views until it
 * reaches a Compose root (a ViewRootForTest) and then recurses depth-first through its semantics
 * nodes, returning the first match. The window searches read every attached root view from
 * WindowManagerGlobal by reflection, so dialogs and popups outside the activity's own window are
 * searched too.
 */
package com.alnorel.fountain.devicepage.ui;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.home.ComposeNodes;
import com.alnorel.android.screens.home.HomeCameras;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.time.temporal.ChronoUnit;

/** A fountain on the account (its Home device and its maintenance dates), and its device page. */
public final class Fountains {

    /**
     * Only static helpers; no instances are made.
     */
    private Fountains() {}

    /** Signed in with one fountain, last cleaned and its filter replaced these many days ago. */
    public static FragmentActivity startSignedInWithFountain(String name, int cleanedDaysAgo, int filterDaysAgo) {
        backend.addUser(StartJob.EMAIL, StartJob.USERNAME,
                StartJob.PASSWORD);
        // The Home device is added first; its owner and id tie the fountain row to it.
        JsonObject device = backend.addCamera(StartJob.EMAIL,
                HomeCameras.camera(name, "Alnorel Fountain"));
        JsonObject fountain = new JsonObject();
        // The fountain gets the same owner as the device.
        fountain.addProperty("owner_id", device.get("owner_id").getAsInt());
        fountain.addProperty("name", name);
        // Both dates are ISO-8601 instant strings counted back from now; see daysAgo.
        fountain.addProperty("fountain:last_maintenance_date", daysAgo(cleanedDaysAgo));
        fountain.addProperty("fountain:last_filter_replacement_date", daysAgo(filterDaysAgo));
        // The fountain row is keyed by the device's id.
        backend.store().table("fountains").put(device.get("id").getAsLong(), fountain);
        // The session is stored only once the backend holds the account, device and fountain, and
        // before the app is launched.
        signedInAs(StartJob.EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    public static JsonObject fountainRow() {
        // Assumes the single fountain that startSignedInWithFountain adds; get(0) throws on an
        // empty table.
        return backend.store().table("fountains").list().get(0);
    }

    /** Taps the fountain's card on Home and opens the page the app starts. */
    public static FragmentActivity openPage(FragmentActivity main, String name) {
        // await polls until the card's clickable node shows up among Home's devices.
        SemanticsNode card = await("the fountain's card",
                () -> ComposeNodes.clickable(main.findViewById(R.id.home_devices), name));
        ComposeNodes.click(card);
        // Idling runs the work the click queued before the started page is looked for.
        idle();
        return (FragmentActivity) follow(main, FountainDevicePageActivity.class);
    }

    /** True when a Compose text of the activity holds this text. */
    public static boolean shows(Activity activity, String text) {
        // Searches from the decor view, so any Compose root in the activity's window counts, not
        // just the main content.
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // At a Compose root the search switches to the unmerged semantics tree, where a text node
        // is not folded into its clickable parent.
        if (view instanceof ViewRootForTest) {
            return shows(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        // Other view groups are searched child by child; a plain leaf view never matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(SemanticsNode node, String text) {
        // The Text property is a list, and its string form is searched by substring, so "days
        // left" also matches "21 days left".
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (shows(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static String daysAgo(int days) {
        // For days = 3 this is the instant three days before now with fractional seconds dropped,
        // written in ISO-8601 form ending in Z.
        return Instant.now().minus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** The newest window's editable text field. */
    @SuppressWarnings("unchecked")
    public static SemanticsNode textField() {
        try {
            // WindowManagerGlobal holds every attached root view, dialogs included; its mViews
            // field is private, hence setAccessible.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied before reversing, so the list held by WindowManagerGlobal keeps its order.
            List<View> roots = new ArrayList<>((List<View>) views.get(windows));
            // Newest window first, so an open dialog's field is found before any field in the
            // windows behind it.
            Collections.reverse(roots);
            for (View root : roots) {
                SemanticsNode found = editable(root);
                if (found != null) {
                    return found;
                }
            }
            // null when no window has an editable node, which lets await keep polling.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SemanticsNode editable(View view) {
        if (view instanceof ViewRootForTest) {
            return editable(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = editable(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode editable(SemanticsNode node) {
        // A node offering the SetText action counts as editable; the first such node depth-first
        // is returned.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = editable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The top bar's button without text or description: the icon of the "more" menu (back is described). */
    public static SemanticsNode moreButton(View root) {
        View compose = root;
        // Precondition: following each group's first child must reach a Compose root; otherwise
        // the cast to ViewGroup or getChildAt fails.
        while (!(compose instanceof ViewRootForTest)) {
            compose = ((android.view.ViewGroup) compose).getChildAt(0);
        }
        // Uses the merged tree, so the parts of an icon button fold into one clickable node.
        return findIcon(((ViewRootForTest) compose).getSemanticsOwner().getRootSemanticsNode());
    }

    private static SemanticsNode findIcon(SemanticsNode node) {
        // Clickable with neither text nor content description: back carries a description, so the
        // first such node depth-first is taken as the more icon.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && !node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && !node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findIcon(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable node with this text in the first (or, newest first, the last) window that has one. */
    @SuppressWarnings("unchecked")
    public static SemanticsNode clickableInWindow(String text, boolean newest) {
        try {
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(windows));
            // With newest false the first attached window, such as the activity's, is searched
            // first; with true, windows opened later, such as dialogs, come first.
            if (newest) {
                Collections.reverse(roots);
            }
            for (View root : roots) {
                SemanticsNode found = ComposeNodes.clickable(root, text);
                if (found != null) {
                    return found;
                }
            }
            // null when no window has the node yet, so await keeps polling.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
