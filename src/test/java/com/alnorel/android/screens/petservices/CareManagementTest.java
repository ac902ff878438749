/*
 * Publishes a care card whose link carries a plans URL in its url query parameter. The test signs
 * in, taps the card and starts CareManagementActivity. Once the upgrade section is visible, it
 * taps Upgrade and checks that the web screen's intent carries that same URL.
 */
package com.alnorel.android.screens.petservices;

import static com.alnorel.android.start.StartHelper.click;
import static com.alnorel.android.start.StartHelper.nextStarted;
import static com.alnorel.android.start.StartHelper.start;
import static com.alnorel.android.start.StartHelper.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.interactivewebview.InteractiveWebViewActivity;
import com.alnorel.android.screens.pets.PetsStart;
import com.alnorel.android.screens.petservices.caremanagement.CareManagementActivity;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The care card opens care management (the user's cameras with care: none, nothing is paid); Upgrade opens the care plans page. */
public class CareManagementTest extends StartJob {

    @Test
    public void careManagementUpgrade() {
        // The null button means the card has no primary button, so only the card itself opens the
        // link.
        Services.publish("Care", "Manage care", "Video history for your cameras",
                "exampleapp://services/care_management?url=https://app-host.example/care/plans", null);
        FragmentActivity main = PetsStart.signedIn();
        Services.open(main, "Manage care");

        Services.tapCard(main, "Manage care");
        // nextStarted gives the intent the card launched, and start turns it into a running
        // activity.
        Activity care = start(nextStarted(main, CareManagementActivity.class));
        // The upgrade section may appear only after loading, so the test waits for it before
        // clicking.
        waitUntil("the upgrade button", () -> care.findViewById(R.id.upgradeSection).getVisibility() == View.VISIBLE);
        click(care, R.id.upgradeButton);
        Intent web = nextStarted(care, InteractiveWebViewActivity.class);
        // String.valueOf turns a missing extra into "null", so the comparison fails instead of
        // throwing.
        assertEquals("https://app-host.example/care/plans", String.valueOf(web.getParcelableExtra("URI_KEY")));
    }
}
