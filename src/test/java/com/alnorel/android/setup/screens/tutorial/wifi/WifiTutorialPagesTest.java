package com.alnorel.android.setup.screens.tutorial.wifi;

import static com.alnorel.android.start.StartHelper.idle;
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
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.CAMERA));
        assertEquals(AlnorelConnectionType.WIFI, SetupPaths.setupInfo(tutorial.getIntent()).getConnectionType());
        ViewPager2 pager = tutorial.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(tutorial.getString(R.string.optional_step_1_go_to_wifi_settings), message(tutorial, 0));

        swipe(pager, 1);
        assertEquals(tutorial.getString(R.string.optional_step_2_connect_to_device), message(tutorial, 1));

        swipe(pager, 2);
        Fragment connection = page(tutorial, 2);
        assertEquals(ConnectionWifiTutorialPageFragment.class, connection.getClass());
        waitUntil("the connect button", () -> connection.getView().findViewById(R.id.connect_button).isShown());
    }

    /** A user's swipe to the left, as ViewPager2 takes a drag. */
    private static void swipe(ViewPager2 pager, int expectedPage) {
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getWidth() / 10f);
        }
        pager.endFakeDrag();
        waitUntil("page " + expectedPage, () -> pager.getCurrentItem() == expectedPage
                && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        idle();
    }

    private static Fragment page(Activity tutorial, int position) {
        return ((FragmentActivity) tutorial).getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static String message(Activity tutorial, int position) {
        View view = page(tutorial, position).getView();
        return ((android.widget.TextView) view.findViewById(R.id.message)).getText().toString();
    }
}
