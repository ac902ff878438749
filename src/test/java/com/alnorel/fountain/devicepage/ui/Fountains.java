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
import java.time.temporal.ChronoUnit;

/** A fountain on the account (its Home device and its maintenance dates), and its device page. */
public final class Fountains {

    private Fountains() {}

    /** Signed in with one fountain, last cleaned and its filter replaced these many days ago. */
    public static FragmentActivity startSignedInWithFountain(String name, int cleanedDaysAgo, int filterDaysAgo) {
        backend.addUser(StartJob.EMAIL, StartJob.USERNAME,
                StartJob.PASSWORD);
        JsonObject device = backend.addCamera(StartJob.EMAIL,
                HomeCameras.camera(name, "Alnorel Fountain"));
        JsonObject fountain = new JsonObject();
        fountain.addProperty("owner_id", device.get("owner_id").getAsInt());
        fountain.addProperty("name", name);
        fountain.addProperty("fountain:last_maintenance_date", daysAgo(cleanedDaysAgo));
        fountain.addProperty("fountain:last_filter_replacement_date", daysAgo(filterDaysAgo));
        backend.store().table("fountains").put(device.get("id").getAsLong(), fountain);
        signedInAs(StartJob.EMAIL);
        return (FragmentActivity) follow(launch(), MainNavigationActivity.class);
    }

    public static JsonObject fountainRow() {
        return backend.store().table("fountains").list().get(0);
    }

    /** Taps the fountain's card on Home and opens the page the app starts. */
    public static FragmentActivity openPage(FragmentActivity main, String name) {
        SemanticsNode card = await("the fountain's card",
                () -> ComposeNodes.clickable(main.findViewById(R.id.home_devices), name));
        ComposeNodes.click(card);
        idle();
        return (FragmentActivity) follow(main, FountainDevicePageActivity.class);
    }

    /** True when a Compose text of the activity holds this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof ViewRootForTest) {
            return shows(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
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
        return Instant.now().minus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
