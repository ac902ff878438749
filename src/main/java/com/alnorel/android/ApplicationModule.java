/*
 * Builds the app-wide objects: each static method takes its dependencies as arguments, rejects
 * null or empty ones with IllegalArgumentException, and returns a ready object. The instance
 * itself only holds the Application, which serves as the Context. The two certificate methods copy
 * bundled assets into the cache and return file paths, and provideSuperController needs both paths
 * along with stored account data. The factory classes wrap these methods, pulling each argument
 * from a provider every time get is called, so the order of construction follows the argument
 * lists.
 */
package com.alnorel.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.alnorel.android.account.AccountManager;
import com.alnorel.android.account.AccountManagerImpl;
import com.alnorel.android.account.TokenHolder;
import com.alnorel.android.account.TokenHolderImpl;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.helpers.CacheManagerImpl;
import com.alnorel.android.helpers.FileUtils;
import com.alnorel.android.miningsystem.MiningSystemController;
import com.alnorel.android.model.entity.user.UserProfile;
import com.alnorel.android.petc.SuperController;

class ApplicationModule {
    /**
     * Read directly by ApplicationModule_ProvideAppContextFactory as the Context; the constructor
     * guarantees it is non-null.
     */
    final Application application;

    public ApplicationModule(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("Application can't be null");
        }
        this.application = application;
    }

    /**
     * FileUtils.copyAssetToCache copies the asset into the cache and returns a path. A null or
     * empty path is turned into an IllegalArgumentException, so a failed copy surfaces when this
     * value is provided and is never passed on to SuperController.
     */
    static String getAuthenticateCertificatePath(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        String authenticateCertificatePath = FileUtils.copyAssetToCache(context, "ca.crt");
        if (TextUtils.isEmpty(authenticateCertificatePath)) {
            throw new IllegalArgumentException("Failed to get authenticate certificate path");
        }
        return authenticateCertificatePath;
    }

    /**
     * Same pattern as the authenticate path, for the other bundled certificate asset.
     */
    static String getAlnorelCertificatePath(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        String alnorelCertificatePath = FileUtils.copyAssetToCache(context, "cli_ndk.crt");
        if (TextUtils.isEmpty(alnorelCertificatePath)) {
            throw new IllegalArgumentException("Failed to get alnorel certificate path");
        }
        return alnorelCertificatePath;
    }

    /**
     * Certificates are always set first. Server IP, user ID and token are each applied only when
     * present, and init runs only if all three exist. For example, a signed-out user with no
     * stored profile gets a controller carrying certificates and perhaps a server IP, but no user
     * ID and no init call.
     */
    static SuperController provideSuperController(AccountManager accountManager,
                                                  String authenticateCertificatePath,
                                                  String alnorelCertificatePath) {
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        if (TextUtils.isEmpty(authenticateCertificatePath)) {
            throw new IllegalArgumentException("Authenticate certificate path can't be empty or null");
        }
        if (TextUtils.isEmpty(alnorelCertificatePath)) {
            throw new IllegalArgumentException("Alnorel certificate path can't be empty or null");
        }

        SuperController superController = new SuperController();
        superController.setCertificates(authenticateCertificatePath, alnorelCertificatePath);

        // An empty or null IP is skipped, so SuperController keeps whatever server address it
        // already has.
        final String serverIp = accountManager.getPetcServerIp();
        if (!TextUtils.isEmpty(serverIp)) {
            superController.setServerIp(serverIp);
        }

        final UserProfile userProfile = accountManager.getUserProfile();

        if (userProfile != null) {
            superController.setUserId(userProfile.getUserId());
        }

        final String token = accountManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            superController.setToken(token);
        }

        // Initialize only once user, token and server address are all known
        if (userProfile != null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(serverIp)) {
            superController.init(userProfile.getUserId(), token);
        }

        return superController;
    }

    /**
     * The token is read from AccountManager at the moment of this call, and it may be null or
     * empty when none is stored.
     */
    static TokenHolder provideTokenHolder(AccountManager accountManager) {
        if (accountManager == null) {
            throw new IllegalArgumentException("AccountManager can't be null");
        }
        return new TokenHolderImpl(accountManager.getToken());
    }

    /**
     * These default preferences also feed provideCacheManager and provideMiningController through
     * their factories.
     */
    static SharedPreferences provideDefaultSharedPreferences(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    static AnalyticsManager provideAnalyticsManager() {
        return AnalyticsManager.getInstance();
    }

    /**
     * The Mixpanel project token is read from the string resource R.string.mixpanel_token.
     */
    static MixpanelAPI provideMixpanel(Context context){
        return MixpanelAPI.getInstance(context, context.getResources().getString(R.string.mixpanel_token));
    }

    static CacheManager provideCacheManager(SharedPreferences sharedPreferences, Gson gson) {
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (gson == null) {
            throw new IllegalArgumentException("gson shouldn't be null");
        }
        return new CacheManagerImpl(gson, sharedPreferences);
    }

    static MiningSystemController provideMiningController(SharedPreferences preferences, Gson gson) {
        return new MiningSystemController(preferences, gson);
    }

    /**
     * Binds the AccountManager interface to the implementation by returning the same object,
     * unchanged.
     */
    static AccountManager provideAccountManager(AccountManagerImpl accountManagerImpl) {
        return accountManagerImpl;
    }
}
