package com.alnorel.android.screens.setup.old;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.idle;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alnorel.android.R;
import com.alnorel.android.screens.setup.fix4k.CameraFix4kActivity;
import com.alnorel.android.screens.setup.fix4k.DeviceHealthDialog;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupInfo;
import com.alnorel.android.screens.setup.setup_process.configuration.SetupMode;
import com.alnorel.android.screens.setup.tutorial.SetupTutorialActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/**
 * The old 4K-fix entry: confirming the device-health dialog opens the old Wi-Fi tutorial in fix
 * mode; on its last page the connect button tries no connection and opens the camera's Fix-4k
 * screen for that camera.
 */
public class OldFixTutorialTest extends StartJob {

    @Test
    public void confirmedFixGoesThroughTheTutorialToTheFixScreen() {
        FragmentActivity main = startSignedIn();
        DeviceHealthDialog dialog = new DeviceHealthDialog();
        dialog.cubeId = 7;
        dialog.show(main.getSupportFragmentManager(), "fix");
        idle();
        dialog.getDialog().findViewById(R.id.ssh_fix_dialog_ok_button).performClick();
        idle();

        Activity tutorial = start(nextStarted(main, SetupTutorialActivity.class));
        ((ViewPager) tutorial.findViewById(R.id.setup_tutorial_view_pager)).setCurrentItem(2);
        idle();
        click(tutorial, R.id.wifi_tutorial_page3_connect_btn);

        Intent fix = nextStarted(tutorial, CameraFix4kActivity.class);
        SetupInfo info = fix.getParcelableExtra("EXTRA_SETUP_INFO");
        assertEquals(SetupMode.FIX, info.getSetupMode());
        assertEquals(7, info.getCubeId());
    }
}
