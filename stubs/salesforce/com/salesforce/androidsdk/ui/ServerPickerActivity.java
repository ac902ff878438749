// Stand-in for the Salesforce Mobile SDK's ServerPickerActivity (com.salesforce.mobilesdk:
// SalesforceSDK), written for this project; it is not the real library. The app only casts its
// host activity to this type and asks it to rebuild its display; this stand-in has no server list.
package com.salesforce.androidsdk.ui;

import androidx.fragment.app.FragmentActivity;

public class ServerPickerActivity extends FragmentActivity {

    /** Redraws the screen after the server list changed. */
    public void rebuildDisplay() {
        if (getWindow() != null) getWindow().getDecorView().invalidate();
    }
}
