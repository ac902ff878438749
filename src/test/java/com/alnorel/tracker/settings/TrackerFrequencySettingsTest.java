package com.alnorel.tracker.settings;

import static com.alnorel.android.start.StartHelper.await;
import static com.alnorel.android.start.StartHelper.backend;
import static com.alnorel.android.start.StartHelper.follow;
import static com.alnorel.android.start.StartHelper.launch;
import static com.alnorel.android.start.StartHelper.signedInAs;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.tracker.home.TrackerHomeTest.addTracker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.start.StartJob;
import com.alnorel.tracker.settings.frequencyconfig.SettingsFrequencyConfigActivity;
import com.symetec.CommandDao;
import com.symetec.ContextExtensionsKt;
import com.symetec.HomeState;
import com.symetec.TrackerCommandEntity;
import com.symetec.TrackerDeviceComponent;
import com.symetec.TrackerDeviceInfo;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;

/**
 * The tracker's settings hub (opened on the Intent that the tracker's home builds) lists the
 * reporting frequency that the backend keeps; its screen lists the backend's presets, and picking
 * one sends the preset's report intervals to the tracker as the report-interval command. The
 * tracker is out of Bluetooth reach here: its session keeps the frame for the server, and the saved
 * type stays, since the type is saved only once the tracker has taken the command.
 */
public class TrackerFrequencySettingsTest extends StartJob {

    @Test
    public void frequencyChoiceIsSentToTheTracker() throws Exception {
        backend.addUser(EMAIL, USERNAME, PASSWORD);
        long alnorelId = addTracker("Rex", "Rex");
        signedInAs(EMAIL);
        FragmentActivity main = (FragmentActivity) follow(launch(), MainNavigationActivity.class);
        await("the tracker's card", () -> row(main.findViewById(R.id.home_devices), "Rex")).performClick();
        TrackerDeviceComponent component = await("the tracker's graph",
                () -> ContextExtensionsKt.trackerAlnorelDevice(main).getComponent());
        HomeState state = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component.getNotificationHelper().loadDevice(alnorelId, continuation));
        TrackerDeviceInfo device = state.getDevice();

        Activity hub = start(SettingsActivity.Companion.createIntent(main, new SettingsScreenConfig(
                device.getDeviceId(), device.getName(), device.getAlnorelId(), device.getImei(),
                device.getSubscription(), device.getPet().getAvatarUrl(), device.getRelation(),
                device.getFeaturesAvailability().getSettings().getSubscription())));
        await("the frequency row", () -> row(hub.findViewById(R.id.recycler_view), hub.getString(R.string.frequency_config_normal)))
                .performClick();
        Activity screen = follow(hub, SettingsFrequencyConfigActivity.class);
        await("the frequent preset", () -> row(screen.findViewById(R.id.rv_update_frequency), hub.getString(R.string.F2)))
                .performClick();

        // Kind 2 (reporting modes), then the frequent preset's times as unsigned 16-bit little-endian values.
        List<TrackerCommandEntity> sent = await("the report-interval command", () -> {
            List<TrackerCommandEntity> c = pending(component.getSyncState(), device.getImei());
            return c.isEmpty() ? null : c;
        });
        assertEquals("AC150B0278003C000A00050078003C0058020000FF", sent.get(0).getCmd().toUpperCase());
        assertNull(backend.store().table("trackers").find(r -> true).get(0).get("frequencyConfigType"));
    }

    /** The tracker's commands waiting for the server. */
    private static List<TrackerCommandEntity> pending(CommandDao dao, String imei) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> FlowKt.first(dao.pendingCommands(imei, 15), k));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row that shows this text. */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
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
}
