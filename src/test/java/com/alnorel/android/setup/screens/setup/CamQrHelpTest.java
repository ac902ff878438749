package com.alnorel.android.setup.screens.setup;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.URLUtil;

import com.alnorel.android.R;
import com.alnorel.android.helpers.web.WebviewActivity;
import com.alnorel.android.setup.CamWizard;
import com.alnorel.android.setup.SetupPaths;
import com.alnorel.android.start.StartJob;

import org.junit.Test;

/** The Cam wizard's QR code shown and the camera doesn't read it: "need help" opens the help page on the web. */
public class CamQrHelpTest extends StartJob {

    @Test
    public void unreadQrCodeOpensTheHelpPage() {
        Activity setup = CamWizard.toQrCode();
        setup.findViewById(R.id.view_setup_root_generate_qrcode)
                .findViewById(com.alnorel.android.libstyle.R.id.negativeButton).performClick();

        Intent page = SetupPaths.nextScreen(setup, WebviewActivity.class);
        assertTrue(page.getStringExtra("url_extra"), URLUtil.isHttpsUrl(page.getStringExtra("url_extra")));
    }
}
