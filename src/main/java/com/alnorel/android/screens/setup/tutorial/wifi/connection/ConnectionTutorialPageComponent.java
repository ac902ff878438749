/*
 * Activity-scoped injector whose only method fills a ConnectionWifiTutorialPageFragment with its
 * dependencies.
 */
package com.alnorel.android.screens.setup.tutorial.wifi.connection;

import com.alnorel.android.di.PerActivity;

@PerActivity
interface ConnectionTutorialPageComponent {

    void inject(ConnectionWifiTutorialPageFragment fragment);
}
