/*
 * Walks the Play 2 tutorial page by page with TutorialPages, answering the permission prompts on
 * the last two pages and turning Bluetooth on. It then checks that the search intent started next
 * carries the same device type.
 */
package com.alnorel.android.setup.screens.tutorial;

import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.alnorel.android.R;
import com.alnorel.android.model.types.DeviceType;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.setup.TutorialPages;
import com.alnorel.android.setup.screens.search.SearchForDeviceActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * Play 2 picked: the Bluetooth tutorial pages through setup mode, location and Bluetooth permission
 * pages (the user accepts each prompt and turns Bluetooth on) to the device search.
 */
public class TutorialPagesTest extends StartJob {

    @Test
    public void tutorialPagesLeadToTheDeviceSearch() {
        Activity tutorial = start(SetupPaths.pick(SetupPaths.openPicker(), DeviceType.PLAY_2));
        ViewPager2 pager = tutorial.findViewById(R.id.pager);
        // Four pages, indices 0 to 3, each advanced by its own next call.
        assertEquals(4, pager.getAdapter().getItemCount());

        TutorialPages.next(tutorial, 0);
        TutorialPages.next(tutorial, 1);
        TutorialPages.next(tutorial, 2);
        // Each permission answer follows the next call that raised its prompt; page 3's prompt
        // also needs Bluetooth switched on before the search is started.
        TutorialPages.acceptPermissions(tutorial);
        TutorialPages.next(tutorial, 3);
        TutorialPages.acceptPermissions(tutorial);
        TutorialPages.turnBluetoothOn(tutorial);

        // nextStarted gives back the search intent without launching it; only its SetupInfo is
        // read.
        Intent search = nextStarted(tutorial, SearchForDeviceActivity.class);
        assertEquals(DeviceType.PLAY_2, SetupPaths.setupInfo(search).getDeviceType());
    }
}
