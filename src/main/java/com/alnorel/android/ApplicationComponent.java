/*
 * Declares the app-wide objects a caller can fetch from one place: the Context, account,
 * controller, network API, JSON, preference, analytics, cache, configuration, Mixpanel and
 * header-provider objects. Callers use the getters instead of building these objects, and the
 * implementing class decides how each is made.
 */
package com.alnorel.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.appconfig.ApplicationConfig;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.model.network.PublicApi;
import com.alnorel.android.model.network.RawApi;
import com.alnorel.android.petc.SuperController;

public interface ApplicationComponent {

    Context getContext();

    AccountManager getAccountManager();

    /**
     * The controller comes from ApplicationModule.provideSuperController, which calls init only
     * when a user profile, token and server IP are all stored, so the instance returned here may
     * not be initialised yet.
     */
    SuperController getSuperController();

    PrivateApi getPrivateApi();

    PublicApi getPublicApi();

    RawApi getRawApi();

    Gson getGson();

    SharedPreferences getSharedPreferences();

    AnalyticsManager getAnalyticsManager();

    CacheManager getCacheManager();

    ApplicationConfig getApplicationConfig();

    MixpanelAPI getMixpanel();

    AlnorelHeadersProvider getAlnorelHeadersProvider();
}
