/*
 * Checks that when Play services are reported missing, the main screen shows Play services'
 * install dialog, whose message and positive button come from the Play services library's own
 * strings.
 */
package com.alnorel.android.start;

import static com.alnorel.android.start.StartHelper.await;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.playservices.ShadowGoogleApiAvailability;

/** On a phone without Google Play services the main screen shows Play services' own dialog, which offers to install them. */
public class PlayServicesMissingTest extends StartJob {

    @Test
    public void mainScreenOffersToInstallPlayServices() {
        // Set before the main screen starts, so its check already sees Play services as missing.
        ShadowGoogleApiAvailability.setMissing(true);
        FragmentActivity main = startSignedIn();

        // Returns null until the latest dialog is a showing android.app.AlertDialog, which keeps
        // await polling.
        AlertDialog dialog = await("the Play services dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        });
        // The install message is formatted with the app's label, so the expected text is built the
        // same way.
        CharSequence app = main.getPackageManager().getApplicationLabel(main.getApplicationInfo());
        assertEquals(main.getString(com.google.android.gms.base.R.string.common_google_play_services_install_text, app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(main.getString(com.google.android.gms.base.R.string.common_google_play_services_install_button),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
