/*
 * Drives the setup flow for a camera through its Wi-Fi tutorial, checking the pager's page count,
 * each page's message and the final connection page. The tutorial activity comes from the intent
 * that SetupPaths builds after picking the device type, and StartHelper.start creates it and runs
 * the main looper. Pages are read back through the activity's fragment manager by the tags
 * ViewPager2 gives its fragments, so the check on a page follows the swipe that reaches it.
 */
package com.alnorel.android.setup.screens.tutorial.wifi;

import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.setup.configuration.AlnorelConnectionType;
import com.alnorel.android.setup.screens.tutorial.wifi.connection.ConnectionWifiTutorialPageFragment;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Camera picked: its Wi-Fi tutorial is swiped through, "go to Wi-Fi settings" then "connect to the
 * device", to the page that connects the phone to the camera.
 */
public class WifiTutorialPagesTest extends StartJob {

    @Test
    public void swipingThroughTheWifiTutorial() {
        // The picker intent, with the camera picked, names the tutorial activity that start builds
        // and sets up.
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAMERA));
        // A camera is set up over Wi-Fi, and that is read from the setup info the intent carries.
        assertEquals(AlnorelConnectionType.WIFI, SetupPaths.setupInfo(tutorial.getIntent()).getConnectionType());
        ViewPager2 pager = tutorial.findViewById(R.id.pager);
        // Three pages: go to Wi-Fi settings, connect to the device, then the connection page.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(tutorial.getString(R.string.optional_step_1_go_to_wifi_settings), message(tutorial, 0));

        TutorialPages.swipe(tutorial, 1);
        assertEquals(tutorial.getString(R.string.optional_step_2_connect_to_device), message(tutorial, 1));

        TutorialPages.swipe(tutorial, 2);
        Fragment connection = page(tutorial, 2);
        assertEquals(ConnectionWifiTutorialPageFragment.class, connection.getClass());
        // The button is polled for, not read once, because waitUntil runs the main looper every 25
        // ms for up to 15 seconds and the page may show it only after background work.
        waitUntil("the connect button", () -> connection.getView().findViewById(R.id.connect_button).isShown());
    }

    /**
     * Relies on the "f" plus item id tag that ViewPager2's FragmentStateAdapter gives its
     * fragments, so it matches positions only while item ids equal positions; a page with no
     * fragment yet gives null.
     */
    private static Fragment page(Activity tutorial, int position) {
        return ((FragmentActivity) tutorial).getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Reads the text of the page's view with id message; a page that was never created fails here
     * with a null view or fragment.
     */
    private static String message(Activity tutorial, int position) {
        View view = page(tutorial, position).getView();
        return ((android.widget.TextView) view.findViewById(R.id.message)).getText().toString();
    }
}
