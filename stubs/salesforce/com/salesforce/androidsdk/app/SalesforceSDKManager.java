// Stand-in for the Salesforce Mobile SDK's SalesforceSDKManager (com.salesforce.mobilesdk:
// SalesforceSDK), written for this project; it is not the real library. The app only initialises
// it once at start with its launcher activity; this stand-in keeps the application context and
// that activity class and has no Salesforce account or login support.
package com.salesforce.androidsdk.app;

import android.app.Activity;
import android.content.Context;

public class SalesforceSDKManager {

    private static SalesforceSDKManager instance;

    private final Context appContext;
    private final Class<? extends Activity> mainActivityClass;

    protected SalesforceSDKManager(Context context, Class<? extends Activity> mainActivity) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mainActivityClass = mainActivity;
    }

    /** Initialises the SDK for a native app whose first screen is mainActivity. */
    public static synchronized void initNative(Context context, Class<? extends Activity> mainActivity) {
        if (instance == null) {
            instance = new SalesforceSDKManager(context, mainActivity);
        }
    }

    public static synchronized SalesforceSDKManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Applications need to call SalesforceSDKManager.initNative() first");
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }
}
